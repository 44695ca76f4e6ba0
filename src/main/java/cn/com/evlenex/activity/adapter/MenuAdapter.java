/*
 * Shows one row per dish with name, description, price and a quantity, and lets the user raise or
 * lower the quantity with two buttons. A click updates the row text and the row's bean, writes
 * through DbAdapter, then re-reads the order list from the database and sums every item's count
 * into the activity's tv_jishuqi badge, hiding the badge when the total is zero or the list is
 * empty.
 */
package cn.com.evlenex.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import cn.com.evlenex.activity.MenuActivity;
import cn.com.evlenex.activity.R;
import cn.com.evlenex.activity.bean.CaiPin_content;
import cn.com.evlenex.utils.sqlite.DbAdapter;

import java.util.ArrayList;
import java.util.List;

/** 菜单里ListView的adapter */
public class MenuAdapter extends BaseAdapter {
	/**
	 * Typed as MenuActivity rather than Context because the click handlers write to its tv_jishuqi
	 * field.
	 */
	private MenuActivity mContext;
	/**
	 * Held by reference, so count changes made through setCp_count also show in the caller's list,
	 * which holds the same objects.
	 */
	private List<CaiPin_content> bean = null;

	public MenuAdapter(MenuActivity context, List<CaiPin_content> bean2) {
		this.mContext = context;
		this.bean = bean2;
	}

	@Override
	public int getCount() {
		int x = 0;
		// A null list and an empty list both give 0 rows.
		return x = (bean != null && bean.size() > 0) ? bean.size() : 0;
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
		// A new row is inflated on every call and convertView is not reused, so each row's
		// listeners are bound fresh to that row's bean.
		final View view = LayoutInflater.from(mContext)
				.inflate(R.layout.menu_item, null);
		final TextView tv_name = (TextView) view
				.findViewById(R.id.TextView_dishes_menu_item);
		final TextView tv_about = (TextView) view
				.findViewById(R.id.TextView_favorable_menu_item);
		final TextView tv_price = (TextView) view
				.findViewById(R.id.TextView_price_menu_item);
		final TextView tv_count = (TextView) view
				.findViewById(R.id.TextView_count_menu_item);
		Button btn_pluse = (Button) view.findViewById(R.id.Button_pluse);
		Button btn_minus = (Button) view.findViewById(R.id.Button_minus);
		final CaiPin_content mbean = bean.get(position);
		tv_name.setText(mbean.getCp_name());
		tv_about.setText(mbean.getCp_about());
		tv_price.setText(mbean.getCp_jiage());
		// A null or empty count shows as 0, so the click handlers start from a number they can
		// parse.
		String shu = mbean.getCp_count();
		if (shu != null && shu.length() > 0) {
			tv_count.setText(shu + "");
		} else {
			tv_count.setText("0");
		}

		// 加法
		btn_pluse.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The current count is read from the on-screen text, not the bean; it must hold an
				// integer or parseInt throws NumberFormatException.
				String str = tv_count.getText().toString().trim();
				int shuzi = Integer.parseInt(str);
				int shu = shuzi + 1;
				tv_count.setText(shu + "");
				// The bean is updated before it is handed to addCpInfotoSql, so that call sees the
				// new count.
				mbean.setCp_count(shu + "");
				// 录入数据库
				DbAdapter db = new DbAdapter(mContext);
				db.addCpInfotoSql(mbean);
				// The badge total comes from the database list, not this adapter's list, so it
				// covers every item getdingdanlist returns; for example, counts "2", "1" and "0"
				// give a badge of 3.
				ArrayList<CaiPin_content> listcp = db.getdingdanlist();
				if (listcp != null && listcp.size() > 0) {
					int len = listcp.size();
					int count = 0;
					for (int i = 0; i < len; i++) {
						count += Integer.valueOf(listcp.get(i).getCp_count());
					}
					// A zero total hides the badge instead of showing 0.
					if (count > 0) {
						mContext.tv_jishuqi.setVisibility(View.VISIBLE);
						mContext.tv_jishuqi.setText(count + "");
					} else {
						mContext.tv_jishuqi.setVisibility(View.GONE);
					}
				} else {
					mContext.tv_jishuqi.setVisibility(View.GONE);
				}
				// A new DbAdapter is opened on each click and closed here, after the badge is
				// updated.
				db.close();
			}
		});

		// 减法
		btn_minus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String str = tv_count.getText().toString().trim();
				int shu = Integer.parseInt(str);
				shu = shu - 1;
				// Going below zero is refused: at 0 the text, the bean and the database are all
				// left unchanged.
				if (shu >= 0) {
					tv_count.setText(shu + "");
					mbean.setCp_count(shu + "");
					DbAdapter db = new DbAdapter(mContext);
					db.minusCpInfotoSql(mbean);
					ArrayList<CaiPin_content> listcp = db.getdingdanlist();
					if (listcp != null && listcp.size() > 0) {
						int len = listcp.size();
						int count = 0;
						for (int i = 0; i < len; i++) {
							count += Integer.valueOf(listcp.get(i)
									.getCp_count());
						}
						if (count > 0) {
							mContext.tv_jishuqi.setVisibility(View.VISIBLE);
							mContext.tv_jishuqi.setText(count + "");
						} else {
							mContext.tv_jishuqi.setVisibility(View.GONE);
						}
					} else {
						mContext.tv_jishuqi.setVisibility(View.GONE);
					}
					db.close();
				}
				// Runs whether or not the count changed; the rebuilt rows read their counts from
				// the beans, which already hold any new value.
				notifyDataSetChanged();
			}
		});
		return view;
	}
}
