/*
 * Shows a shop's statistics list and a hint text, fetched by two posts that onCreate starts
 * together. The statistics post sends sp_id and sp_agent from ConstantUtils and returns as message
 * 22; the hint post sends action=tishi and returns as message 230. Both replies come back through
 * handler, each read from its own bundle key, and each hides the loading dialog when it arrives.
 */
package cn.com.evlenex.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.evlenex.activity.adapter.StatisticsAdapter;
import cn.com.evlenex.activity.bean.AllJsonBean;
import cn.com.evlenex.activity.bean.StatisticsBean;
import cn.com.evlenex.activity.bean.TextBean;
import cn.com.evlenex.internetrequest.utils.RequestParameter;
import cn.com.evlenex.utils.constantutils.ConstantUtils;

import java.util.ArrayList;
import java.util.List;

public class StatisticsActivity extends AllActivity_kaixinding {
	/**** 获得当前Tag */
	private String Tag = "";
	private Button btn_back;
	private ListView listView;
	private TextView tv_detatil, tv_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Tag = ConstantUtils.Tag_StatisticsActivity;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.statistics);
		setShuPing();
		initView();
		listener();
		getStatistics();
		getTiShi();
	}
	
	/**
	 * Requests the hint text; the 230 and Bundlekey_text here must match case 230 in handler.
	 */
	public void getTiShi() {
		List<RequestParameter> parameter = new ArrayList<RequestParameter>();
		parameter.add(new RequestParameter("action", "tishi"));
		sendHttp_Post_Request(StatisticsActivity.this,
				ConstantUtils.Http_url_txt, parameter, 230, handler,
				ConstantUtils.Bundlekey_text);
	}

	/**
	 * Requests the statistics for the shop held in ConstantUtils; 22 and Bundlekey_chaxun pair
	 * with case 22 in handler.
	 */
	private void getStatistics() {
		List<RequestParameter> parameter = new ArrayList<RequestParameter>();
		parameter
				.add(new RequestParameter("sp_id", ConstantUtils.sp_id));
		parameter
				.add(new RequestParameter("sp_agent", ConstantUtils.sp_agent));
		sendHttp_Post_Request(StatisticsActivity.this,
				ConstantUtils.Http_url_chaxun, parameter, 22, handler,
				ConstantUtils.Bundlekey_chaxun);
	}

	private void listener() {

		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				chuzhan_GengXinMuBiaoActivity(StatisticsActivity.this, null);
			}
		});
	}

	private void initView() {
		btn_back = (Button) findViewById(R.id.Button_back_statistics);
		listView = (ListView) findViewById(R.id.ListView_statistics);
		tv_detatil=(TextView)findViewById(R.id.TextView_tishi_info);
		tv_name=(TextView)findViewById(R.id.TextView_name_statistics);
		// The title shows ConstantUtils.sp_name as it is when the screen is created.
		tv_name.setText(ConstantUtils.sp_name);
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			int what = msg.what;
			Bundle bundle = msg.getData();
			switch (what) {
			
			case 22:
				hideLoadingDialog();
				if (bundle != null) {
					AllJsonBean allbean = (AllJsonBean) bundle
							.getSerializable(ConstantUtils.Bundlekey_chaxun);
					if (allbean != null) {
						String status = allbean.getStatus();
						// Only a yes status fills the list; any other status, or a missing bean,
						// leaves the list as it was and shows no toast.
						if (status != null
								&& status.equals("yes")) {
							// A new StatisticsAdapter replaces any earlier one, so the list shows
							// only this reply's rows.
							ArrayList<StatisticsBean> statisticsBeans = allbean
									.getResult().getStatisticsBean();
							StatisticsAdapter adapter = new StatisticsAdapter(
									StatisticsActivity.this, statisticsBeans);
							listView.setAdapter(adapter);
						}
					}
				}
				break;
			
			case 230:

				// Hidden whether or not the hint text loads.
				hideLoadingDialog();
				if (bundle != null) {
					AllJsonBean allbean = (AllJsonBean) bundle
							.getSerializable(ConstantUtils.Bundlekey_text);
					if (allbean != null) {
						// Only the first text entry is shown; a reply without one shows 加载失败.
						TextBean txtBean = allbean.getResult().getTxtBean().isEmpty() ? null
								: allbean.getResult().getTxtBean().get(0);
						if (txtBean != null) {
							tv_detatil.setText(txtBean.getTishi());
						} else {
							Toast.makeText(StatisticsActivity.this, "加载失败",
									Toast.LENGTH_SHORT).show();
						}
					}
				}
				break;
			}
		}
	};

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key is consumed and routed to the same base-class exit as btn_back.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			chuzhan_GengXinMuBiaoActivity(this, null);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
