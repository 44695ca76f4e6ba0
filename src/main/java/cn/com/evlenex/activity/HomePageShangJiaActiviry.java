/*
 * Merchant entry screen whose controls depend on the shared login flag ConstantUtils.isLogin. When
 * the flag is 1, the login button and about panel are hidden and the logout and profile buttons
 * are shown; otherwise the reverse, and this is applied in both onCreate and onNewIntent. The
 * screen fetches the about text on creation and the service phone number on demand through the
 * same text URL. Both replies use Bundlekey_text, so only request code 460 or 690 tells them
 * apart. Logout clears the ConstantUtils merchant fields and resets the flag. Four feature entries
 * open their screens only when logged in, and back, by button or by key, calls
 * chuzhan_GengXinMuBiaoActivity.
 */
package cn.com.evlenex.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.evlenex.activity.bean.AllJsonBean;
import cn.com.evlenex.activity.bean.ResultBean;
import cn.com.evlenex.activity.bean.TextBean;
import cn.com.evlenex.internetrequest.utils.RequestParameter;
import cn.com.evlenex.utils.constantutils.ConstantUtils;

import java.util.ArrayList;
import java.util.List;

public class HomePageShangJiaActiviry extends AllActivity_kaixinding{

	private String Tag = "";
	private Button btn_back;
	private Button btn_kefu;
	private TextView tv_about;
	private Button btn_login;
	private Button btn_register;
	private Button btn_zhuxiao;
	private Button btn_userinfo;
	private RelativeLayout layout;
	private ImageView iv_menumanager;
	private ImageView iv_officialAndMe;
	private ImageView iv_statistics;
	private ImageView iv_marketing;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.Tag = ConstantUtils.Tag_HomePageShangJiaActiviry;
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homepage_shangjia);
		setShuPing();
		
		// initView must come before listener and the visibility block below, because both use the
		// views it assigns.
		initView();
		listener();
		getText();
		// Only the value 1 counts as logged in; any other value takes the logged-out branch.
		if(ConstantUtils.isLogin == 1){
			btn_login.setVisibility(View.INVISIBLE);
			btn_zhuxiao.setVisibility(View.VISIBLE);
			btn_userinfo.setVisibility(View.VISIBLE);
			layout.setVisibility(View.INVISIBLE);
		}else{
			btn_login.setVisibility(View.VISIBLE);
			btn_zhuxiao.setVisibility(View.INVISIBLE);
			btn_userinfo.setVisibility(View.INVISIBLE);
			layout.setVisibility(View.VISIBLE);
		}
		
	}

	public void getText(){

		List<RequestParameter> parameter = new ArrayList<RequestParameter>();
		parameter.add(new RequestParameter("action","about"));
		// Code 460 routes the reply to the about case of handler.
		sendHttp_Post_Request(this, ConstantUtils.Http_url_txt, parameter, 460, handler, ConstantUtils.Bundlekey_text);
		
	}
	
	/***
	 * 获取客服电话点击事件
	 */
	public void getKeFuDianHua(){
		
		List<RequestParameter> parameter = new ArrayList<RequestParameter>();
		parameter.add(new RequestParameter("action","kefu"));
		// Uses the same URL and Bundle key as getText; only code 690 makes handler dial the number
		// instead of filling in the about text.
		sendHttp_Post_Request(this, ConstantUtils.Http_url_txt, parameter, 690, handler, ConstantUtils.Bundlekey_text);
		
	}
	
	/**
	 * Runs on the activity's thread and switches on the request code, because both replies are
	 * stored under the same Bundle key.
	 */
	Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;
			Bundle bundle = msg.getData();
			switch (what) {
			
				/***
				 * 获取关于信息
				 */
			case 460:
				hideLoadingDialog();
				
				if(bundle != null){
					AllJsonBean allbean = (AllJsonBean) bundle.getSerializable(ConstantUtils.Bundlekey_text);
					if(allbean != null){
						ResultBean resultbean = allbean.getResult();
						// Only the first TextBean is used; an empty list becomes null and shows a
						// load-failure toast instead.
						TextBean txtBean = resultbean.getTxtBean().isEmpty() ? null : resultbean.getTxtBean().get(0);
						if(txtBean != null){
							tv_about.setText(txtBean.getAbout());
						}else{
							Toast.makeText(HomePageShangJiaActiviry.this, "加载失败", Toast.LENGTH_SHORT).show();
						}
					}
				}
				break;
				
				/***
				 * 获取客服电话
				 */
			case 690:
				hideLoadingDialog();
				
				if(bundle != null){
					AllJsonBean allbean = (AllJsonBean) bundle.getSerializable(ConstantUtils.Bundlekey_text);
					if(allbean != null){
						ResultBean resultbean = allbean.getResult();
						// Same extraction as the about case, but here the kefu field of the first
						// entry is read.
						TextBean txtBean = resultbean.getTxtBean().isEmpty() ? null : resultbean.getTxtBean().get(0);
						if(txtBean != null){
							final String kefudianhua = txtBean.getKefu();
							// ACTION_DIAL opens the dialer with the number filled in but does not
							// place the call itself.
							Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+kefudianhua));
							startActivity(intent);
						}else{
							Toast.makeText(HomePageShangJiaActiviry.this, "加载失败", Toast.LENGTH_SHORT).show();
						}
					}
				}
				break;
			default:
				break;
			}
			
		}
		
	};

	private void listener() {

		btn_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Does the same as the hardware back key in onKeyDown.
				chuzhan_GengXinMuBiaoActivity(HomePageShangJiaActiviry.this, null);
			}
		});
		
		
		//客服电话点击事件
		btn_kefu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getKeFuDianHua();
			}
		});
		
		
		//注册按钮
		btn_register.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Registration needs no login, unlike the four image entries below.
				ruzhan_SaveCurrentActivity(HomePageShangJiaActiviry.this, ConstantUtils.Tag_RegisterActivity, RegisterActivity.class, null);
			}
		});
		
		
		//登陆按钮
		btn_login.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ruzhan_SaveCurrentActivity(HomePageShangJiaActiviry.this, ConstantUtils.Tag_LoginActivity, LoginActivity.class, null);
			}
		});
		
		//注销事件
		btn_zhuxiao.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(HomePageShangJiaActiviry.this);
				builder.setTitle("确定要注销用户?");
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// These static fields are shared, so other screens see the logged-out
						// state the next time they read them.
						ConstantUtils.loginbean = null;
						ConstantUtils.sp_id = "";
						ConstantUtils.sp_agent = "";
						ConstantUtils.sp_name = "";
						ConstantUtils.sp_adress = "";
						ConstantUtils.sp_tel = "";
						ConstantUtils.sc_jiage = "";
						ConstantUtils.sp_jingdu = "";
						ConstantUtils.sp_weidu = "";
						// With isLogin at 0, the four image entries below show the login toast
						// instead of opening their screens.
						ConstantUtils.isLogin = 0;
						
						// GONE also frees the space the buttons took, whereas onCreate and
						// onNewIntent use INVISIBLE, which keeps it.
						btn_zhuxiao.setVisibility(View.GONE);
						btn_userinfo.setVisibility(View.GONE);
						btn_login.setVisibility(View.VISIBLE);
						layout.setVisibility(View.VISIBLE);
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();
			}
		});
		
		btn_userinfo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ruzhan_SaveCurrentActivity(HomePageShangJiaActiviry.this,ConstantUtils.Tag_UpdateInfoActivity, UpdateInfoActivity.class, null);
			}
		});
		
		iv_menumanager.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Same gate as the other three image entries: only isLogin 1 opens the screen, and
				// any other value shows a toast.
				if(ConstantUtils.isLogin == 1){
					ruzhan_SaveCurrentActivity(HomePageShangJiaActiviry.this, ConstantUtils.TAG_DianZhangGui_CaiDanGuanLiActivity, CaiDanGuanLiActivity.class, null);
				}else{
					
					Toast.makeText(HomePageShangJiaActiviry.this, "您还没有登录，请先登录", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		
		//官方和我点击事件
		iv_officialAndMe.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(ConstantUtils.isLogin == 1){
					ruzhan_SaveCurrentActivity(HomePageShangJiaActiviry.this, ConstantUtils.Tag_OfficialAndMeActivity, OfficialAndMeActivity.class, null);
				}else{
					Toast.makeText(HomePageShangJiaActiviry.this, "您还没有登录，请先登录", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		//统计按钮点击事件
		iv_statistics.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(ConstantUtils.isLogin == 1){
					ruzhan_SaveCurrentActivity(HomePageShangJiaActiviry.this, ConstantUtils.Tag_StatisticsActivity, StatisticsActivity.class, null);
				}else{
					Toast.makeText(HomePageShangJiaActiviry.this, "您还没有登录，请先登录", Toast.LENGTH_SHORT).show();
				}
				
			}
		});
		
		//营销管理点击事件
		iv_marketing.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(ConstantUtils.isLogin == 1){
					ruzhan_SaveCurrentActivity(HomePageShangJiaActiviry.this, ConstantUtils.Tag_MarketingManager, MarketingManager.class, null);
				}else{
					Toast.makeText(HomePageShangJiaActiviry.this, "您还没有登录，请先登录", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		
	}

	private void initView() {
		btn_back = (Button) this.findViewById(R.id.Button_back_homepage_sahngjia);
		btn_kefu = (Button) this.findViewById(R.id.Button_kefu_homepage_sahngjia);
		btn_login = (Button) this.findViewById(R.id.Button_login_homepage_shangjia);
		btn_register = (Button) this.findViewById(R.id.Button_register_homepage_shangjia);
		btn_zhuxiao = (Button) this.findViewById(R.id.Button_zhuxiao_homepage_shangjia);
		btn_userinfo = (Button) this.findViewById(R.id.Button_userinfo_homepage_shangjia);
		//菜单管理
		iv_menumanager = (ImageView) this.findViewById(R.id.ImageView_menumanager_homapage_shangjia);
		//官方及我
		iv_officialAndMe = (ImageView) this.findViewById(R.id.ImageView_officialandme_homapage_shangjia);
		//统计按钮
		iv_statistics = (ImageView) this.findViewById(R.id.ImageView_statistics_homapage_shangjia);
		//营销按钮
		iv_marketing = (ImageView) this.findViewById(R.id.ImageView_marketingmanager_homapage_shangjia);
		
		
		layout = (RelativeLayout) this.findViewById(R.id.RelativeLayout_about_homepage_shangjia);
		tv_about = (TextView) this.findViewById(R.id.TextView_about_homepage_shangjia);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// For the back key this returns true to mark the event handled, so super.onKeyDown is not
		// called for it; every other key falls through to the default handling.
		boolean result ;
		
		//按返回键时出栈回到上一个页面
		if( keyCode == KeyEvent.KEYCODE_BACK){
			chuzhan_GengXinMuBiaoActivity(this, null);
			result = true;
		}else{
			result = super.onKeyDown(keyCode, event);
		}
		
		return result;
	}
	
	@Override
	public void onNewIntent(Intent newIntent) {
		
		this.setIntent(newIntent);
		
		
		// The login flag may have changed on another screen, so the buttons and panel are
		// recomputed whenever the activity is brought back with a new Intent.
		if(ConstantUtils.isLogin == 1){
			btn_login.setVisibility(View.INVISIBLE);
			btn_zhuxiao.setVisibility(View.VISIBLE);
			btn_userinfo.setVisibility(View.VISIBLE);
			layout.setVisibility(View.INVISIBLE);
		}else{
			btn_login.setVisibility(View.VISIBLE);
			btn_zhuxiao.setVisibility(View.INVISIBLE);
			btn_userinfo.setVisibility(View.INVISIBLE);
			layout.setVisibility(View.VISIBLE);
		}
		
		super.onNewIntent(newIntent);
	}

}
