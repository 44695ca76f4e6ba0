/*
 * Builds one row per shop, showing its name, distance, address, promotion, phone and ordering
 * indicators, plus a favourite toggle that writes to the local database. Address and promotion
 * treat null, empty and the literal string "null" as absent and hide their views. The toggle flips
 * the bean's isshoucangflag and adds or deletes the shop in the database. It then calls
 * notifyDataSetChanged so getView rebuilds the row with the new flag.
 */
package cn.com.evlenex.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.evlenex.activity.AllActivity_kaixinding;
import cn.com.evlenex.activity.R;
import cn.com.evlenex.activity.bean.ShangPuBean;
import cn.com.evlenex.utils.sqlite.DbAdapter;

import java.util.ArrayList;

public class FujinAdapter extends BaseAdapter {
	private ArrayList<ShangPuBean> bean = null;
	private AllActivity_kaixinding context;

	public FujinAdapter(AllActivity_kaixinding context,ArrayList<ShangPuBean> bean) {
		this.context = context;
		this.bean = bean;
	}

	public int getCount() {
		return bean != null && bean.size() > 0 ? bean.size() : 0;
	}

	public Object getItem(int position) {
		// The favourites screen's row click reads the ShangPuBean returned here.
		return bean.get(position);
	}

	public long getItemId(int position) {
		return position;
 	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call and convertView is unused, so each row's captured
		// flag and bean match its position.
		View view = LayoutInflater.from(context).inflate(
				R.layout.fujindian_item, null);

		// 快餐店名字
		TextView tv_name = (TextView) view
				.findViewById(R.id.textView_name_fujin_item);
		// 地址
		TextView tv_add = (TextView) view
				.findViewById(R.id.textView_dizhi_fujin_item);
		// 优惠信息
		TextView tv_huodong = (TextView) view
				.findViewById(R.id.textView_youhui_fujin_item);
		// 电话
		ImageView iv_tel = (ImageView) view
				.findViewById(R.id.imageView_phone_fjin);
		// 是否点餐
		TextView iv_caidan = (TextView) view
				.findViewById(R.id.imageView_caidan_fujin);

		// 距离
		TextView tv_juli = (TextView) view
				.findViewById(R.id.TextView_juli_fujindian_item);
		// 是否收藏
		final ImageView iv_shoucang = (ImageView) view
				.findViewById(R.id.imageView_shoucang_fujin_item);

		

		final ShangPuBean mbean = bean.get(position);

		/*
		 * 设置名字
		 */
		String name = mbean.getSp_name();
		String juli = mbean.getDistance();
		// Example: "1.2" is shown as "1.2km". Otherwise the text keeps its layout default and is
		// not hidden.
		if (juli != null && juli.length() > 0 && !juli.equals("null")) {
			tv_juli.setText(juli + "km");
		}

		tv_name.setText(name);

		/*
		 * 地址设置
		 */
		String add = mbean.getSp_adress();
		if (add != null && !add.equals("") && !add.equals("null")) {
			tv_add.setVisibility(View.VISIBLE);
			tv_add.setText(add);
		} else {
			tv_add.setVisibility(View.GONE);
		}

		/*
		 * 活动设置
		 */
		String huodong = mbean.getSp_huodong();

		if (huodong != null && !huodong.equals("") && !huodong.equals("null")) {
			tv_huodong.setVisibility(View.VISIBLE);
			tv_huodong.setText(huodong);
		} else {
			tv_huodong.setVisibility(View.GONE);
		}

		/*
		 * 电话设置
		 */
		String tel = mbean.getSp_tel();
		// Unlike address and promotion, a literal "null" phone counts as present and gets the
		// phone icon.
		if (tel != null && !tel.equals("")) {
			iv_tel.setBackgroundResource(R.drawable.phone);
		} else {
			iv_tel.setBackgroundResource(R.drawable.nophone);
		}

		/*
		 * 点餐设置
		 */
		String caidan = mbean.getSp_caidan();
		// Only the exact value "yes" shows the ordering indicator.
		if (caidan != null && caidan.equals("yes")) {
			iv_caidan.setVisibility(View.VISIBLE);
		} else {
			iv_caidan.setVisibility(View.GONE);
		}

		/*
		 * 收藏
		 */
		final boolean flag = mbean.isIsshoucangflag();// 标记
		if (flag) {
			iv_shoucang.setBackgroundResource(R.drawable.shoucang);

		} else {
			iv_shoucang.setBackgroundResource(R.drawable.weishoucang);

		}
		iv_shoucang.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// The shop is not yet a favourite, so this branch saves it and marks it.
				if (!flag) {
					
					//显示已收藏图标
					iv_shoucang.setBackgroundResource(R.drawable.shoucang);
					//添加数据到数据库
					DbAdapter db = new DbAdapter(context);
					db.addSpInfotoSql(mbean);
					db.close();
					//修改集合标志位
					mbean.setIsshoucangflag(true);
					// mbean is already the element at this position, so this set puts the same
					// object back.
					bean.set(position, mbean);
					//刷新
					notifyDataSetChanged();
					//提示框
					Toast.makeText(context, "添加收藏成功", Toast.LENGTH_SHORT).show();

				} else {
					
					//显示未收藏图标
					iv_shoucang.setBackgroundResource(R.drawable.weishoucang);
					
					DbAdapter db = new DbAdapter(context);
					// The favourite is removed by sp_id, not by the whole bean.
					db.deleteShangpuFromShoucang(mbean.getSp_id());
					db.close();
					
					//修改集合标志位
					mbean.setIsshoucangflag(false);
					bean.set(position, mbean);
					//刷新
					notifyDataSetChanged();
					Toast.makeText(context, "取消收藏成功", Toast.LENGTH_SHORT).show();
				}

			}
		});

		return view;

	}

}
