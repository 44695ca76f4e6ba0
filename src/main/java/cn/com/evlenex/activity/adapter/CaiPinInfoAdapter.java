/*
 * Shows one row per dish in the given list. Each row fills three text views with the name, the
 * price after "￥" and the about text. The list is kept, not copied, so the caller edits it and
 * then calls notifyDataSetChanged to redraw.
 */
package cn.com.evlenex.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.evlenex.activity.AllActivity_kaixinding;
import cn.com.evlenex.activity.R;
import cn.com.evlenex.activity.bean.CaiPin_content;

import java.util.ArrayList;

/** 菜单管理右边的菜品列表：名称、价格、介绍 */
public class CaiPinInfoAdapter extends BaseAdapter {
	private AllActivity_kaixinding mContext;
	private ArrayList<CaiPin_content> bean;

	public CaiPinInfoAdapter(AllActivity_kaixinding context, ArrayList<CaiPin_content> bean) {
		this.mContext = context;
		this.bean = bean;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view never asks getItem or getView for a row.
		return bean != null ? bean.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return bean.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is not used, so nothing from an
		// earlier row carries over.
		View view = LayoutInflater.from(mContext).inflate(R.layout.caipininfo_item, null);
		CaiPin_content mbean = bean.get(position);
		((TextView) view.findViewById(R.id.TextView_caipin_name_caipininfo_item))
				.setText(mbean.getCp_name());
		((TextView) view.findViewById(R.id.TextView_caipin_price_caipininfo_item))
				.setText("￥" + mbean.getCp_jiage());
		((TextView) view.findViewById(R.id.TextView_caipin_info_caipininfo_item))
				.setText(mbean.getCp_about());
		return view;
	}
}
