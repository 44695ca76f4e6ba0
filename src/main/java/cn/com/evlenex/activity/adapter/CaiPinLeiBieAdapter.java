/*
 * Lists categories by name and gives the selected position the pressed background, while every
 * other row gets the normal one. The caller moves the mark with notifyDataSetChanged(int), which
 * stores the position and then redraws; getCurrentPosition reads it back.
 */
package cn.com.evlenex.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.evlenex.activity.AllActivity_kaixinding;
import cn.com.evlenex.activity.R;
import cn.com.evlenex.activity.bean.FenLei_content;

import java.util.ArrayList;

/** 菜单管理左边的分类列表，当前分类显示按下的背景 */
public class CaiPinLeiBieAdapter extends BaseAdapter {
	/**
	 * Starts at 0, so the first category is marked before any selection is made; a value outside 0
	 * to count-1 marks no row.
	 */
	private int select = 0;// 当前选中的分类
	private AllActivity_kaixinding mContext;
	private ArrayList<FenLei_content> fenleicontent_list;

	public CaiPinLeiBieAdapter(AllActivity_kaixinding context,
			ArrayList<FenLei_content> fenleicontent_list) {
		this.mContext = context;
		this.fenleicontent_list = fenleicontent_list;
	}

	/** 记录选中的位置后刷新 */
	public void notifyDataSetChanged(int select) {
		this.select = select;
		// The position is stored before notifying because the redraw that follows reads select in
		// getView.
		super.notifyDataSetChanged();
	}

	public int getCurrentPosition() {
		return select;
	}

	@Override
	public int getCount() {
		return fenleicontent_list != null ? fenleicontent_list.size() : 0;
	}

	/** 位置超出列表时返回null */
	@Override
	public Object getItem(int position) {
		return position >= 0 && position < getCount() ? fenleicontent_list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.caipinfenlei_caidanguanli_item, null);
		TextView tv_name = (TextView) view
				.findViewById(R.id.TextView_fenleiname_caipinfenlei_item);
		tv_name.setText(fenleicontent_list.get(position).getName());
		if (select == position) {
			tv_name.setBackgroundResource(R.drawable.btn_caipinfenlei_press);
		} else {
			tv_name.setBackgroundResource(R.drawable.btn_caipinfenlei);
		}
		return view;
	}
}
