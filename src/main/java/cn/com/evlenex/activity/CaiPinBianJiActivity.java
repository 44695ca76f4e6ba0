/*
 * Screen for adding, editing or deleting one dish within a category. onCreate fills the form from
 * the intent extras: category name and id, an optional dish id, name, price and description.
 * listener then wires three buttons. Save posts an add request when no dish id came in and an edit
 * request when one did, and delete posts only when there is a dish id. Each request goes out with
 * the handler, a what code and a bundle key, and the handler's case for that code reads the
 * server's AllJsonBean under the same key. It then shows a toast and, on success, leaves the
 * screen through the same call as the back button.
 */
package cn.com.evlenex.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.evlenex.activity.bean.AllJsonBean;
import cn.com.evlenex.internetrequest.utils.RequestParameter;
import cn.com.evlenex.utils.constantutils.ConstantUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *  编辑菜品界面
 * 
 * */
public class CaiPinBianJiActivity extends AllActivity_kaixinding{
	
	private String TAG = null;
	/**
	 * fenlei_id and caipin_id are kept from the intent so the click handlers can send them. A
	 * caipin_id that is null, empty or the text "null" means the form is for a new dish.
	 */
	private String fenlei_id = null;
	private String caipin_id = null;
	
	private Button btn_back = null;
	private Button btn_baocuncaipin = null;
	private Button btn_shanchucaipin = null;
	
	private TextView tv_fenleiname = null;
	private TextView tv_sp_name = null;
	
	private EditText et_cp_name = null;
	private EditText et_cp_jiage = null;
	private EditText et_cp_about = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		TAG=ConstantUtils.TAG_CaiPinBianJiActivity;
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.caipinbianji);
		initView();
		
		Bundle bundle_fenlei = getIntent().getExtras();
		String fenlei_name = bundle_fenlei.getString("fenlei_name");
		fenlei_id = bundle_fenlei.getString("fenlei_id");
		caipin_id = bundle_fenlei.getString("caipin_id");
		String caipin_name = bundle_fenlei.getString("caipin_name");
		String caipin_jiage = bundle_fenlei.getString("caipin_jiage");
		String caipin_about = bundle_fenlei.getString("caipin_about");
		
		// A value that is null, empty or the literal text "null" leaves its field blank, so a
		// missing extra never shows up as the word null.
		if(caipin_name != null && caipin_name.length()>0 && !caipin_name.equals("null")){
			et_cp_name.setText(caipin_name);
		}
		if(caipin_jiage != null && caipin_jiage.length()>0 && !caipin_jiage.equals("null")){
			et_cp_jiage.setText(caipin_jiage);
		}
		if(caipin_about != null && caipin_about.length()>0 && !caipin_about.equals("null")){
			et_cp_about.setText(caipin_about);
		}
		
		tv_sp_name.setText(ConstantUtils.sp_name);
		tv_fenleiname.setText(fenlei_name);
		
		listener();
	}
	
	private void listener() {
		btn_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				chuzhan_GengXinMuBiaoActivity(CaiPinBianJiActivity.this,null);
			}
		});
		
		btn_baocuncaipin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String cp_name = et_cp_name.getText().toString().trim();
				String cp_jiage = et_cp_jiage.getText().toString().trim();
				String cp_about = et_cp_about.getText().toString().trim();
				
				// Because of trim(), input made only of spaces counts as empty. Name and price are
				// required, but the description may be empty. For example, a price of "  " shows
				// the price toast and sends nothing.
				if(cp_name == null || cp_name.length()<=0 || cp_name.equals("null")){
					Toast.makeText(CaiPinBianJiActivity.this, "菜品名称不能为空", Toast.LENGTH_SHORT).show();
				}else if(cp_jiage == null || cp_jiage.length()<=0 || cp_jiage.equals("null")){
					Toast.makeText(CaiPinBianJiActivity.this, "菜品价格不能为空", Toast.LENGTH_SHORT).show();
				}else{
					// The shop identity from ConstantUtils's static fields goes with every
					// request, followed by the form values and the category id.
					List<RequestParameter> parameter = new ArrayList<RequestParameter>();
					parameter.add(new RequestParameter("sp_agent", ConstantUtils.sp_agent));
					parameter.add(new RequestParameter("sp_id", ConstantUtils.sp_id));
					
					parameter.add(new RequestParameter("name", cp_name));
					parameter.add(new RequestParameter("jiage", cp_jiage));
					parameter.add(new RequestParameter("about", cp_about));

					parameter.add(new RequestParameter("fenlei_id", fenlei_id));
					
					// With no dish id, the add request goes out with what code 7 and the add key.
					// Otherwise the dish id is appended and the edit request uses code 18 and the
					// edit key. Each code and key must match the handler case that reads the
					// reply.
					if(caipin_id == null || caipin_id.length()<=0 || caipin_id.equals("null")){
						sendHttp_Post_Request(CaiPinBianJiActivity.this,ConstantUtils.Http_url_tianjiacaipin, parameter,
								7,handler, ConstantUtils.Bundlekey_tianjiacaipin);
					}else{
						parameter.add(new RequestParameter("cp_id", caipin_id));
						sendHttp_Post_Request(CaiPinBianJiActivity.this,ConstantUtils.Http_url_bianjicaipin, parameter,
								18,handler, ConstantUtils.Bundlekey_bianjicaipin);
					}
					
				}
			}
		});
		
		btn_shanchucaipin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Deleting needs a dish id, so on a new-dish form this branch only shows a toast.
				if(caipin_id == null || caipin_id.length()<=0 || caipin_id.equals("null")){
					Toast.makeText(CaiPinBianJiActivity.this, "您没有选中要删除的菜品", Toast.LENGTH_SHORT).show();
				}else{
					List<RequestParameter> parameter = new ArrayList<RequestParameter>();
					parameter.add(new RequestParameter("sp_agent", ConstantUtils.sp_agent));
					parameter.add(new RequestParameter("sp_id", ConstantUtils.sp_id));
					parameter.add(new RequestParameter("cp_id", caipin_id));
					
					sendHttp_Post_Request(CaiPinBianJiActivity.this,
							ConstantUtils.Http_url_shanchucaipin, parameter,
							15,
							handler,ConstantUtils.Bundlekey_shanchucaipin);
				}
				
				
			}
		});
		
	}
	
	private void initView() {
		btn_back = (Button)findViewById(R.id.Button_back_caidanbianji);
		btn_baocuncaipin = (Button)findViewById(R.id.Button_save_caidanbianji);
		btn_shanchucaipin = (Button)findViewById(R.id.Button_delete_caidanbianji);
		
		tv_fenleiname = (TextView)findViewById(R.id.ImageView_caidanbianji);
		tv_sp_name = (TextView)findViewById(R.id.TextView_name_caidanbianji);
		
		et_cp_name = (EditText)findViewById(R.id.EditText_name_caidanbianji);
		et_cp_jiage = (EditText)findViewById(R.id.EditText_price_caidanbianji);
		et_cp_about = (EditText)findViewById(R.id.EditText_detail_caidanbianji);
	}
	
	/***
	 * Handler处理消息
	 */
	Handler handler = new Handler() {

		// The Handler's no-argument constructor binds it to the looper of the thread that built
		// the activity, so the toasts and the screen change run on the UI thread.
		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;
			Bundle bundle = msg.getData();
			
			// Cases 7, 15 and 18 follow one pattern: hide the loading dialog, read the reply under
			// the key sent with that request, then branch on status. "yes" shows success and
			// leaves the screen, and "no" appends the server's message. Any other status, null
			// included, gets a plain failure toast. A missing bean only hides the dialog.
			switch (what) {
			case 7:
			
				hideLoadingDialog();
				
				if (null != bundle) {
					AllJsonBean allbean = (AllJsonBean) bundle
							.getSerializable(ConstantUtils.Bundlekey_tianjiacaipin);
					if (null != allbean) {
						String status = allbean.getStatus();// 返回状态
						if (status != null && status.equals("yes")) {
							// 成功
							Toast.makeText(CaiPinBianJiActivity.this,"添加菜品成功", Toast.LENGTH_SHORT).show();
							chuzhan_GengXinMuBiaoActivity(CaiPinBianJiActivity.this,null);
						} else if (status != null && status.equals("no")) {
							// 失败
							String message = allbean.getMessage();
							Toast.makeText(CaiPinBianJiActivity.this,"添加菜品失败," + message, Toast.LENGTH_SHORT).show();
						}else{
							Toast.makeText(CaiPinBianJiActivity.this,"添加菜品失败", Toast.LENGTH_SHORT).show();
						}
					}
				}
				
				break;
			case 15:
				
				hideLoadingDialog();
				
				if (null != bundle) {
					AllJsonBean allbean = (AllJsonBean) bundle
							.getSerializable(ConstantUtils.Bundlekey_shanchucaipin);
					if (null != allbean) {
						String status = allbean.getStatus();// 返回状态
						if (status != null && status.equals("yes")) {
							// 成功
							Toast.makeText(CaiPinBianJiActivity.this,"删除菜品成功", Toast.LENGTH_SHORT).show();
							chuzhan_GengXinMuBiaoActivity(CaiPinBianJiActivity.this,null);
						} else if (status != null && status.equals("no")) {
							// 失败
							String message = allbean.getMessage();
							Toast.makeText(CaiPinBianJiActivity.this,"删除菜品失败," + message, Toast.LENGTH_SHORT).show();
						}else{
							Toast.makeText(CaiPinBianJiActivity.this,"删除菜品失败", Toast.LENGTH_SHORT).show();
						}
					}
				}
				
				break;
			case 18:
				
				hideLoadingDialog();
				
				if (null != bundle) {
					AllJsonBean allbean = (AllJsonBean) bundle
							.getSerializable(ConstantUtils.Bundlekey_bianjicaipin);
					if (null != allbean) {
						String status = allbean.getStatus();// 返回状态
						if (status != null && status.equals("yes")) {
							// 成功
							Toast.makeText(CaiPinBianJiActivity.this,"编辑菜品成功", Toast.LENGTH_SHORT).show();
							chuzhan_GengXinMuBiaoActivity(CaiPinBianJiActivity.this,null);
						} else if (status != null && status.equals("no")) {
							// 失败
							String message = allbean.getMessage();
							Toast.makeText(CaiPinBianJiActivity.this,"编辑菜品失败," + message, Toast.LENGTH_SHORT).show();
						}else{
							Toast.makeText(CaiPinBianJiActivity.this,"编辑菜品失败", Toast.LENGTH_SHORT).show();
						}
					}
				}
				
				break;
			
			default:
				break;
			}
		}
	};
	
}
