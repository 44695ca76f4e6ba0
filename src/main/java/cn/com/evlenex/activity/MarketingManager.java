/*
 * Shows two server texts and lets a logged-in shop submit activity text or pass it on for sharing.
 * onCreate sends two requests to the text URL, action "tuiguang" with tag 23 and "tishi" with tag
 * 230. Both replies use the same bundle key, so handler tells them apart only by tag. Submission
 * posts the entered text with sp_id and sp_agent, which LoginActivity stores in ConstantUtils on
 * success, and its reply is handled as tag 10.
 */
package cn.com.evlenex.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.evlenex.activity.bean.AllJsonBean;
import cn.com.evlenex.activity.bean.TextBean;
import cn.com.evlenex.internetrequest.utils.RequestParameter;
import cn.com.evlenex.utils.constantutils.ConstantUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 营销管理
 *
 */
public class MarketingManager extends AllActivity_kaixinding {
	private Button btn_back,btn_submit;
	private EditText et_content;
	private ImageView iv_sina;
	/**
	 * tv_tuiguang receives the text from tag 23 and tv_tishi the text from tag 230.
	 */
	private TextView tv_tuiguang,tv_tishi;
	private String Tag="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Tag=ConstantUtils.Tag_MarketingManager;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.marketingmanager);
		setShuPing();
		initView();
		listener();
		// Both requests are sent after initView because their handler cases write into tv_tuiguang
		// and tv_tishi.
		getText();
		getTiShi();
	}
	
	public void getText(){
		List<RequestParameter> parameter = new ArrayList<RequestParameter>();
		parameter.add(new RequestParameter("action", "tuiguang"));
		 sendHttp_Post_Request(this, ConstantUtils.Http_url_txt, parameter, 23, handler, ConstantUtils.Bundlekey_text);
	
	}
	public void getTiShi(){
		List<RequestParameter> parameter = new ArrayList<RequestParameter>();
		parameter.add(new RequestParameter("action", "tishi"));
		 sendHttp_Post_Request(this, ConstantUtils.Http_url_txt, parameter, 230, handler, ConstantUtils.Bundlekey_text);
	
	}
	
	private void listener(){
		btn_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 
					chuzhan_GengXinMuBiaoActivity(MarketingManager.this, null);
			 
			}
		});
		btn_submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getHuoDong();

			}
		});
		iv_sina.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The trimmed text travels through the ConstantUtils.content static because the
				// bundle passed on is null; emptiness is not checked on this path.
				String content=et_content.getText().toString().trim();
				ConstantUtils.content=content;
				ruzhan_SaveCurrentActivity(MarketingManager.this, ConstantUtils.Tag_WebViewFenXaingActivity, WebViewFenXaingActivity.class, null);

			}
		});
	
	}
	public void getHuoDong(){
		
		
		String huodong = et_content.getText().toString().trim();
		// Trimmed text that is empty gets a toast and no request; e.g. "   " trims to "" and is
		// refused.
		if(huodong!=null&&!huodong.equals(""))
		{
			List<RequestParameter> parameter = new ArrayList<RequestParameter>();
			// sp_id and sp_agent come from the login reply; before a successful login they hold
			// whatever ConstantUtils starts with.
			parameter.add(new RequestParameter("sp_id", ConstantUtils.sp_id));
			parameter.add(new RequestParameter("sp_agent", ConstantUtils.sp_agent));
			parameter.add(new RequestParameter("huodong", huodong));
			sendHttp_Post_Request(this, ConstantUtils.Http_url_huodong, parameter, 10, handler, ConstantUtils.Bundlekey_huodong);
	
		}else
		{
			Toast.makeText(this, "请填写要提交的活动", Toast.LENGTH_SHORT).show();
		}
		
	}
	
	
	/**
	 * 做初始化
	 */
	private void initView(){
		btn_back=(Button) findViewById(R.id.Button_back_marketingmanager);
		btn_submit=(Button) findViewById(R.id.Button_submit_marketingmanager);
		et_content=(EditText) findViewById(R.id.EditText_content_marketingmanager);
		iv_sina=(ImageView) findViewById(R.id.ImageView_sina_marketingmanager);
		tv_tishi=(TextView) findViewById(R.id.TextView_tishi_content_marketmanager);
		tv_tuiguang=(TextView) findViewById(R.id.TextView_tuiguang_content_marketmanager);
		 
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and routed to chuzhan_GengXinMuBiaoActivity, matching the back button;
		// the group forwards its back key here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			chuzhan_GengXinMuBiaoActivity(this, null);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Created during construction like LoginActivity's handler, so it runs on the UI thread; any
	 * tag other than 23, 230 and 10 is ignored.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			int what = msg.what;
			Bundle bundle = msg.getData();
			switch (what) {
			case 23://推广
 
				hideLoadingDialog();
				if (bundle != null) {
					AllJsonBean allbean = (AllJsonBean) bundle.getSerializable(ConstantUtils.Bundlekey_text);
					if (allbean != null) {
						
						// Only the first TextBean is shown; an empty list gives the load-failure
						// toast, while a null bundle or bean leaves the text unchanged with no
						// message.
						TextBean txtBean=allbean.getResult().getTxtBean().isEmpty()?null:allbean.getResult().getTxtBean().get(0);
						if(txtBean!=null){
							
							tv_tuiguang.setText(txtBean.getTuiguang());
						}else{
							Toast.makeText(MarketingManager.this, "加载失败", Toast.LENGTH_SHORT).show();
						}
					} 
				}
			
				break;

			 
			case 230://提示
				 
				hideLoadingDialog();
				
				if (bundle != null) {
					AllJsonBean allbean = (AllJsonBean) bundle.getSerializable(ConstantUtils.Bundlekey_text);
					if (allbean != null) {
						 
						// The prompt reply is parsed like the promotion reply but fills tv_tishi
						// from getTishi.
						TextBean txtBean=allbean.getResult().getTxtBean().isEmpty()?null:allbean.getResult().getTxtBean().get(0);
						if(txtBean!=null){
							
							tv_tishi.setText(txtBean.getTishi());
						}else{
							Toast.makeText(MarketingManager.this, "加载失败", Toast.LENGTH_SHORT).show();
						}
					} 
				}
			
				break;

			case 10://营销提交
				 
					// Hidden first, as in the other cases, so the dialog closes whatever the
					// reply.
					hideLoadingDialog();
					
					if (bundle != null) {
						AllJsonBean allbean = (AllJsonBean) bundle.getSerializable(ConstantUtils.Bundlekey_huodong);
						if (allbean != null) {
							String status=allbean.getStatus();
							
							// A null or empty status shows the load-failure toast; "yes" shows
							// success, and any other status shows the submit-failure toast with
							// the server's message appended.
							if(status!=null&&!status.equals("")){
								System.out.println(status);
								if(status.equals("yes")){
									Toast.makeText(MarketingManager.this, "提交成功", Toast.LENGTH_SHORT).show();
									 
								}else{
									Toast.makeText(MarketingManager.this, "提交失败,"+allbean.getMessage(), Toast.LENGTH_SHORT).show();
								}
								
							}else{
								Toast.makeText(MarketingManager.this, "加载失败", Toast.LENGTH_SHORT).show();
							}
						} 
					}
				
					break;
			 
			

			}
		};
	};
}
