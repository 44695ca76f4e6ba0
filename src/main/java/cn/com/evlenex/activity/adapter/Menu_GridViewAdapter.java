/*
 * Shows category names in a grid and marks one as selected. The selected index lives in select,
 * starting at 0, and changes only through notifyDataSetChanged(int), which stores the index and
 * then redraws; getView then gives the matching cell the pressed background and every other cell
 * the normal one.
 */
package cn.com.evlenex.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.evlenex.activity.R;
import cn.com.evlenex.activity.bean.FenLei_content;

import java.util.ArrayList;

/** Menu页面的GridView的adapter */
public class Menu_GridViewAdapter extends BaseAdapter {
	private int select = 0;// 用于记录点击的是哪一个选项
	private Context mContext;
	private ArrayList<FenLei_content> fenleicontent_list;

	public Menu_GridViewAdapter(Context context,
			ArrayList<FenLei_content> fenleicontent_list) {
		this.mContext = context;
		this.fenleicontent_list = fenleicontent_list;
	}

	/**
	 * Call this, not the inherited no-argument method, when the selection changes; the inherited
	 * one redraws with the old index.
	 */
	public void notifyDataSetChanged(int select) {
		this.select = select;
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		int x = 0;
		// A null list and an empty list both give 0 cells.
		return x = (fenleicontent_list != null && fenleicontent_list.size() > 0) ? fenleicontent_list
				.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return fenleicontent_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Cells are recycled: a new view gets a ViewHolder stored as its tag, and a reused view
		// gets it back from the tag, which saves the findViewById lookup.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.menu_grideview_item, null);
			holder.btn_fenlei = (TextView) convertView
					.findViewById(R.id.Button_leibie_menu_gridview_item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		FenLei_content mbean = fenleicontent_list.get(position);
		String leibie = mbean.getName();
		holder.btn_fenlei.setText(leibie);
		// Both branches set a background because a recycled cell may still carry the pressed one
		// from an earlier position.
		if (select == position) {
			holder.btn_fenlei.setBackgroundResource(R.drawable.btn_leibie_press);
		} else {
			holder.btn_fenlei.setBackgroundResource(R.drawable.btn_leibie);
		}
		return convertView;
	}

	static class ViewHolder {
		TextView btn_fenlei;
	}
}
