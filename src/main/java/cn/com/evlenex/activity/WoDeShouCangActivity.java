/*
 * Lists the shops saved as favourites in the local database and rebuilds that list on create and
 * again on each new intent. The ListView adapter gets the list in query order, while
 * map_shangpubean holds a reversed copy that is sent to the map screen. The back button and the
 * back key leave through chuzhan_GengXinMuBiaoActivity. The map button and a row tap go forward
 * through ruzhan_SaveCurrentActivity, each with a Bundle.
 */
package cn.com.evlenex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import cn.com.evlenex.activity.adapter.FujinAdapter;
import cn.com.evlenex.activity.bean.ShangPuBean;
import cn.com.evlenex.utils.constantutils.ConstantUtils;
import cn.com.evlenex.utils.sqlite.DbAdapter;

import java.util.ArrayList;

/**
 * @描述 我的收藏
 */
public class WoDeShouCangActivity extends AllActivity_kaixinding {
	private String Tag = "";

	private Button but_back;
	private ImageButton but_map;
	private ListView listView;
	/**
	 * Holds the favourites in reverse query order; for example, query results A, B, C are stored
	 * here as C, B, A.
	 */
	private ArrayList<ShangPuBean> map_shangpubean = new ArrayList<ShangPuBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Tag = ConstantUtils.Tag_wodeshoucang;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wodeshoucang);
		initview();

		DbAdapter db = new DbAdapter(WoDeShouCangActivity.this);
		ArrayList<ShangPuBean> shoucangsplist = db.queryShouCang();
		int len = shoucangsplist.size();
		for (int i = 0; i < len; i++) {
			// Inserting each item at index 0 is what reverses the order.
			map_shangpubean.add(0, shoucangsplist.get(i));
		}
		db.close();

		// The adapter receives shoucangsplist rather than map_shangpubean, so the list shows query
		// order while the map gets the reversed copy.
		FujinAdapter adapter = new FujinAdapter(this, shoucangsplist);
		listView.setAdapter(adapter);

		// 设置响应事件
		listener();

	}

	/**
	 * 设置响应事件
	 */
	private void listener() {

		// 返回上一界面
		but_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				chuzhan_GengXinMuBiaoActivity(WoDeShouCangActivity.this, null);
			}
		});

		// 去地图界面
		but_map.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Bundle bundle_map = new Bundle();

				// The raw list wraps the whole favourites list as its single element, so "key_map"
				// holds one entry, and that entry is the list.
				ArrayList list = new ArrayList();
				list.add(map_shangpubean);
				bundle_map.putParcelableArrayList("key_map", list);
				// This screen's tag goes with the bundle so the map screen receives the sender's
				// identity.
				bundle_map.putString("from_activity_tag",
						ConstantUtils.Tag_wodeshoucang);

				ruzhan_SaveCurrentActivity(WoDeShouCangActivity.this,
						ConstantUtils.TAG_DiTu_BaiDuMapActivity,
						DiTu_BaiDuMapActivity.class, bundle_map);
			}
		});

		// 去快餐点界面
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// getItemAtPosition returns FujinAdapter.getItem, which is the ShangPuBean at that
				// row.
				ShangPuBean mbean = (ShangPuBean) arg0
						.getItemAtPosition(arg2);
				String sp_id = mbean.getSp_id();
				String name = mbean.getSp_name();
				String huodong = mbean.getSp_huodong();
				Bundle bundle = new Bundle();
				bundle.putString("sp_id", sp_id);
				bundle.putString("name", name);
				bundle.putString("huodong", huodong);
				bundle.putString("sp_tel", mbean.getSp_tel());
				// The menu screen receives four string fields under the keys sp_id, name, huodong
				// and sp_tel.
				ruzhan_SaveCurrentActivity(WoDeShouCangActivity.this,
						ConstantUtils.Tag_MenuActivity, MenuActivity.class,
						bundle);

			}

		});
	}

	/**
	 * 初始化界面控件
	 */
	private void initview() {
		but_back = (Button) this.findViewById(R.id.button_back_shoucang);
		but_map = (ImageButton) this.findViewById(R.id.imageButton_map_shoucang);
		listView = (ListView) this.findViewById(R.id.listView_shoucang);

	}

	@Override
	public void onNewIntent(Intent newIntent) {
		// setIntent makes later getIntent calls return the new intent instead of the original one.
		setIntent(newIntent);

		// 先查询收藏
		DbAdapter db = new DbAdapter(WoDeShouCangActivity.this);
		ArrayList<ShangPuBean> shoucangsplist = db.queryShouCang();
		int len = shoucangsplist.size();
		// Clearing first stops favourites from piling up as duplicates each time a new intent
		// arrives.
		map_shangpubean.clear();
		for (int i = 0; i < len; i++) {
			map_shangpubean.add(0, shoucangsplist.get(i));
		}

		db.close();
		// 适配
		FujinAdapter adapter = new FujinAdapter(this, shoucangsplist);

		// A new adapter replaces the old one, so favourites added or removed elsewhere appear
		// here.
		listView.setAdapter(adapter);

		super.onNewIntent(newIntent);
	}

	/**
	 * 按返回键实现的动作
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key leaves the same way as the back button.
			chuzhan_GengXinMuBiaoActivity(this, null);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
