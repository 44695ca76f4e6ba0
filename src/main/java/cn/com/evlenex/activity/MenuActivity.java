/*
 * Shows a shop's menu. The shop's dish categories fill a one-row horizontal grid, and the dishes
 * of the selected category fill a list that grows page by page through a footer view. onCreate
 * reads the shop id, name, phone and promotion text from the intent extras, builds the views, then
 * calls getFeiLei to request the categories. Replies reach the shared handler as message 4 for
 * categories and message 5 for dishes. ce_page and ce_pagecount carry the paging state between
 * those replies and the footer clicks, and a local order table behind DbAdapter feeds the
 * selected-dish counter and is emptied when leaving.
 */
package cn.com.evlenex.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.evlenex.activity.adapter.MenuAdapter;
import cn.com.evlenex.activity.adapter.Menu_GridViewAdapter;
import cn.com.evlenex.activity.bean.AllJsonBean;
import cn.com.evlenex.activity.bean.CaiPinBean;
import cn.com.evlenex.activity.bean.CaiPin_content;
import cn.com.evlenex.activity.bean.FenLeiBean;
import cn.com.evlenex.activity.bean.FenLei_content;
import cn.com.evlenex.internetrequest.utils.RequestParameter;
import cn.com.evlenex.utils.constantutils.ConstantUtils;
import cn.com.evlenex.utils.sqlite.DbAdapter;

import java.util.ArrayList;
import java.util.List;

public class MenuActivity extends AllActivity_kaixinding {

	private String Tag = "";
	private TextView tv_back;
	private TextView tv_name;
	private GridView gridView;
	private String name;
	private String huodong;
	private TextView tv_huodong;
	private TextView btn_call;
	private TextView tv_null;
	private Button btn_dingdan;
	private HorizontalScrollView hScrollView;

	private ListView listView;
	private View footerView = null;
	private MenuAdapter adapter_menu;
	private RelativeLayout layout;
	private String sp_id;

	private String sp_tel;
	private FenLei_content fenleicontent;
	/**
	 * Paging state is kept as strings taken from the server reply and parsed on each footer click;
	 * with both at "1" the footer reports the last page until a dish reply updates them.
	 */
	private String ce_page = "1";
	private String ce_pagecount = "1";
	// 接收UI界面实参
	private Bundle bundle;
	// 查询商品下的菜式
	public ArrayList<CaiPin_content> caipincontent_list = new ArrayList<CaiPin_content>();

	/**
	 * Shows the total of cp_count over the local order table; it is hidden when that total is zero
	 * or the table is empty.
	 */
	public TextView tv_jishuqi;// 订单已选择的菜品数

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Tag = ConstantUtils.Tag_MenuActivity;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);
		this.setShuPing();

		// 初始化views
		initView();
		Intent intent = getIntent();
		if (intent != null) {
			bundle = intent.getExtras();
			if (bundle != null) {
				sp_id = bundle.getString("sp_id");
				name = bundle.getString("name");
				sp_tel = bundle.getString("sp_tel");
				tv_name.setText(name);
				huodong = bundle.getString("huodong");
				// The promotion text may arrive as the literal string "null", so the banner layout
				// is hidden for null, "null" or empty text.
				if (huodong != null && !huodong.equals("null")
						&& !huodong.equals("")) {
					tv_huodong.setText(huodong);
				} else {
					layout.setVisibility(View.GONE);
				}
			}
		}

		// The footer is added before setAdapter because older ListView versions only accept
		// footers before an adapter is set.
		footerView = LayoutInflater.from(this).inflate(
				R.layout.jiazaigengduo_footerview, null);
		listView.addFooterView(footerView);
		adapter_menu = new MenuAdapter(this, this.caipincontent_list);
		listView.setAdapter(adapter_menu);
		listener();
		// Must run after the extras are read, since the request sends the sp_id taken from them.
		getFeiLei();
	}

	private void listener() {
		tv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// Leaving through the back view empties the local order table first, so a later
				// shop starts with no selected dishes.
				DbAdapter db = new DbAdapter(MenuActivity.this);
				db.deleteCpFromDingDan();
				db.close();
				chuzhan_GengXinMuBiaoActivity(MenuActivity.this, null);
			}
		});
		btn_dingdan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// 存储sp_id等信息
				bundle.putString("name", name);
				bundle.putString("sp_tel", sp_tel);
				bundle.putString("sp_id", sp_id);

				ruzhan_SaveCurrentActivity(MenuActivity.this,
						ConstantUtils.Tag_DingDanXiangQingActivity,
						DingDanXiangQingActivity.class, bundle);
			}
		});

		btn_call.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// A phone value is usable only when it is non-empty and not the literal "null";
				// otherwise only a toast is shown.
				if (sp_tel != null && sp_tel.length() > 0
						&& !sp_tel.equals("null")) {
					List<RequestParameter> parameter = new ArrayList<RequestParameter>();
					parameter.add(new RequestParameter("sp_id", sp_id));
					// Reports the call for this shop with message code 21, which has no case in
					// the handler, then dials about one second later through message -1.
					sendHttp_Post_Request(MenuActivity.this,
							ConstantUtils.Http_url_dadianhua, parameter, 21,
							handler, "21");

					// 稍后拨打店铺电话
					handler.sendEmptyMessageDelayed(-1, 1000);

				} else {
					Toast.makeText(MenuActivity.this,
							"抱歉，未找到该店铺的电话", Toast.LENGTH_SHORT).show();
				}
			}
		});

		footerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// Requests the next page only while the current page is below the total. For
				// example, page "2" of "3" passes 2 <= 2 and asks for page 3, and page "3" of "3"
				// fails 3 <= 2 and shows the last-page toast.
				int fpage = Integer.valueOf(ce_page); // 当前页数
				if (fpage <= (Integer.valueOf(ce_pagecount) - 1)) {
					List<RequestParameter> parameter = new ArrayList<RequestParameter>();
					parameter.add(new RequestParameter("token",
							ConstantUtils.token));
					parameter.add(new RequestParameter("fenleiid",
							fenleicontent.getId()));
					parameter.add(new RequestParameter("page", (fpage + 1)
							+ ""));
					sendHttp_Post_Request(MenuActivity.this,
							ConstantUtils.Http_url_caipinoffenlei, parameter,
							5, handler,
							ConstantUtils.Bundlekey_caipinoffenlei);
				} else {
					Toast
							.makeText(MenuActivity.this, "当前是最后一页",
									Toast.LENGTH_SHORT).show();
				}

			}
		});

	}

	/**
	 * Created without a Looper argument, so it runs on the thread that builds the activity, the
	 * main thread, and may touch views directly.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			int what = msg.what;
			Bundle bundle = msg.getData();

			switch (what) {
			// 一级目录
			case 4:

				hideLoadingDialog();

				if (bundle != null) {
					AllJsonBean allbean = (AllJsonBean) bundle
							.getSerializable(ConstantUtils.Bundlekey_fenleiofshangpu);
					if (allbean != null) {
						String status = allbean.getStatus();
						// Only status "yes" updates the screen; any other status leaves the views
						// as they are, with the default empty-menu text showing.
						if (status != null && status.equals("yes")) {
							FenLeiBean fenLeiBean = allbean.getResult()
									.getFenleibeanofshangpushuju();
							if (fenLeiBean != null) {
								tv_null.setVisibility(View.GONE);
								btn_dingdan.setVisibility(View.VISIBLE);
								// btn_call is made invisible here, so the call button cannot be
								// tapped once categories have loaded.
								btn_call.setVisibility(View.INVISIBLE);
								final ArrayList<FenLei_content> fenleicontent_list = fenLeiBean
										.getFenlei();
								final Menu_GridViewAdapter adapter = new Menu_GridViewAdapter(
										MenuActivity.this, fenleicontent_list);
								gridView.setAdapter(adapter);

								// LayoutParams sizes are in pixels, so the grid gets 90 px per
								// category and one column per category, forming a single row that
								// the HorizontalScrollView scrolls. For example, 5 categories give
								// a 450 px wide grid with 5 columns.
								LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
										adapter.getCount() * 90,
										LinearLayout.LayoutParams.FILL_PARENT);
								gridView.setLayoutParams(params);
								gridView.setColumnWidth(90);
								gridView
										.setStretchMode(GridView.NO_STRETCH);
								gridView.setNumColumns(adapter.getCount());
								gridView.setHorizontalSpacing(0);

								if (fenleicontent_list != null
										&& fenleicontent_list.size() > 0) {
									// The first category is selected by default, and its dishes
									// are requested without a tap.
									fenleicontent = fenleicontent_list.get(0);
									// 请求二级目录菜品
									if (fenleicontent != null
											&& fenleicontent.getId() != null
											&& fenleicontent.getId().length() > 0
											&& !fenleicontent.getId().equals(
													"null")) {

										// 记录，统计分类被点击次数
										DbAdapter db_tongji_fenlei = new DbAdapter(
												MenuActivity.this);
										// Records a view of this category id in the local
										// statistics table before its dishes are requested.
										db_tongji_fenlei
												.addSpid_to_tbsql_table_fenlei(fenleicontent
														.getId());
										db_tongji_fenlei.close();

										List<RequestParameter> parameter = new ArrayList<RequestParameter>();
										parameter.add(new RequestParameter(
												"token", ConstantUtils.token));
										parameter.add(new RequestParameter(
												"fenleiid", fenleicontent
														.getId()));
										// ce_page is still its initial "1" on the first load.
										parameter.add(new RequestParameter(
												"page", ce_page));
										sendHttp_Post_Request(
												MenuActivity.this,
												ConstantUtils.Http_url_caipinoffenlei,
												parameter,
												5,
												handler,
												ConstantUtils.Bundlekey_caipinoffenlei);
									}
									gridView
											.setOnItemClickListener(new AdapterView.OnItemClickListener() {
												public void onItemClick(
														AdapterView<?> parent,
														View view,
														int position, long id) {

													// Paging is reset and the list cleared before the
													// request, because dish replies append to the list
													// and would otherwise mix with the previous
													// category's dishes.
													ce_page = "1";
													ce_pagecount = "1";
													caipincontent_list.clear();
													adapter_menu
															.notifyDataSetChanged();
													fenleicontent = (FenLei_content) parent
															.getItemAtPosition(position);
													adapter
															.notifyDataSetChanged(position);

													// 记录，统计分类被点击次数
													DbAdapter db_tongji_fenlei = new DbAdapter(
															MenuActivity.this);
													db_tongji_fenlei
															.addSpid_to_tbsql_table_fenlei(fenleicontent
																	.getId());
													db_tongji_fenlei.close();

													List<RequestParameter> parameter = new ArrayList<RequestParameter>();
													parameter
															.add(new RequestParameter(
																	"token",
																	ConstantUtils.token));
													parameter
															.add(new RequestParameter(
																	"fenleiid",
																	fenleicontent
																			.getId()));
													parameter
															.add(new RequestParameter(
																	"page",
																	ce_page));
													sendHttp_Post_Request(
															MenuActivity.this,
															ConstantUtils.Http_url_caipinoffenlei,
															parameter,
															5,
															handler,
															ConstantUtils.Bundlekey_caipinoffenlei);
												}
											});
								}

							}
						}
					} else {
						// Reached when the reply bundle holds no parsed result; the order button
						// is hidden because there is nothing to order.
						tv_null.setText("暂无上传菜单");
						btn_dingdan.setVisibility(View.GONE);
					}
				} else {
					tv_null.setText("暂无上传菜单");
					btn_dingdan.setVisibility(View.GONE);
				}
				break;

			// 分类下的菜品
			case 5:

				hideLoadingDialog();

				if (bundle != null) {
					AllJsonBean allbean = (AllJsonBean) bundle
							.getSerializable(ConstantUtils.Bundlekey_caipinoffenlei);
					if (allbean != null) {
						CaiPinBean caipinbean = allbean.getResult()
								.getCaipinbeanoffenlei();
						// The reply's page and page count replace the stored values, which the
						// next footer click reads.
						ce_page = caipinbean.getPage();
						ce_pagecount = caipinbean.getPagecount();

						// Dishes are appended rather than replaced, so each loaded page extends
						// the list below the earlier ones.
						for (int i = 0; i < caipinbean.getCp().size(); i++) {
							caipincontent_list.add(caipinbean.getCp().get(i));
						}

						// The list field is never null, so this only checks whether any dishes
						// have arrived across all loaded pages.
						if (caipincontent_list != null
								&& caipincontent_list.size() > 0) {
							adapter_menu.notifyDataSetChanged();
						} else {
							tv_null.setText("暂无上传菜单");
							btn_dingdan.setVisibility(View.GONE);
						}
					} else {
						tv_null.setText("暂无上传菜单");
						btn_dingdan.setVisibility(View.GONE);
					}
				} else {
					tv_null.setText("暂无上传菜单");
					btn_dingdan.setVisibility(View.GONE);
				}
				break;
			// Sent with a delay by the call button; ACTION_CALL dials at once instead of opening
			// the dialer, which needs the CALL_PHONE permission.
			case -1:
				Intent intent = new Intent(Intent.ACTION_CALL, Uri
						.parse("tel:" + sp_tel));
				MenuActivity.this.startActivity(intent);
				break;
			}
		}
	};

	/**
	 * Always asks for page 1 of the categories; the reply is handled as message 4.
	 */
	public void getFeiLei() {

		List<RequestParameter> parameter = new ArrayList<RequestParameter>();
		parameter.add(new RequestParameter("token", ConstantUtils.token));
		parameter.add(new RequestParameter("sp_id", sp_id));
		parameter.add(new RequestParameter("page", "1"));
		sendHttp_Post_Request(this, ConstantUtils.Http_url_fenleiofshangpu,
				parameter, 4, handler, ConstantUtils.Bundlekey_fenleiofshangpu);
	}

	private void initView() {
		tv_back = (TextView) findViewById(R.id.Button_back_menu);

		tv_name = (TextView) findViewById(R.id.TextView_name_menu);
		tv_huodong = (TextView) findViewById(R.id.TextView_tesecai_menu);
		tv_null = (TextView) findViewById(R.id.TextView_null_menu);
		// The empty-menu text is set up front, so it stays visible unless a successful category
		// reply hides it.
		tv_null.setText("暂无上传菜单");
		hScrollView = (HorizontalScrollView) findViewById(R.id.hScrollView);
		hScrollView.setHorizontalScrollBarEnabled(false);
		gridView = (GridView) findViewById(R.id.GridView_menu);
		listView = (ListView) findViewById(R.id.ListView_menu);
		layout = (RelativeLayout) findViewById(R.id.RelativeLayout_1_menu);
		btn_dingdan = (Button) findViewById(R.id.Button_MyMenu_menu);
		// Kept invisible until categories arrive, and hidden fully when there is no menu.
		btn_dingdan.setVisibility(View.INVISIBLE);
		btn_call = (Button) findViewById(R.id.button_phone_menu);
		tv_jishuqi = (TextView) findViewById(R.id.Textview_jishuqi_menu);
		tv_jishuqi.setVisibility(View.GONE);
		// Sums cp_count over the rows of the local order table, parsing each with Integer.valueOf,
		// so a non-numeric count throws NumberFormatException. For example, counts "2" and "1"
		// show 3.
		DbAdapter db = new DbAdapter(this);
		ArrayList<CaiPin_content> listcp = db.getdingdanlist();
		db.close();
		if (listcp != null && listcp.size() > 0) {
			int len = listcp.size();
			int count = 0;
			for (int i = 0; i < len; i++) {
				count += Integer.valueOf(listcp.get(i).getCp_count());
			}
			if (count > 0) {
				tv_jishuqi.setVisibility(View.VISIBLE);
				tv_jishuqi.setText(count + "");
			} else {
				tv_jishuqi.setVisibility(View.GONE);
			}
		} else {
			tv_jishuqi.setVisibility(View.GONE);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back leaves the screen, empties the local order table and clears the dish list. It
		// returns true, so the default back handling in super.onKeyDown is skipped for this key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			chuzhan_GengXinMuBiaoActivity(this, null);
			DbAdapter db = new DbAdapter(MenuActivity.this);
			db.deleteCpFromDingDan();
			db.close();
			caipincontent_list.clear();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public void onNewIntent(Intent intent) {
		// setIntent makes later getIntent calls return the new intent. The counter is then rebuilt
		// from the order table, the same way as in initView, so changes made on other screens show
		// on return.
		setIntent(intent);

		DbAdapter db = new DbAdapter(MenuActivity.this);
		ArrayList<CaiPin_content> listcp = db.getdingdanlist();
		db.close();
		if (listcp != null && listcp.size() > 0) {
			int len = listcp.size();
			int count = 0;
			for (int i = 0; i < len; i++) {
				count += Integer.valueOf(listcp.get(i).getCp_count());
			}
			if (count > 0) {
				tv_jishuqi.setVisibility(View.VISIBLE);
				tv_jishuqi.setText(count + "");
			} else {
				tv_jishuqi.setVisibility(View.GONE);
			}
		} else {
			tv_jishuqi.setVisibility(View.GONE);
		}
		super.onNewIntent(intent);
	}
}
