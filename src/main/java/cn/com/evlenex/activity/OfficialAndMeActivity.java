/*
 * Shows a chat-style list of messages exchanged with the service desk and lets the user send new
 * ones. Three request methods and the send button post to the server with a message code and a
 * bundle key. The handler matches that code and reads the result bean from the bundle under that
 * key. A tapped header prepends an older page, and the footer or a successful send appends entries
 * newer than the last shown kf_id. The fields page and pagecount carry paging state between the
 * handler and the header click.
 */
package cn.com.evlenex.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.evlenex.activity.adapter.OfficialAndMeAdapter;
import cn.com.evlenex.activity.bean.AllJsonBean;
import cn.com.evlenex.activity.bean.KeFuDuiHuanBean;
import cn.com.evlenex.internetrequest.utils.RequestParameter;
import cn.com.evlenex.utils.constantutils.ConstantUtils;

import java.util.ArrayList;
import java.util.List;

public class OfficialAndMeActivity extends AllActivity_kaixinding{
	private Button btn_back;
	private TextView tv_send;
	private ListView listView;
	private EditText et_content;
	private TextView tv_dianming;
	
	private String Tag="";
	/**
	 * Page numbers are kept as integer strings. The header click parses them with Integer.valueOf,
	 * so they must stay numeric. With the starting pagecount of "1", no older page can be asked
	 * for until case 12 or 121 stores the server's values.
	 */
	private String page="1";
	private String pagecount="1";
	private View footerview_shuaxin=null;//刷新新的对话内容
	private View headerview_gengduo=null;//查看更多的对话内容
	private TextView tv_more;
//data	
	private OfficialAndMeAdapter adapter_woyuguanfang=null;
	
	/**
	 * Entries in display order, oldest first. The handler changes this list and then calls
	 * notifyDataSetChanged on the adapter built from it.
	 */
	private ArrayList<KeFuDuiHuanBean> list_kefuduihua=new ArrayList<KeFuDuiHuanBean>();
//handler
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Runs on the looper of the thread that built the activity, so the list and adapter
			// are only changed there.
			int what=msg.what;
			Bundle bundle=msg.getData();

			// Each case number equals the code given to sendHttp_Post_Request, and each case reads
			// the bundle key sent with that code. Every case first hides the loading dialog,
			// whatever the outcome.
			switch (what) {
			case 12://获取最新对话内容列表->对话
				hideLoadingDialog();

				if(bundle!=null){
					AllJsonBean allbean=(AllJsonBean) bundle.getSerializable(ConstantUtils.Bundlekey_duihua);
					if(allbean!=null){
						String status=allbean.getStatus();
						if(status!=null&&status.equals("yes")){
							//为了获取更多的对话记录data
							OfficialAndMeActivity.this.page=allbean.getResult().getKefuliebiaolist().getPage();
							OfficialAndMeActivity.this.pagecount=allbean.getResult().getKefuliebiaolist().getPagecount();

							ArrayList<KeFuDuiHuanBean> listDuiHua=allbean.getResult().getKefuliebiaolist().getKeFuDuiHuanBean();
							// The first load appends in server order after anything already
							// listed.
							for(int i=0;i<listDuiHua.size();i++){
								OfficialAndMeActivity.this.list_kefuduihua.add(listDuiHua.get(i));
							}
							
							if(listDuiHua.size()==0){
								Toast.makeText(OfficialAndMeActivity.this, "当前为最新消息", Toast.LENGTH_SHORT).show();
							}
							
							//适配器数据改变
							adapter_woyuguanfang.notifyDataSetChanged();
						}
					}
				}
				
				break;
			case 13://发送最新对话->发送
				hideLoadingDialog();

				if(bundle!=null){
					AllJsonBean allbean=(AllJsonBean) bundle.getSerializable(ConstantUtils.Bundlekey_send);
					if(allbean!=null){
						String status=allbean.getStatus();
						if(status!=null&&status.equals("yes")){
							Toast.makeText(OfficialAndMeActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
							
							//有对话记录就刷新，没对话记录直接获取最新对话记录
							if(OfficialAndMeActivity.this.list_kefuduihua.size()>0){
								// The last entry's kf_id marks the newest message held, so only
								// newer ones are fetched. This is the same path as the footer
								// click.
								KeFuDuiHuanBean mbean=list_kefuduihua.get(list_kefuduihua.size()-1);
								OfficialAndMeActivity.this.getDuiHuaList_shuaxin(mbean.getKf_id());
							}else{
								// With an empty list there is no kf_id to start from, so the
								// current page is loaded again through case 12.
								OfficialAndMeActivity.this.getDuiHuaList(OfficialAndMeActivity.this.page);
							}
							//清空输入框
							et_content.setText("");
						}else{
							Toast.makeText(OfficialAndMeActivity.this, "发送失败,"+allbean.getMessage(), Toast.LENGTH_SHORT).show();
						}
					}
				}
				
				break;
			case 121://获取更多对话内容列表->对话
				hideLoadingDialog();

				if(bundle!=null){
					AllJsonBean allbean=(AllJsonBean) bundle.getSerializable(ConstantUtils.Bundlekey_duihua_gengduo);
					if(allbean!=null){
						String status=allbean.getStatus();
						if(status!=null&&status.equals("yes")){
							//为了获取更多的对话记录data
							OfficialAndMeActivity.this.page=allbean.getResult().getKefuliebiaolist().getPage();
							OfficialAndMeActivity.this.pagecount=allbean.getResult().getKefuliebiaolist().getPagecount();

							ArrayList<KeFuDuiHuanBean> listDuiHua=allbean.getResult().getKefuliebiaolist().getKeFuDuiHuanBean();
							// Walking backwards while inserting at index 0 keeps the page's own
							// order. For example, [a,b,c] becomes c, then b,c, then a,b,c, all in
							// front of the existing entries.
							for(int i=listDuiHua.size()-1;i>=0;i--){
								OfficialAndMeActivity.this.list_kefuduihua.add(0, listDuiHua.get(i));
							}
							
							if(listDuiHua.size()==0){
								Toast.makeText(OfficialAndMeActivity.this, "当前为最后一页", Toast.LENGTH_SHORT).show();
							}
							//适配器数据改变
							adapter_woyuguanfang.notifyDataSetChanged();
						}
					}
				}

				
				break;
			case 122://刷新新的对话内容
				hideLoadingDialog();

				if(bundle!=null){
					AllJsonBean allbean=(AllJsonBean) bundle.getSerializable(ConstantUtils.Bundlekey_duihua_shuaxin);
					if(allbean!=null){
						String status=allbean.getStatus();
						if(status!=null&&status.equals("yes")){
							// Unlike cases 12 and 121, this refresh leaves page and pagecount
							// unchanged. The kf_id request carries no paging data to store.
							ArrayList<KeFuDuiHuanBean> listDuiHua=allbean.getResult().getKefuliebiaolist().getKeFuDuiHuanBean();
							for(int i=0;i<listDuiHua.size();i++){
								OfficialAndMeActivity.this.list_kefuduihua.add(listDuiHua.get(i));
							}

							if(listDuiHua.size()==0){
								Toast.makeText(OfficialAndMeActivity.this, "当前为最新消息", Toast.LENGTH_SHORT).show();
							}
							//适配器数据改变
							adapter_woyuguanfang.notifyDataSetChanged();
						}
					}
				}
				
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.Tag=ConstantUtils.Tag_OfficialAndMeActivity;
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.officialandme);
		
		this.setShuPing();//设置竖屏
		
		initView();
		// Header and footer are inflated from one layout and told apart only by the text set on
		// each.
		footerview_shuaxin=LayoutInflater.from(this).inflate(R.layout.jiazaigengduo_footerview, null);
		TextView tv_shuaxin=(TextView) footerview_shuaxin.findViewById(R.id.TextView_jiazaigengduo_footerview);
		tv_shuaxin.setText("点击刷新");
		

		headerview_gengduo=LayoutInflater.from(this).inflate(R.layout.jiazaigengduo_footerview, null);
		TextView tv_gengduo=(TextView) headerview_gengduo.findViewById(R.id.TextView_jiazaigengduo_footerview);
		tv_gengduo.setText("点击更多");
		
		// Both views are added before setAdapter is called, which older ListView versions require.
		listView.addFooterView(footerview_shuaxin);
		listView.addHeaderView(headerview_gengduo);
		
		// Must run after initView and the two inflations, because it attaches listeners to those
		// fields.
		listener();
		
		//显示界面
		adapter_woyuguanfang=new OfficialAndMeAdapter(this, list_kefuduihua);
		listView.setAdapter(adapter_woyuguanfang);
		
		//数据加载
		getDuiHuaList(page);
	}
	
	/**
	 * Used for the first load and as a fallback when nothing is listed yet. The reply arrives as
	 * message 12.
	 */
	private void getDuiHuaList(String page){
		List<RequestParameter> parameter=new ArrayList<RequestParameter>();
		
		parameter.add(new RequestParameter("sp_id",ConstantUtils.sp_id));
		parameter.add(new RequestParameter("sp_agent",ConstantUtils.sp_agent));
		parameter.add(new RequestParameter("page",page));
		this.sendHttp_Post_Request(this, ConstantUtils.Http_url_duihua, parameter, 12, handler, ConstantUtils.Bundlekey_duihua);
		
	}
	/**
	 * Same request as getDuiHuaList with a different message code and key. Case 121 then prepends
	 * the rows instead of appending them.
	 */
	private void getDuiHuaList_gengduo(String page){
		List<RequestParameter> parameter=new ArrayList<RequestParameter>();
		
		parameter.add(new RequestParameter("sp_id",ConstantUtils.sp_id));
		parameter.add(new RequestParameter("sp_agent",ConstantUtils.sp_agent));
		parameter.add(new RequestParameter("page",page));

		this.sendHttp_Post_Request(this, ConstantUtils.Http_url_duihua, parameter, 121, handler, ConstantUtils.Bundlekey_duihua_gengduo);
	}	
	/**
	 * Sends kf_id instead of page, asking for entries after that message. The reply goes to case
	 * 122.
	 */
	private void getDuiHuaList_shuaxin(String kf_id){
		List<RequestParameter> parameter=new ArrayList<RequestParameter>();
		
		parameter.add(new RequestParameter("sp_id",ConstantUtils.sp_id));
		parameter.add(new RequestParameter("sp_agent",ConstantUtils.sp_agent));
		parameter.add(new RequestParameter("kf_id",kf_id));

		this.sendHttp_Post_Request(this, ConstantUtils.Http_url_duihua, parameter, 122, handler, ConstantUtils.Bundlekey_duihua_shuaxin);
	}
	
	private void listener(){
		btn_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OfficialAndMeActivity.this.chuzhan_GengXinMuBiaoActivity(OfficialAndMeActivity.this, null);
			}
		});
		
		tv_send.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				String content=et_content.getText().toString().trim();
				// Text that is only whitespace is trimmed to empty and rejected here, so no
				// request is made.
				if(content!=null&&!content.equals("")){
					List<RequestParameter> parameter=new ArrayList<RequestParameter>();
					
					parameter.add(new RequestParameter("sp_id",ConstantUtils.sp_id));
					parameter.add(new RequestParameter("sp_agent",ConstantUtils.sp_agent));
					parameter.add(new RequestParameter("content",content));

					OfficialAndMeActivity.this.sendHttp_Post_Request(OfficialAndMeActivity.this, ConstantUtils.Http_url_send, parameter, 13, handler, ConstantUtils.Bundlekey_send);
					//隐藏键盘
			         InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
			         // The keyboard is hidden right after the request is queued, not after the
			         // reply.
			         imm.hideSoftInputFromWindow(et_content.getWindowToken(), 0);
				
				}else{
					Toast.makeText(OfficialAndMeActivity.this, "内容不能为空", Toast.LENGTH_SHORT).show();
				}

			}
		});
		
		footerview_shuaxin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// An empty list has no last kf_id, so the current page is reloaded instead of
				// refreshed.
				if(OfficialAndMeActivity.this.list_kefuduihua.size()>0){
					KeFuDuiHuanBean mbean=list_kefuduihua.get(list_kefuduihua.size()-1);
					OfficialAndMeActivity.this.getDuiHuaList_shuaxin(mbean.getKf_id());
				}else{
					Toast.makeText(OfficialAndMeActivity.this, "已经是最新记录", Toast.LENGTH_SHORT).show();
					OfficialAndMeActivity.this.getDuiHuaList(OfficialAndMeActivity.this.page);
				}
			}
		});
		
		headerview_gengduo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int fpage=Integer.valueOf(OfficialAndMeActivity.this.page);

				// Asks for the next page only while page < pagecount. For example, page "2" and
				// pagecount "5" gives 2 <= 4, so page "3" is requested. Page "5" gives 5 <= 4,
				// which is false, so the toast shows.
				if(fpage<=Integer.valueOf(OfficialAndMeActivity.this.pagecount)-1){
					fpage++;
					// page is raised only when case 121 stores the server's page and pagecount, so
					// a page whose request fails is asked for again on the next tap.
					OfficialAndMeActivity.this.getDuiHuaList_gengduo(fpage+"");
				}else{
					Toast.makeText(OfficialAndMeActivity.this, "当前为最后一页", Toast.LENGTH_SHORT).show();
				}
				
			}
		});
	}
	
	private void initView(){
		btn_back=(Button) this.findViewById(R.id.Button_back_officialandme);
		tv_send=(TextView) this.findViewById(R.id.TextView_send_officialandme);
		listView=(ListView) this.findViewById(R.id.ListView_officialandme);
		et_content=(EditText) this.findViewById(R.id.EditText_officialandme);
		tv_dianming=(TextView) this.findViewById(R.id.TextView_name_officialandme);
		tv_dianming.setText(ConstantUtils.sp_name);
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag=true;
		switch (keyCode) {
		// Back is consumed by returning true and leaves the screen the same way as the back
		// button. Every other key goes to the superclass.
		case KeyEvent.KEYCODE_BACK:
			this.chuzhan_GengXinMuBiaoActivity(this, null);
			break;
		default:
			flag=super.onKeyDown(keyCode, event);
			break;
		}
		return flag;
	}
}
