/*
 * Home screen that, once created, chains three POST requests through one Handler. The token reply
 * stores a new token and requests the brand list (code 2). The brand reply rebuilds the paged
 * brand grid and requests the upgrade check (code 17). The upgrade reply may open an update
 * dialog. Each reply also refreshes the location label from ConstantUtils.locaton_weizhi. Tapping
 * a brand cell, or the near button with id "0", opens FuJinActivity with a pinpai_id in the
 * Bundle; the other two buttons open the merchant page or the favourites page.
 */
package cn.com.evlenex.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.evlenex.activity.adapter.HomePage_GridAdapter;
import cn.com.evlenex.activity.bean.AllJsonBean;
import cn.com.evlenex.activity.bean.PinPaiBean;
import cn.com.evlenex.activity.bean.PinPai_content;
import cn.com.evlenex.activity.bean.ResultBean;
import cn.com.evlenex.activity.bean.ShengJiBean;
import cn.com.evlenex.internetrequest.utils.RequestParameter;
import cn.com.evlenex.utils.constantutils.ConstantUtils;

import com.cn.evlenex.view.ScrollLayoutUtil;

import java.util.ArrayList;
import java.util.List;

public class HomePage extends AllActivity_kaixinding{

	private Context mContext;
	private String Tag = "";
	private Button btn_zhangguiqingjin;
	private TextView tv_location;
	private ScrollLayoutUtil mScrollLayout;
	private Button btn_near;
	private Button btn_store;

	/**
	 * Shared by the near button listener, which overwrites its pinpai_id on each click; grid
	 * clicks build a fresh Bundle of their own instead.
	 */
	private Bundle bundle;
	/**
	 * Brands per screen, kept as a float so the division in initViews is not integer division and
	 * the ceiling can round a partial page up.
	 */
	private static final float APP_PAGE_SIZE = 15.0f; 
	private TextView tv_kaixinding;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		this.Tag = ConstantUtils.Tag_HomePage;//标记当前Activity的Tag标签
		
		super.onCreate(savedInstanceState);
		
		this.mContext = this;
		// setContentView must run before initView, since findViewById returns null until the
		// layout has been inflated.
		setContentView(R.layout.homepage);
		setShuPing();
		
		bundle = new Bundle();//初始化Bundle对象
		
		// initView must come before listener, which dereferences the buttons that initView
		// assigns.
		initView();//实例化View显示所有功能按钮
		listener();//给所有的按钮添加点击事件的点击监听器
		
		
		//获取token值
		List<RequestParameter> parameter = new ArrayList<RequestParameter>();
		parameter.add(new RequestParameter("version",ConstantUtils.version));
		parameter.add(new RequestParameter("versionName",ConstantUtils.versionName));
		parameter.add(new RequestParameter("diviceid",ConstantUtils.deviceid));
		parameter.add(new RequestParameter("jingdu",ConstantUtils.jingdu));
		parameter.add(new RequestParameter("weidu",ConstantUtils.weidu));
		// Request code 1 routes the reply to the first case of handler, which reads the result
		// back from the message Bundle under Bundlekey_token.
		sendHttp_Post_Request(this, ConstantUtils.Http_url_token, parameter, 1, handler, ConstantUtils.Bundlekey_token);
	}

/***
 * Explain: 升级更新对话框
 */
	public void shengjigengxin(ShengJiBean shengjibean){
		// Declared final so the anonymous click listener below can capture it.
		final String new_link = shengjibean.getNew_link();
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("开心订有新版本，是否更新?");
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// new_link is used as host and path only; the http scheme is always prepended
				// here.
				Uri uri =Uri.parse("http://"+new_link); 
				// ACTION_VIEW lets the system choose an app that can open the http URI.
				Intent it =new Intent(Intent.ACTION_VIEW,uri); 
				startActivity(it);
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	// 给对象的点击监听器
	private void listener() {
		
		/***
		 * 设置掌柜请进按钮点击事件
		 */
		btn_zhangguiqingjin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				ruzhan_SaveCurrentActivity(HomePage.this, ConstantUtils.Tag_HomePageShangJiaActiviry, HomePageShangJiaActiviry.class, bundle);
			}
		});
		
		
		/***
		 * 设置附近按钮点击事件
		 */
		btn_near.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// This button always sends pinpai_id "0", while grid clicks send the tapped
				// brand's own id to the same activity.
				bundle.putString("pinpai_id", "0");
				ruzhan_SaveCurrentActivity(HomePage.this, ConstantUtils.Tag_fujin, FuJinActivity.class, bundle);
			}
		});
		
		
		
		/**
		 * 设置我的收藏按钮点击跳转
		 */
		btn_store.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ruzhan_SaveCurrentActivity(HomePage.this, ConstantUtils.Tag_wodeshoucang, WoDeShouCangActivity.class, null);
			}
		});
		
		
		
	}

	// 初始化所有的对象View
	private void initView() {
		
		btn_zhangguiqingjin = (Button) this.findViewById(R.id.TextView_about_homepage);//掌柜请进按钮
		tv_location = (TextView) this.findViewById(R.id.TextView_location_homepage);//显示当前位置的文本View
		btn_near = (Button) this.findViewById(R.id.Button_near_homepage);//附近按钮
		btn_store = (Button) this.findViewById(R.id.TextView_store_homepage);//显示我的收藏
		mScrollLayout = (ScrollLayoutUtil) findViewById(R.id.ScrollLayout_homepage);//品牌条目
		
		//初始化位置信息数据
		tv_location.setText("位置 :" + ConstantUtils.locaton_weizhi);
		
	}

	// 加载程序界面，根据起加载出view的个数算出有多少屏
	/***
	 * Explain:根据传过来的品牌集合数据动态显示多屏的品牌
	 */
	public void initViews(final ArrayList<PinPai_content> applist) {
		
		// 移除所有的view对象
		mScrollLayout.removeAllViews();
		
		// 获取品牌总屏数
		int PageCount = (int) Math.ceil(applist.size() / APP_PAGE_SIZE);
		System.out.println("总共页数：" + PageCount);
		// Example: 32 brands give ceil(32 / 15.0) = ceil(2.13) = 3 screens, while an empty list
		// gives 0 and leaves the scroll layout empty after removeAllViews. Each GridView receives
		// the full list together with its page index i.
		for (int i = 0; i < PageCount; i++) {
			GridView appPage = new GridView(this);
			appPage.setAdapter(new HomePage_GridAdapter(this, applist, i));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			appPage.setLayoutParams(params);
			appPage.setColumnWidth(120);
			appPage.setHorizontalSpacing(10);
			appPage.setVerticalSpacing(20);
			appPage.setNumColumns(3);
			appPage.setSelector(android.R.color.transparent);
			// All pages share listener_gridview, which reads the tapped item back through the
			// adapter rather than indexing applist.
			appPage.setOnItemClickListener(listener_gridview);
			mScrollLayout.addView(appPage);
		}
		mScrollLayout.setDefaultScreen(0);

	}
	
	
	/**
	 * Built with the no-argument constructor on the activity's thread, so handleMessage runs on
	 * that thread and may update views. msg.what carries the request code given to
	 * sendHttp_Post_Request, and msg.getData() carries the parsed reply.
	 */
	Handler handler = new Handler(){

		@Override
		public void handleMessage(android.os.Message msg) {
			
			int what = msg.what;
			Bundle bundle  = msg.getData();
			switch (what) {
				//获取token后请求品牌数据
				case 1:
					
					hideLoadingDialog();
					//替换当前token值
					if(bundle != null){
						AllJsonBean allbean = (AllJsonBean) bundle.getSerializable(ConstantUtils.Bundlekey_token);
						if( allbean != null){
							String token = allbean.getToken();
							// A token is kept only if it is non-empty and is not the literal text
							// "null"; otherwise the previous ConstantUtils.token is reused for the
							// brand request below.
							if( token != null && token.length() > 0 && !token.equals("null")){
								ConstantUtils.token = token;
							}
						}
					}
					
					List<RequestParameter> parameter_pinpai = new ArrayList<RequestParameter>();
					parameter_pinpai.add(new RequestParameter("token",ConstantUtils.token));
					// Sent whether or not a new token arrived, so the brand list is requested
					// after every token reply.
					sendHttp_Post_Request(HomePage.this, ConstantUtils.Http_url_pinpai, parameter_pinpai, 2, handler, ConstantUtils.Bundlekey_pinpai);
					//更新LocationView
					if (ConstantUtils.locaton_weizhi != null && ConstantUtils.locaton_weizhi.length() > 0) {
						tv_location.setText("位置 :" + ConstantUtils.locaton_weizhi);
					} else {
						tv_location.setText("当前位置获取中..."
								+ ConstantUtils.locaton_weizhi);
					}
					break;
				
				/***
				 * 获取品牌信息的数据
				 */
				case 2:
					hideLoadingDialog();
					if(bundle != null){
						AllJsonBean allbean = (AllJsonBean) bundle.getSerializable(ConstantUtils.Bundlekey_pinpai);
						if(allbean != null){
							ResultBean resultBean = allbean.getResult();
							PinPaiBean pinPaiBean = resultBean.getPinpaibean();
							ArrayList<PinPai_content> pinpaibeanlist = pinPaiBean.getPinpaibeanlist();
							// A null list skips the rebuild, leaving any pages already shown in
							// place.
							if( pinpaibeanlist != null){
								initViews(pinpaibeanlist);
							}
						}
					}
					
					//初始化升级更新
					List<RequestParameter> param = new ArrayList<RequestParameter>();
					param.add(new RequestParameter("versionName",ConstantUtils.versionName));
					// The upgrade check is issued only from here, after a brand reply, with code
					// 17.
					sendHttp_Post_Request(HomePage.this, ConstantUtils.Http_url_shengji, param, 17, handler, ConstantUtils.Bundlekey_shengji);
					
					//更新LocationView
					if (ConstantUtils.locaton_weizhi != null && ConstantUtils.locaton_weizhi.length() > 0) {
						tv_location.setText("位置 :" + ConstantUtils.locaton_weizhi);
					} else {
						tv_location.setText("当前位置获取中..."
								+ ConstantUtils.locaton_weizhi);
					}
					
					break;
					
					/***
					 * 升级更新
					 */
				case 17:
					hideLoadingDialog();
					if(bundle != null){
						AllJsonBean allbean = (AllJsonBean) bundle.getSerializable(ConstantUtils.Bundlekey_shengji);
						
						String status = allbean != null ? allbean.getStatus() : null;
						if(status != null && status.equals("yes")){
							// Only the first entry of the list is considered.
							ArrayList<ShengJiBean> shengjibeanlist = allbean.getResult().getShengjibeanlist();
							
							if(shengjibeanlist.size() > 0){
								ShengJiBean shengjibean = shengjibeanlist.get(0);
								
								String new_version = shengjibean.getNew_version();
								if(new_version != null && new_version.length() > 0 && !new_version.equals("null") ){
									// Versions are compared as decimal numbers. For example, new
									// "1.2" against current "1.1" gives 0.1 > 0 and shows the
									// dialog, while an equal or lower version does nothing.
									double newv = Double.valueOf(new_version);
									double oldv = Double.valueOf(ConstantUtils.version);
									
									if( (newv-oldv) > 0){
										shengjigengxin(shengjibean);
									}
								}
							}
						}
					}
					
					//更新LocationView
					if (ConstantUtils.locaton_weizhi != null && ConstantUtils.locaton_weizhi.length() > 0) {
						tv_location.setText("位置 :" + ConstantUtils.locaton_weizhi);
					} else {
						tv_location.setText("当前位置获取中..."
								+ ConstantUtils.locaton_weizhi);
					}
					
					break;
				default:
					break;
			}
			
		}
		
	};
	
	// gridview的条目点击监听
	public AdapterView.OnItemClickListener listener_gridview = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// getItemAtPosition returns the adapter's item for this position, which must be a
			// PinPai_content for this cast.
			PinPai_content pinpai_content = (PinPai_content) parent.getItemAtPosition(position);
			String pinpai_id = pinpai_content.getPinpai_id();
			// An id that is empty or is the text "null" is ignored, so the tap does nothing.
			if( pinpai_id != null && pinpai_id.length() > 0 && !pinpai_id.equals("null") ){
				Bundle bundle = new Bundle();
				bundle.putString("pinpai_id", pinpai_id);
				ruzhan_SaveCurrentActivity(HomePage.this, ConstantUtils.Tag_fujin, FuJinActivity.class, bundle);
			}
		}
	};
	
	
	
	
	@Override
	public void onNewIntent(Intent newIntent) {
		
		// setIntent makes later getIntent calls return this newest Intent instead of the one that
		// first created the activity.
		this.setIntent(newIntent);
		
		//在进入后更新当前位置
		if (ConstantUtils.locaton_weizhi != null && ConstantUtils.locaton_weizhi.length() > 0) {
			// The location may have been resolved while another screen was in front, so the label
			// is refreshed on each re-entry.
			tv_location.setText("位置 :" + ConstantUtils.locaton_weizhi);
		} else {
			tv_location.setText("当前位置获取中..."
					+ ConstantUtils.locaton_weizhi);
		}
		super.onNewIntent(newIntent);
	}

}
