/*
 * Edits the logged-in shop's details on the register layout, starting from values held in
 * ConstantUtils. The submit button validates the fields and posts an update that also carries
 * sp_agent, sp_id and the coordinates from ConstantUtils; the map button and onNewIntent change
 * those coordinates. The reply returns on handler as message 20. On success the edited text is
 * written back to ConstantUtils, so other screens read the new values.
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

public class UpdateInfoActivity extends AllActivity_kaixinding {
	/**** 获得当前Tag */
	private String Tag = "";
	private Button btn_back, btn_submit, btn_update;

	private EditText et_name, et_pass, et_pass_agin, et_phone, et_add, et_songcanfei;
	private TextView tv_jingdu, tv_weidu, tv_pass;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before initView so its check labels the password row 设置新密码.
		Tag = ConstantUtils.Tag_UpdateInfoActivity;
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
				// Same key_map payload as the register screen: an empty ShangPuBean list inside an
				// untyped outer list.
				Bundle bundle_map = new Bundle();
				ArrayList<ShangPuBean> map_shangpubean = new ArrayList<ShangPuBean>();
				ArrayList Arraylist_map_shangpubean = new ArrayList();
				Arraylist_map_shangpubean.add(map_shangpubean);
				bundle_map.putParcelableArrayList("key_map", Arraylist_map_shangpubean);// 存入改行对象数据
				// 跳转到地图界面
				ruzhan_SaveCurrentActivity(UpdateInfoActivity.this,
						ConstantUtils.TAG_DiTu_BaiDuMapActivity,
						DiTu_BaiDuMapActivity.class, bundle_map);
			}
		});
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				chuzhan_GengXinMuBiaoActivity(UpdateInfoActivity.this, null);

			}
		});

		btn_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				List<RequestParameter> parameter = new ArrayList<RequestParameter>();
				// Coordinates come from ConstantUtils.sp_jingdu and sp_weidu, which onNewIntent
				// keeps in step with the labels, not from the labels themselves.
				parameter.add(new RequestParameter("sp_agent", ConstantUtils.sp_agent));
				parameter.add(new RequestParameter("sp_jingdu",  ConstantUtils.sp_jingdu));
				parameter.add(new RequestParameter("sp_weidu", ConstantUtils.sp_weidu));
				parameter.add(new RequestParameter("sp_id", ConstantUtils.sp_id));

				String name = et_name.getText().toString().trim();
				String password = et_pass.getText().toString().trim();
				String pass = et_pass_agin.getText().toString().trim();
				String sp_tel = et_phone.getText().toString().trim();
				String sp_adress = et_add.getText().toString().trim();
				String sc_jiage = et_songcanfei.getText().toString().trim();
				// Name, phone and address are required and checked in that order; the first empty
				// one shows a toast and returns before anything is sent.
				if (name == null || name.equals("")) {
					Toast.makeText(UpdateInfoActivity.this, "店铺名称不能为空", Toast.LENGTH_SHORT).show();
					return;
				} else {
					parameter.add(new RequestParameter("name", name));
				}
				// 两次密码都填写时才修改密码
				if (password != null && !password.equals("") && pass != null && !pass.equals("")) {
					if (!password.equals(pass)) {
						Toast.makeText(UpdateInfoActivity.this, "两次密码必须一致", Toast.LENGTH_SHORT).show();
						return;
					} else {
						parameter.add(new RequestParameter("sp_password", pass));
					}
				}

				if (sp_tel == null || sp_tel.equals("")) {
					Toast.makeText(UpdateInfoActivity.this, "店铺电话不能为空", Toast.LENGTH_SHORT).show();
					return;
				} else {
					parameter.add(new RequestParameter("sp_tel", sp_tel));
				}
				if (sp_adress == null || sp_adress.equals("")) {
					Toast.makeText(UpdateInfoActivity.this, "店铺地址不能为空", Toast.LENGTH_SHORT).show();
					return;
				} else {
					parameter.add(new RequestParameter("sp_adress", sp_adress));
				}
				// A blank fee is sent as 0.
				if (sc_jiage == null || sc_jiage.equals("")) {
					parameter.add(new RequestParameter("sc_jiage", "0"));
				} else {
					parameter.add(new RequestParameter("sc_jiage", sc_jiage));
				}
				// 20 and Bundlekey_update pair with case 20 in handler.
				sendHttp_Post_Request(UpdateInfoActivity.this,
						ConstantUtils.Http_url_update, parameter,20, handler,
						ConstantUtils.Bundlekey_update);

			}
		});

	}

	private void initView() {
		btn_back = (Button) findViewById(R.id.Button_back_register);
		btn_submit = (Button) findViewById(R.id.Button_submit_register);
		btn_update = (Button) findViewById(R.id.Button_update_register);

		et_name = (EditText) findViewById(R.id.EditText_name_register);
		// Each field is prefilled from ConstantUtils; the password fields start empty, so by
		// default no sp_password is sent.
		et_name.setText(ConstantUtils.sp_name);
		et_pass = (EditText) findViewById(R.id.EditText_pass_register);
		et_pass_agin = (EditText) findViewById(R.id.EditText_pass_agin_register);
		et_phone = (EditText) findViewById(R.id.EditText_phone_register);
		et_phone.setText(ConstantUtils.sp_tel);
		et_add = (EditText) findViewById(R.id.EditText_add_register);
		et_add.setText(ConstantUtils.sp_adress);
		et_songcanfei = (EditText) findViewById(R.id.EditText_songcanfei_register);
		et_songcanfei.setText(ConstantUtils.sc_jiage);

		tv_jingdu = (TextView) findViewById(R.id.TextView_jingdu_register);
		// The coordinate labels show the same sp_ fields that submit sends.
		tv_jingdu.setText(ConstantUtils.sp_jingdu);
		tv_weidu = (TextView) findViewById(R.id.TextView_weidu_register);
		tv_weidu.setText(ConstantUtils.sp_weidu);
		tv_pass = (TextView) findViewById(R.id.TextView_pass_register);

		if (Tag.equals(ConstantUtils.Tag_UpdateInfoActivity)) {
			tv_pass.setText("设置新密码");
		} 
	}

	/***** 让Activity实现再次进入时（该Activity已处于栈顶），不再初始化该Activity中的数据 ****/
	@Override
	public void onNewIntent(Intent newIntent) {
		setIntent(newIntent);
		Bundle bundle = newIntent.getExtras();
		if (bundle != null) {
			String point_jingdu = bundle.getString("point_jingdu");
			String point_weidu = bundle.getString("point_weidu");
			// Both values must be present, non-empty and not the text null; when they pass, they
			// replace both labels and ConstantUtils.sp_jingdu and sp_weidu, which the next submit
			// sends.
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
			case 20:
				// Hidden for every message 20, even when no toast follows.
				hideLoadingDialog();
				if (bundle != null) {
					AllJsonBean allbean = (AllJsonBean) bundle
							.getSerializable(ConstantUtils.Bundlekey_update);
					if (allbean != null) {
						String status = allbean.getStatus();
						if (status != null && !status.equals("")) {
							System.out.println(status);
							if (status.equals("yes")) {
								Toast.makeText(UpdateInfoActivity.this, "修改信息成功",
										Toast.LENGTH_SHORT).show();
								// After a successful update the details that were sent are written
								// back to ConstantUtils.
								ConstantUtils.sp_name=et_name.getText().toString().trim();
								// The fields are read when the reply arrives, not when the request
								// was built.
								ConstantUtils.sp_tel=et_phone.getText().toString().trim();
								// The fee is stored as the field's text, so a blank field stores
								// an empty string although 0 was sent.
								ConstantUtils.sc_jiage=et_songcanfei.getText().toString().trim();
								ConstantUtils.sp_adress=et_add.getText().toString().trim();
								// Puts the trimmed address back into the field.
								et_add.setText(ConstantUtils.sp_adress);
							} else {
								// Any status other than yes shows the server's message after
								// 修改信息失败; a null or empty status shows 加载失败 instead.
								Toast.makeText(UpdateInfoActivity.this,
										"修改信息失败,"+allbean.getMessage(), Toast.LENGTH_SHORT)
										.show();
							}
						} else {
							Toast.makeText(UpdateInfoActivity.this, "加载失败",
									Toast.LENGTH_SHORT).show();
						}
					}
				}
				break;
			}
		}

	};

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key is consumed and leaves through the same base-class call as btn_back.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			chuzhan_GengXinMuBiaoActivity(this, null);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
