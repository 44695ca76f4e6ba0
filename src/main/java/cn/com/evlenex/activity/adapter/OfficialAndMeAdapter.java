/*
 * Lists message rows in two styles, chosen per item: when getGuanfang() is the string "true" the
 * row uses the officialandme_oficial layout with the label "官方：", and otherwise the
 * officialandme_me layout with "：我". Each row shows the item's time and content, and a new view is
 * inflated on each call.
 */
package cn.com.evlenex.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.evlenex.activity.R;
import cn.com.evlenex.activity.bean.KeFuDuiHuanBean;

import java.util.ArrayList;

public class OfficialAndMeAdapter extends BaseAdapter {
	private ArrayList<KeFuDuiHuanBean> bean;
	private Context mContext;

	public OfficialAndMeAdapter(Context context,
			ArrayList<KeFuDuiHuanBean> bean2) {
		this.mContext = context;
		this.bean = bean2;
	}

	@Override
	public int getCount() {
		int x = 0;
		// A null list and an empty list both give no rows.
		return x = (bean != null && bean.size() > 0) ? bean.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position, so callers must read items from the list they passed
		// in.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		KeFuDuiHuanBean mbean = bean.get(position);
		// The comparison is case-sensitive and calls equals on the field, so getGuanfang() must
		// not be null; any value other than exactly "true", such as "True", gets the second
		// layout.
		if (mbean.getGuanfang().equals("true")) {
			View view = LayoutInflater.from(mContext).inflate(
					R.layout.officialandme_oficial, null);
			TextView tv_time = (TextView) view
					.findViewById(R.id.TextView_time_officialandme_official);
			// A null time or null content leaves the inflated layout's own text in place.
			if (mbean.getTime() != null) {
				tv_time.setText(mbean.getTime());
			}
			TextView tv_official = (TextView) view
					.findViewById(R.id.TextView_official_officialandme_official);
			tv_official.setText("官方：");
			TextView tv_content = (TextView) view
					.findViewById(R.id.TextView_content_officialandme_official);
			if (mbean.getContent() != null) {
				tv_content.setText(mbean.getContent());
			}
			return view;
		} else {
			View view = LayoutInflater.from(mContext).inflate(
					R.layout.officialandme_me, null);
			TextView tv_time = (TextView) view
					.findViewById(R.id.TextView_time_officialandme_me);
			if (mbean.getTime() != null) {
				tv_time.setText(mbean.getTime());
			}
			TextView tv_me = (TextView) view
					.findViewById(R.id.TextView_official_officialandme_me);
			tv_me.setText("：我");
			TextView tv_content = (TextView) view
					.findViewById(R.id.TextView_content_officialandme_me);
			if (mbean.getContent() != null) {
				tv_content.setText(mbean.getContent());
			}
			return view;
		}
	}
}
