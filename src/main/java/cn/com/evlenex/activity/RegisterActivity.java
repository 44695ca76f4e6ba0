/*
 * Collects a new shop's name, password, phone, address, delivery fee and map coordinates, checks
 * them and posts them as a registration request. onCreate sets Tag first, then builds the views
 * and wires three buttons: one opens the map screen, one leaves the screen and one submits. The
 * map screen's answer comes back through onNewIntent, which replaces the shown coordinates and the
 * shared ConstantUtils fields. The reply to the post arrives on handler as message 8 and ends in a
 * toast.
 */
package cn.com.evlenex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.evlenex.activity.bean.AllJsonBean;
import cn.com.evlenex.activity.bean.ShangPuBean;
import cn.com.evlenex.internetrequest.utils.RequestParameter;
import cn.com.evlenex.utils.constantutils.ConstantUtils;

import java.util.ArrayList;
import java.util.List;

public class RegisterActivity extends AllActivity_kaixinding {
	/**** 获得当前Tag */
	private String Tag = "";
	private Button btn_back, btn_submit, btn_update;

	private EditText et_name, et_pass, et_pass_agin, et_phone, et_add, et_songcanfei;
	private TextView tv_jingdu, tv_weidu, tv_pass;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Tag is assigned before super.onCreate and initView, so the check in initView sees the
		// register value and labels the password row 设置密码.
		Tag = ConstantUtils.Tag_RegisterActivity;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		setShuPing();
		initView();
		listener();
	}

	private void listener() {
		btn_update.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The map screen receives one element under key_map: an empty ShangPuBean list
				// wrapped in an untyped outer list.
				Bundle bundle_map = new Bundle();
				ArrayList<ShangPuBean> map_shangpubean = new ArrayList<ShangPuBean>();
				ArrayList Arraylist_map_shangpubean = new ArrayList();
				Arraylist_map_shangpubean.add(map_shangpubean);
				bundle_map.putParcelableArrayList("key_map", Arraylist_map_shangpubean);// 存入改行对象数据
				// 跳转到地图界面
				ruzhan_SaveCurrentActivity(RegisterActivity.this,
						ConstantUtils.TAG_DiTu_BaiDuMapActivity,
						DiTu_BaiDuMapActivity.class, bundle_map);
			}
		});
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Leaves through the base class's chuzhan_GengXinMuBiaoActivity, the same call the
				// hardware back key makes in onKeyDown.
				chuzhan_GengXinMuBiaoActivity(RegisterActivity.this, null);

			}
		});

		btn_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Token and coordinates go in first; the coordinates are read from the two
				// TextViews, so they are whatever initView or the latest onNewIntent put there.
				List<RequestParameter> parameter = new ArrayList<RequestParameter>();
				parameter.add(new RequestParameter("token", ConstantUtils.token));
				parameter.add(new RequestParameter("sp_jingdu", tv_jingdu.getText().toString().trim()));
				parameter.add(new RequestParameter("sp_weidu", tv_weidu.getText().toString().trim()));

				String name = et_name.getText().toString().trim();
				String password = et_pass.getText().toString().trim();
				String pass = et_pass_agin.getText().toString().trim();
				String sp_tel = et_phone.getText().toString().trim();
				String sp_adress = et_add.getText().toString().trim();
				String sc_jiage = et_songcanfei.getText().toString().trim();
				// Checks run in field order, and the first failure shows its toast and returns, so
				// no request is sent; for example a blank name stops here even if every other
				// field is filled.
				if (name == null || name.equals("")) {
					Toast.makeText(RegisterActivity.this, "店铺名称不能为空", Toast.LENGTH_SHORT).show();
					return;
				} else {
					parameter.add(new RequestParameter("name", name));
				}
				// Both password fields must be filled and equal; only then is the second one sent
				// as sp_password.
				if (password == null || password.equals("") || pass == null || pass.equals("")) {
					Toast.makeText(RegisterActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
					return;
				} else if (!password.equals(pass)) {
					Toast.makeText(RegisterActivity.this, "两次密码必须一致", Toast.LENGTH_SHORT).show();
					return;
				} else {
					parameter.add(new RequestParameter("sp_password", pass));
				}

				if (sp_tel == null || sp_tel.equals("")) {
					Toast.makeText(RegisterActivity.this, "店铺电话不能为空", Toast.LENGTH_SHORT).show();
					return;
				} else {
					parameter.add(new RequestParameter("sp_tel", sp_tel));
				}
				if (sp_adress == null || sp_adress.equals("")) {
					Toast.makeText(RegisterActivity.this, "店铺地址不能为空", Toast.LENGTH_SHORT).show();
					return;
				} else {
					parameter.add(new RequestParameter("sp_adress", sp_adress));
				}
				// The delivery fee is optional: a blank field is sent as sc_jiage=0.
				if (sc_jiage == null || sc_jiage.equals("")) {
					parameter.add(new RequestParameter("sc_jiage", "0"));
				} else {
					parameter.add(new RequestParameter("sc_jiage", sc_jiage));
				}
				// The 8 and Bundlekey_register passed here are what handler's case 8 reads back,
				// so they must be changed together.
				sendHttp_Post_Request(RegisterActivity.this,
						ConstantUtils.Http_url_register, parameter,8, handler,
						ConstantUtils.Bundlekey_register);

			}
		});

	}

	private void initView() {
		btn_back = (Button) findViewById(R.id.Button_back_register);
		btn_submit = (Button) findViewById(R.id.Button_submit_register);
		btn_update = (Button) findViewById(R.id.Button_update_register);

		et_name = (EditText) findViewById(R.id.EditText_name_register);
		et_pass = (EditText) findViewById(R.id.EditText_pass_register);
		et_pass_agin = (EditText) findViewById(R.id.EditText_pass_agin_register);
		et_phone = (EditText) findViewById(R.id.EditText_phone_register);
		et_add = (EditText) findViewById(R.id.EditText_add_register);
		et_songcanfei = (EditText) findViewById(R.id.EditText_songcanfei_register);

		tv_jingdu = (TextView) findViewById(R.id.TextView_jingdu_register);
		// Coordinates start from ConstantUtils.jingdu and weidu, not from the sp_ fields that
		// onNewIntent writes.
		tv_jingdu.setText(ConstantUtils.jingdu);
		tv_weidu = (TextView) findViewById(R.id.TextView_weidu_register);
		tv_weidu.setText(ConstantUtils.weidu);
		tv_pass = (TextView) findViewById(R.id.TextView_pass_register);

		if (Tag.equals(ConstantUtils.Tag_RegisterActivity)) {
			tv_pass.setText("设置密码");
		} 
	}

	/***** 让Activity实现再次进入时（该Activity已处于栈顶），不再初始化该Activity中的数据 ****/
	@Override
	public void onNewIntent(Intent newIntent) {
		// setIntent makes later getIntent calls see the map screen's result instead of the intent
		// that first launched the screen.
		setIntent(newIntent);
		Bundle bundle = newIntent.getExtras();
		if (bundle != null) {
			String point_jingdu = bundle.getString("point_jingdu");
			String point_weidu = bundle.getString("point_weidu");
			// Both values must be present, non-empty and not the text null before either is used;
			// for example a set point_jingdu with point_weidu equal to "null" leaves both labels
			// and ConstantUtils untouched.
			if (point_jingdu != null && point_jingdu.length() > 0
					&& !point_jingdu.equals("null") && point_weidu != null
					&& point_weidu.length() > 0 && !point_weidu.equals("null")) {
				tv_jingdu.setText(point_jingdu);// 显示经度
				ConstantUtils.sp_jingdu = point_jingdu;
				tv_weidu.setText(point_weidu);// 显示纬度
				ConstantUtils.sp_weidu = point_weidu;
			}
		}
		super.onNewIntent(newIntent);
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			int what = msg.what;
			Bundle bundle = msg.getData();
			switch (what) {
			case 8:
				// The loading dialog is hidden for every message 8, even when the bundle or bean
				// is missing and no toast follows.
				hideLoadingDialog();
				if (bundle != null) {
					AllJsonBean allbean = (AllJsonBean) bundle
							.getSerializable(ConstantUtils.Bundlekey_register);
					if (allbean != null) {
						String status = allbean.getStatus();
						// A null or empty status shows 加载失败; yes shows success; any other status
						// shows the failure text with the server's message appended.
						if (status != null && !status.equals("")) {
							System.out.println(status);
							if (status.equals("yes")) {
								Toast.makeText(RegisterActivity.this, "注册成功",
										Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(RegisterActivity.this,
										"注册失败,"+allbean.getMessage(), Toast.LENGTH_SHORT)
										.show();
							}
						} else {
							Toast.makeText(RegisterActivity.this, "加载失败",
									Toast.LENGTH_SHORT).show();
						}
					}
				}
				break;
			}
		}

	};

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Consumes the back key by returning true, so the default back handling is skipped and the
		// base class's exit runs instead; other keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			chuzhan_GengXinMuBiaoActivity(this, null);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
