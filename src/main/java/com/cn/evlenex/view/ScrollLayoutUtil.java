/*
 * Shows one child at a time by scrolling to the current screen's offset. A touch that moves
 * sideways past the system touch slop is taken from the children. On release, a swipe longer than
 * a quarter of the width moves one screen.
 */
package com.cn.evlenex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 横向分屏的容器：每个子View占一屏宽，并排摆放，左右滑动翻屏
 */
public class ScrollLayoutUtil extends ViewGroup {

	private int mCurScreen = 0;
	private float mDownX;
	private boolean mDragging = false;
	private final int mTouchSlop;

	public ScrollLayoutUtil(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(i * width, 0, (i + 1) * width, child.getMeasuredHeight());
		}
		// Reapplies the offset after every layout, so the current screen stays in place when the
		// width changes: screen 2 at width 480 scrolls to 960.
		scrollTo(mCurScreen * width, 0);
	}

	/** 显示第whichScreen屏 */
	public void setDefaultScreen(int whichScreen) {
		// Clamps to the children: with 3 children, 5 becomes 2 and -1 becomes 0; with none, min
		// gives -1 and max lifts it to 0. The scroll happens at once.
		mCurScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		scrollTo(mCurScreen * getWidth(), 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mDownX = ev.getX();
			mDragging = false;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE
				&& Math.abs(ev.getX() - mDownX) > mTouchSlop) {
			mDragging = true;
		}
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			return true;
		case MotionEvent.ACTION_UP:
			float dx = ev.getX() - mDownX;
			// This is an integer quarter of the width, 120 at width 480, so releasing 150 px left
			// of mDownX moves to the next screen and 100 px stays. When the drag began in
			// onInterceptTouchEvent, mDownX holds the x it recorded on DOWN.
			if (dx < -getWidth() / 4) {
				setDefaultScreen(mCurScreen + 1);
			} else if (dx > getWidth() / 4) {
				setDefaultScreen(mCurScreen - 1);
			}
			mDragging = false;
			return true;
		}
		return true;
	}
}
