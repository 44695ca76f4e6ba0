/*
 * Lets a shop sign in with its phone number and password, posting them to the login URL and
 * handling the reply on a Handler. A flag, flipped by the image view and set by autofill, decides
 * whether the pair is kept in the private "userInfo" preferences keyed by phone number. Typing a
 * stored number refills its password. A "yes" status copies the first returned shop record into
 * ConstantUtils statics that other screens such as MarketingManager read, then calls
 * chuzhan_GengXinMuBiaoActivity with that record.
 */
package cn.com.evlenex.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.com.evlenex.activity.bean.AllJsonBean;
import cn.com.evlenex.activity.bean.LoginShangPuBean;
import cn.com.evlenex.internetrequest.utils.RequestParameter;
import cn.com.evlenex.utils.constantutils.ConstantUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 登陆
 *
 */
public class LoginActivity extends AllActivity_kaixinding {
	private Button btn_back,btn_login;
	private EditText et_name,et_pass;
	private String Tag="";
	private ImageView iv_jizhumima;
	/**
	 * Whether the credentials are stored on login; toggled by iv_jizhumima and forced true when a
	 * saved password is filled in.
	 */
	private boolean flag=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Tag=ConstantUtils.Tag_LoginActivity;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		setShuPing();
		initView();
		listener();
	}
	/**
	 * Wires the back button, login button, toggle image and phone-number watcher; must run after
	 * initView, since every listener is set on a view it looks up.
	 */
	private void listener(){
		btn_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 
					chuzhan_GengXinMuBiaoActivity(LoginActivity.this, null);
			 
			}
		});
		btn_login.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String username=et_name.getText().toString().trim();
				String password=et_pass.getText().toString().trim();
				// Both fields are trimmed first, so whitespace-only input counts as empty, and the
				// literal text "null" is also refused; e.g. " null " becomes "null" and shows the
				// empty-phone toast.
				if(username==null||username.length()<=0||username.equals("null")){
					 Toast.makeText(LoginActivity.this, "店铺电话不能为空", Toast.LENGTH_SHORT).show();
			}else if(password==null||password.length()<=0||password.equals("null")){
					Toast.makeText(LoginActivity.this, "登录密码不能为空", Toast.LENGTH_SHORT).show();
			}else{
					// Preferences are updated before the request is sent, so the stored entry
					// follows the toggle even when the login then fails; with the toggle off, any
					// earlier entry for this phone number is removed.
					if(flag){
						SharedPreferences sp=getSharedPreferences("userInfo", MODE_PRIVATE);
						SharedPreferences.Editor et=sp.edit();
						et.putString(username, password);
						et.commit();
					}else{
						SharedPreferences sp=getSharedPreferences("userInfo", MODE_PRIVATE);
						SharedPreferences.Editor et=sp.edit();
						et.remove(username);
						et.commit();
					}
					List<RequestParameter> parameter=new ArrayList<RequestParameter>();
					parameter.add(new RequestParameter("token",ConstantUtils.token));
					parameter.add(new RequestParameter("sp_tel",username));
					parameter.add(new RequestParameter("sp_password",password));
					// Tag 9 matches the case handled in handler, which reads the result from the
					// same Bundlekey_login key.
					sendHttp_Post_Request(LoginActivity.this, ConstantUtils.Http_url_login, parameter, 9, handler, ConstantUtils.Bundlekey_login);
			}
			

			}
		});
		iv_jizhumima.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 iv_jizhumima.setBackgroundResource(R.drawable.iv_jizhumima_press);
				  
					// Each tap inverts flag and shows the pressed or plain drawable to match.
					if(!flag){
						 iv_jizhumima.setBackgroundResource(R.drawable.iv_jizhumima_press);
					 
						flag=true;
					 
					}else{
						  iv_jizhumima.setBackgroundResource(R.drawable.iv_jizhumima);
					
						flag=false;
					}
			}
		});
		et_name.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				 
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			 
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Runs after each edit of the phone field; text that is a key in "userInfo" fills
				// the password and switches the toggle on, but a number with no entry leaves the
				// earlier password text and flag as they are.
				if(s!=null&&s.toString().length()>0&&!s.toString().equals("null")){
					SharedPreferences sp=getSharedPreferences("userInfo", MODE_PRIVATE);
					String password=sp.getString(s.toString(), null);
					if(password!=null&&password.length()>0&&!password.equals("null")){
						et_pass.setText(password);
						iv_jizhumima.setBackgroundResource(R.drawable.iv_jizhumima_press);
						flag=true;
					}
				}
				
			}
		});
	
	}
	
	
	/**
	 * 做初始化
	 */
	private void initView(){
		btn_back=(Button) findViewById(R.id.Button_back_login);
		btn_login=(Button) findViewById(R.id.Button_login);
		et_name=(EditText) findViewById(R.id.EditText_name_login);
		et_pass=(EditText) findViewById(R.id.EditText_pass_login);
		iv_jizhumima=(ImageView) findViewById(R.id.ImageView_jizhumima_login);
		 
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and routed to chuzhan_GengXinMuBiaoActivity instead of the default
		// handling; MainEvleNexActivityGroup forwards its back key here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			chuzhan_GengXinMuBiaoActivity(this, null);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Built with the no-argument constructor while the activity is constructed, so messages run on
	 * the UI thread's looper, where views and toasts may be touched.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			int what = msg.what;
			Bundle bundle = msg.getData();
			switch (what) {
			case 9://登陆结果
 
				// Dismissed before the result is examined so every path through this case closes
				// it.
				hideLoadingDialog();
				
				if (bundle != null) {
					AllJsonBean allbean = (AllJsonBean) bundle.getSerializable(ConstantUtils.Bundlekey_login);
					if (allbean != null) {
						String status=allbean.getStatus();
						// Only the exact status "yes" counts as success; a null bean or bundle
						// ends in the same failure toast.
						if(status!=null&&status.equals("yes")){
							// Only the first shop record is used; its fields go into ConstantUtils
							// so later requests, such as the activity submission in
							// MarketingManager, can send sp_id and sp_agent.
							ConstantUtils.isLogin=1;
							LoginShangPuBean loginshangpubean=allbean.getResult().getLoginshangpubeanlist().get(0);
							ConstantUtils.loginbean=loginshangpubean;
							ConstantUtils.sp_id=loginshangpubean.getSp_id();
							System.out.println("sp_id:"+ConstantUtils.sp_id);
							ConstantUtils.sp_agent=loginshangpubean.getSp_agent();
							ConstantUtils.sp_name=loginshangpubean.getSp_name();
							ConstantUtils.sp_adress=loginshangpubean.getSp_adress();
							ConstantUtils.sp_tel=loginshangpubean.getSp_tel();
							ConstantUtils.sc_jiage=loginshangpubean.getSc_jiage();
							ConstantUtils.sp_jingdu=loginshangpubean.getJingdu();
							ConstantUtils.sp_weidu=loginshangpubean.getWeidu();
							 
							Bundle bundle_denglutiaozhuan=new Bundle();
							// The record is passed on to chuzhan_GengXinMuBiaoActivity under the
							// key "loginshangpubean".
							bundle_denglutiaozhuan.putSerializable("loginshangpubean", loginshangpubean);
							chuzhan_GengXinMuBiaoActivity(LoginActivity.this,bundle_denglutiaozhuan);
						}else{
							Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
						}
					} else {
						 
						Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
					}
				} else {
					 
					Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
				}
			
				break;

			 
			

			}
		};
	};
}
