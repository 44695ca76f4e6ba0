/*
 * Shows a full-screen portrait splash for three seconds, then opens MainEvleNexActivityGroup and
 * finishes. A background thread sleeps and then posts to handler, which runs on the main thread
 * and reads guid from the data preferences loaded in onCreate. A null guid marks the first launch:
 * goFirst stores a value under GUID so later launches take the other branch, which also plays the
 * exit animation.
 */
package cn.com.evlenex.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class ShouYeActivity extends Activity {
	public static final String DATA = "data";
	private static final String FRIST = "frist";
	private String guid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置全屏
		setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shouye);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		SharedPreferences sp = getSharedPreferences(DATA, MODE_PRIVATE);
		guid = sp.getString("GUID", null);

		new Thread() {
			public void run() {
				try {
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				} finally {
					// Sent in finally so the splash still moves on if the sleep is interrupted.
					handler.sendEmptyMessage(0);
				}
			}
		}.start();

	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A splash that the user has left opens nothing.
			if (isFinishing()) {
				return;
			}
			if (guid != null) {
				// 判断已经进入应用（不是第一次进入应用）
				Intent intent = new Intent(ShouYeActivity.this,
						MainEvleNexActivityGroup.class);
				startActivity(intent);
				finish();
				// 当前View
				View act_view = getWindow().getDecorView();
				// 转场动画
				Animation hyperspaceJump_act_view = AnimationUtils
						.loadAnimation(ShouYeActivity.this, R.anim.anim_exit);
				// 设置动画
				act_view.startAnimation(hyperspaceJump_act_view);
			} else {
				// 第一次进入应用
				goFirst();
			}
		}

	};

	private void goFirst() {
		Intent intent = new Intent();
		intent.setClass(this, MainEvleNexActivityGroup.class);
		SharedPreferences settings = this.getSharedPreferences(DATA,
				MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// Any non-null GUID is enough, since the handler only tests it against null.
		editor.putString("GUID", FRIST);
		editor.commit();
		startActivity(intent);
		finish();
	}

}
