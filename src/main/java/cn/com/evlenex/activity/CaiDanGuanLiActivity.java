/*
 * Runs a two-pane menu editor, with categories on the left and the items of the chosen category on
 * the right, both filled from HTTP POST replies. onCreate asks for the shop's category list. The
 * reply to that request rebuilds the left adapter and then requests the items of entry 0, and that
 * second reply fills the right list. Dialogs add, rename or delete a category, and each successful
 * reply starts the category list request again, so the left list is reloaded from the server
 * instead of being patched locally. Each request pairs a what code with a bundle key, and the
 * handler case for that code reads the AllJsonBean stored under the same key.
 */
package cn.com.evlenex.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.evlenex.activity.adapter.CaiPinInfoAdapter;
import cn.com.evlenex.activity.adapter.CaiPinLeiBieAdapter;
import cn.com.evlenex.activity.bean.AllJsonBean;
import cn.com.evlenex.activity.bean.CaiPinBean;
import cn.com.evlenex.activity.bean.CaiPin_content;
import cn.com.evlenex.activity.bean.FenLeiBean;
import cn.com.evlenex.activity.bean.FenLei_content;
import cn.com.evlenex.activity.bean.ResultBean;
import cn.com.evlenex.internetrequest.utils.RequestParameter;
import cn.com.evlenex.utils.constantutils.ConstantUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜单管理
 * 
 *
 */
public class CaiDanGuanLiActivity extends AllActivity_kaixinding {

	private TextView tv_back,tv_sp_name;
	/**
	 * The left list holds categories and the right list holds the items of the category picked on
	 * the left; initView gives each one a clickable footer row.
	 */
	private ListView listView_left,listView_right;

	/**
	 * The left footer opens the add-category dialog; the right footer opens CaiPinBianJiActivity
	 * for the current category.
	 */
	private View footerview_left,footer_right;

	/**
	 * Starts as an empty adapter from addfooterView_right and is replaced by a fresh adapter on
	 * each what-5 reply, so it is never null.
	 */
	private CaiPinInfoAdapter adapter_caipincontent;
	/**
	 * Starts as an empty adapter from addfooterView_left and is replaced on each successful what-4
	 * reply; listeners call getCount and getCurrentPosition on it.
	 */
	private CaiPinLeiBieAdapter adapter_caipinleibie;

	/**
	 * onCreate copies ce_sp_id and ce_sp_agent from ConstantUtils before any request is sent;
	 * nothing in this class changes ce_page, so every list request asks for page "1".
	 */
	private String ce_sp_id="56780",ce_page="1",ce_sp_agent="";
	public String TAG = null;

	/**
	 * Holds the name of the category last long-pressed; both the delete dialog title and the
	 * delete-success toast read it, so the toast shows the most recent long press.
	 */
	private String  fenlei_name="";

	/**
	 * Created while the activity is built, normally on the main thread, so every case may touch
	 * views; each case hides the loading dialog first and then reads the bean under the key its
	 * request used.
	 */
	Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			int what=msg.what;
			Bundle bundle=msg.getData();
			switch(what){
			// Handles the add-category reply: status "yes" reloads the category list with what 4,
			// and any other status shows a failure toast; a missing bundle or bean does nothing.
			case 6:
				hideLoadingDialog();

			if(bundle!=null){
				AllJsonBean allbean=(AllJsonBean) bundle.getSerializable(ConstantUtils.Bundlekey_tianjiafenlei);
				if(allbean!=null){
					String status=allbean.getStatus();
					if(status!=null&&status.equals("yes")){
						List<RequestParameter> parameter=new ArrayList<RequestParameter>();
						parameter.add(new RequestParameter("token",ConstantUtils.token));
						parameter.add(new RequestParameter("sp_id", ce_sp_id));
						parameter.add(new RequestParameter("page",ce_page));

						sendHttp_Post_Request(CaiDanGuanLiActivity.this,ConstantUtils.Http_url_fenleiofshangpu,
								parameter, 4,
								handler, ConstantUtils.Bundlekey_fenleiofshangpu);

					}else{
						Toast.makeText(CaiDanGuanLiActivity.this, "添加分类失败", Toast.LENGTH_SHORT).show();
					}
				}
			}
			break;
			// Handles the delete reply: on "yes" it toasts using fenlei_name and then reloads the
			// categories with what 4.
			case 14:
				hideLoadingDialog();

				if(bundle!=null){
					AllJsonBean allbean=(AllJsonBean) bundle.getSerializable(ConstantUtils.Bundlekey_shanchufenlei);
					if(allbean!=null){
						String status=allbean.getStatus();
						if(status!=null&&status.equals("yes")){

							Toast.makeText(CaiDanGuanLiActivity.this, "删除"+fenlei_name+"成功", Toast.LENGTH_SHORT).show();

							List<RequestParameter> parameter=new ArrayList<RequestParameter>();
							parameter.add(new RequestParameter("token",ConstantUtils.token));
							parameter.add(new RequestParameter("sp_id", ce_sp_id));
							parameter.add(new RequestParameter("page",ce_page));

							sendHttp_Post_Request(CaiDanGuanLiActivity.this,ConstantUtils.Http_url_fenleiofshangpu,
									parameter, 4,
									handler, ConstantUtils.Bundlekey_fenleiofshangpu);
						}else{
							Toast.makeText(CaiDanGuanLiActivity.this, "删除分类失败", Toast.LENGTH_SHORT).show();
						}
					}
				}
				break;
			// Handles the rename reply with the same pattern: reload on "yes", failure toast
			// otherwise.
			case 19:
				hideLoadingDialog();
			if(bundle!=null){
				AllJsonBean allbean=(AllJsonBean) bundle.getSerializable(ConstantUtils.Bundlekey_bianjifenlei);
				if(allbean!=null){
					String status=allbean.getStatus();
					if(status!=null&&status.equals("yes")){

						List<RequestParameter> parameter=new ArrayList<RequestParameter>();
						parameter.add(new RequestParameter("token",ConstantUtils.token));
						parameter.add(new RequestParameter("sp_id", ce_sp_id));
						parameter.add(new RequestParameter("page",ce_page));

						sendHttp_Post_Request(CaiDanGuanLiActivity.this,ConstantUtils.Http_url_fenleiofshangpu,
								parameter, 4,
								handler, ConstantUtils.Bundlekey_fenleiofshangpu);
					}else{
						Toast.makeText(CaiDanGuanLiActivity.this, "编辑分类失败", Toast.LENGTH_SHORT).show();
					}
				}
			}
			break;
			// Handles the items of one category: a new CaiPinInfoAdapter is built over the
			// returned list and set on the right list; unlike case 4 this goes by whether a
			// CaiPinBean is present, not by status.
			case 5:
				hideLoadingDialog();

				if(bundle!=null){
					AllJsonBean allbean=(AllJsonBean) bundle.getSerializable(ConstantUtils.Bundlekey_caipinoffenlei);
					if(allbean!=null){
						ResultBean resbean=allbean.getResult();
						CaiPinBean caipinbean=resbean.getCaipinbeanoffenlei();
						if(caipinbean!=null){
							ArrayList<CaiPin_content> caipincontent_list =caipinbean.getCp();
							adapter_caipincontent=new CaiPinInfoAdapter(CaiDanGuanLiActivity.this, caipincontent_list);
							listView_right.setAdapter(adapter_caipincontent);
						}
					}
				}
				break;
			// Handles the category list reply: on "yes" a new CaiPinLeiBieAdapter replaces the old
			// one and the items of entry 0 are requested, so after any reload the right pane shows
			// the first category, for example right after the third category is renamed.
			case 4:
				hideLoadingDialog();

			if(bundle!=null){

				AllJsonBean allbean=(AllJsonBean) bundle.getSerializable(ConstantUtils.Bundlekey_fenleiofshangpu);
				if(allbean!=null){
					String status=allbean.getStatus();
					if(status!=null&&status.equals("yes")){

						ResultBean resbean=allbean.getResult();
						FenLeiBean fenLeiBean=resbean.getFenleibeanofshangpushuju();
						if(fenLeiBean!=null){

							ArrayList<FenLei_content> fenleicontent_list =fenLeiBean.getFenlei();

							adapter_caipinleibie=new CaiPinLeiBieAdapter(CaiDanGuanLiActivity.this,
									fenleicontent_list);
							listView_left.setAdapter(adapter_caipinleibie);

							// An id counts as usable only if it is non-null, non-empty and not the
							// text "null"; every items request in this class checks the same test
							// first.
							if(fenleicontent_list!=null&&fenleicontent_list.size()>0){
								FenLei_content fenleicontent= (FenLei_content) adapter_caipinleibie.getItem(0);
								if(fenleicontent!=null&&fenleicontent.getId()!=null&&fenleicontent.getId().length()>0&&!fenleicontent.getId().equals("null")){
									List<RequestParameter> parameter=new ArrayList<RequestParameter>();
									parameter.add(new RequestParameter("token", ConstantUtils.token));
									parameter.add(new RequestParameter("fenleiid", fenleicontent.getId()));
									parameter.add(new RequestParameter("page",ce_page));

									sendHttp_Post_Request(CaiDanGuanLiActivity.this, ConstantUtils.Http_url_caipinoffenlei,
											parameter, 5, handler,
											ConstantUtils.Bundlekey_caipinoffenlei);
								}
							}
						}
					}else if(status!=null&&status.equals("no")){
						// Status "no" shows the server message, or a default text when it is null;
						// any status other than "yes" or "no" changes nothing.
						String message=allbean.getMessage();
						if(message==null){
							message="暂无分类信息";
						}
						System.out.println("分类========"+message);
						Toast.makeText(CaiDanGuanLiActivity.this, message, Toast.LENGTH_SHORT).show();
					}
				}
			}

			break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// TAG is set before super.onCreate so that it already holds this screen's tag while
		// AllActivity_kaixinding's onCreate runs.
		TAG=ConstantUtils.TAG_DianZhangGui_CaiDanGuanLiActivity;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dianzhanggui_caidanguanli);

		// initView must run before listener, because listener attaches handlers to the views that
		// initView looks up.
		initView();

		listener();

		ce_sp_agent=ConstantUtils.sp_agent;
		ce_sp_id=ConstantUtils.sp_id;


		// First load asks for the category list with what 4; its reply goes on to request the
		// items.
		List<RequestParameter> parameter=new ArrayList<RequestParameter>();
		parameter.add(new RequestParameter("token",ConstantUtils.token));
		parameter.add(new RequestParameter("sp_id", ce_sp_id));
		parameter.add(new RequestParameter("page",ce_page));

		sendHttp_Post_Request(CaiDanGuanLiActivity.this,ConstantUtils.Http_url_fenleiofshangpu,
				parameter, 4,
				handler, ConstantUtils.Bundlekey_fenleiofshangpu);
	};


	/** 设置监听器*/
	private void listener(){
		// Does the same as the hardware back key in onKeyDown.
		tv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				chuzhan_GengXinMuBiaoActivity(CaiDanGuanLiActivity.this, null);
			}
		});

		listView_left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Passes the tapped position to the adapter's notifyDataSetChanged(int), then
				// requests that category's items with what 5.
				if(adapter_caipinleibie!=null){
					adapter_caipinleibie.notifyDataSetChanged(position);

					FenLei_content fenleicontent=	(FenLei_content) adapter_caipinleibie.getItem(position);
					if(fenleicontent!=null&&fenleicontent.getId()!=null&&
							fenleicontent.getId().length()>0&&!fenleicontent.getId().equals("null")){
						List<RequestParameter> parameter=new ArrayList<RequestParameter>();
						parameter.add(new RequestParameter("token", ConstantUtils.token));
						parameter.add(new RequestParameter("fenleiid", fenleicontent.getId()));
						parameter.add(new RequestParameter("page",ce_page));

						sendHttp_Post_Request(CaiDanGuanLiActivity.this, ConstantUtils.Http_url_caipinoffenlei,
								parameter, 5, handler,
								ConstantUtils.Bundlekey_caipinoffenlei);
					}
				}
			}
		});

		listView_left.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> adapterview,
					View view, int position, long id) {

				// The id is kept in a final local so the nested dialog listeners can capture it,
				// while the name goes into the shared field for the reply toast.
				FenLei_content fenleicontent=(FenLei_content) adapterview.getItemAtPosition(position);
				final	String fenlei_id=	fenleicontent.getId();
				fenlei_name=	fenleicontent.getName();

				// Index 0 deletes and index 1 renames; the switch on which relies on this order.
				String[] names={"删除分类","编辑分类"};
				AlertDialog.Builder builder_bianji=new AlertDialog.Builder(CaiDanGuanLiActivity.this);

				builder_bianji.setSingleChoiceItems(names, 0, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						switch (which) {
						// Delete shows a confirmation dialog first, and the chooser is dismissed
						// right after that dialog appears.
						case 0:

							AlertDialog.Builder builder=new AlertDialog.Builder(CaiDanGuanLiActivity.this);
							builder.setTitle("确定删除当前    "+fenlei_name+"  分类吗?");
							builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {

									// The delete request sends sp_id, sp_agent and fenlei_id, and
									// its reply comes back as what 14.
									List<RequestParameter> parameter=new ArrayList<RequestParameter>();
									parameter.add(new RequestParameter("sp_id", ce_sp_id));
									parameter.add(new RequestParameter("sp_agent", ce_sp_agent));
									parameter.add(new RequestParameter("fenlei_id", fenlei_id));

									sendHttp_Post_Request(CaiDanGuanLiActivity.this, ConstantUtils.Http_url_shanchufenlei,
											parameter, 14, handler,
											ConstantUtils.Bundlekey_shanchufenlei);
								}
							});

							builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
							builder.create().show();
							dialog.dismiss();

							break;
						case 1:

							// Rename reuses the chosen row's fenlei_id with a new name typed into
							// the EditText.
							AlertDialog.Builder builder_new=new AlertDialog.Builder(CaiDanGuanLiActivity.this);
							final EditText edittext=new EditText(CaiDanGuanLiActivity.this);
							builder_new.setTitle("请填写新的分类名称");
							builder_new.setView(edittext);
							builder_new.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// The trimmed text must be non-empty and not "null"; otherwise
									// only a toast appears, and since AlertDialog buttons close
									// their dialog after the click, the user must long-press again
									// to retry.
									String name=edittext.getText().toString().trim();
									if(name!=null&&name.length()>0&&!name.equals("null")){

										List<RequestParameter> param=new ArrayList<RequestParameter>();
										param.add(new RequestParameter("sp_agent", ce_sp_agent));
										param.add(new RequestParameter("sp_id", ce_sp_id));
										param.add(new RequestParameter("name", name));
										param.add(new RequestParameter("fenlei_id", fenlei_id));

										// The rename reply arrives as what 19, which reloads the
										// categories when it succeeds.
										sendHttp_Post_Request(CaiDanGuanLiActivity.this, ConstantUtils.Http_url_bianjifenlei,
												param, 19, handler,
												ConstantUtils.Bundlekey_bianjifenlei);

										dialog.dismiss();
									}else{
										Toast.makeText(CaiDanGuanLiActivity.this, "分类名称不能为空",
												Toast.LENGTH_SHORT).show();
									}
								}
							});
							builder_new.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});

							builder_new.create().show();
							dialog.dismiss();
							break;

						default:
							break;
						}
					}
				});
				// This button carries the same label as the other dialogs' negative buttons but is
				// set as positive; it only dismisses the chooser.
				builder_bianji.setPositiveButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder_bianji.create().show();

				// Returns false, so the long press is not marked as consumed.
				return false;
			}
		});

		listView_right.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				if(adapter_caipincontent!=null){

					// At least one category must exist, because the category at getCurrentPosition
					// is sent along with the item; with no categories a toast asks the user to add
					// one first.
					if(adapter_caipinleibie.getCount()>0){
						CaiPin_content caipin_content=(CaiPin_content) adapter_caipincontent.getItem(position);

						int position_fenlei= adapter_caipinleibie.getCurrentPosition();
						FenLei_content fenleicontent=	(FenLei_content) adapter_caipinleibie.getItem(position_fenlei);

						// Both category and item fields go to CaiPinBianJiActivity; the footer of
						// this list sends only the category fields.
						Bundle bundle_fenlei=new Bundle();
						bundle_fenlei.putString("fenlei_id", fenleicontent.getId());
						bundle_fenlei.putString("fenlei_name", fenleicontent.getName());

						bundle_fenlei.putString("caipin_id", caipin_content.getCp_id());
						bundle_fenlei.putString("caipin_name", caipin_content.getCp_name());
						bundle_fenlei.putString("caipin_about", caipin_content.getCp_about());
						bundle_fenlei.putString("caipin_jiage", caipin_content.getCp_jiage());

						ruzhan_SaveCurrentActivity(CaiDanGuanLiActivity.this,ConstantUtils.TAG_CaiPinBianJiActivity,
								CaiPinBianJiActivity.class, bundle_fenlei);
					}else{
						Toast.makeText(CaiDanGuanLiActivity.this, "请先添加分类", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
	}
	/**  初始化组件*/
	private void initView(){

		tv_back=(TextView) findViewById(R.id.TextView_back_dianzhanggui_caidanguanli);
		listView_left=(ListView) findViewById(R.id.ListView_left_fenlei_dianzhanggui_caidanguanli);
		listView_right=(ListView) findViewById(R.id.ListView_right_caipin_dianzhanggui_caidanguanli);

		// Footers are added before setAdapter, which older ListView versions require; each helper
		// also installs an empty adapter so the adapter fields are set before the first reply.
		addfooterView_left();
		addfooterView_right();

		tv_sp_name=(TextView) findViewById(R.id.TextView_name_caidanguanli);
		// The shop name comes from ConstantUtils.sp_name, not from a reply.
		tv_sp_name.setText(ConstantUtils.sp_name);
	}

	/***
	 * 添加右边菜品列表的尾布局
	 */
	private void addfooterView_right(){

		// Inflated with a null parent, so the ListView supplies the layout params when the footer
		// is added.
		footer_right=LayoutInflater.from(this).
				inflate(R.layout.caipinfenlei_caidanguanli_caipin_footerview, null);

		TextView tv=(TextView) footer_right.findViewById(R.id.TextView_fenleiname_caipinfenlei_caipin_footerview);
		tv.setText("");

		footer_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {


				// Opens CaiPinBianJiActivity with only fenlei_id and fenlei_name of the current
				// category; with no categories it shows a toast instead.
				if(adapter_caipinleibie.getCount()>0){
					int position= adapter_caipinleibie.getCurrentPosition();
					FenLei_content fenleicontent=	(FenLei_content) adapter_caipinleibie.getItem(position);

					Bundle bundle_fenlei=new Bundle();
					bundle_fenlei.putString("fenlei_id", fenleicontent.getId());
					bundle_fenlei.putString("fenlei_name", fenleicontent.getName());

					ruzhan_SaveCurrentActivity(CaiDanGuanLiActivity.this,ConstantUtils.TAG_CaiPinBianJiActivity,
							CaiPinBianJiActivity.class, bundle_fenlei);
				}else{
					Toast.makeText(CaiDanGuanLiActivity.this, "请先添加分类", Toast.LENGTH_SHORT).show();
				}

			}
		});

		// The footer is added before the empty adapter is set, as older ListView requires.
		listView_right.addFooterView(footer_right);
		ArrayList<CaiPin_content> caipincontent_list =new ArrayList<CaiPin_content>();
		adapter_caipincontent=new CaiPinInfoAdapter(CaiDanGuanLiActivity.this, caipincontent_list);
		listView_right.setAdapter(adapter_caipincontent);
	}
	/***
	 * 添加底部左边分类尾布局
	 */
	private void addfooterView_left(){
		footerview_left=LayoutInflater.from(this).
				inflate(R.layout.caipinfenlei_caidanguanli_fenlei_footerview, null);

		TextView tv=(TextView) footerview_left.findViewById(R.id.TextView_fenleiname_caipinfenlei_fenlei_footerview);
		tv.setText("");

		// Opens a dialog with an EditText to name a new category.
		footerview_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				AlertDialog.Builder builder=new AlertDialog.Builder(CaiDanGuanLiActivity.this);
				final EditText edittext=new EditText(CaiDanGuanLiActivity.this);
				builder.setTitle("请填写要添加的分类名称");
				builder.setView(edittext);

				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String name=edittext.getText().toString().trim();
						// The same non-empty, not-"null" check as rename; an empty name shows a
						// toast and the dialog still closes.
						if(name!=null&&name.length()>0&&!name.equals("null")){

							List<RequestParameter> param=new ArrayList<RequestParameter>();
							param.add(new RequestParameter("sp_agent", ce_sp_agent));
							param.add(new RequestParameter("sp_id", ce_sp_id));
							param.add(new RequestParameter("name", name));

							// The add request sends sp_agent, sp_id and name; the reply is handled
							// as what 6, which reloads the list when it succeeds.
							sendHttp_Post_Request(CaiDanGuanLiActivity.this, ConstantUtils.Http_url_tianjiafenlei,
									param, 6, handler,
									ConstantUtils.Bundlekey_tianjiafenlei);

							dialog.dismiss();
						}else{
							Toast.makeText(CaiDanGuanLiActivity.this, "分类名称不能为空",
									Toast.LENGTH_SHORT).show();
						}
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

		listView_left.addFooterView(footerview_left);
		ArrayList<FenLei_content> fenleicontent_list=new ArrayList<FenLei_content>();
		adapter_caipinleibie=new CaiPinLeiBieAdapter(CaiDanGuanLiActivity.this, fenleicontent_list);
		listView_left.setAdapter(adapter_caipinleibie);
	}
	@Override
	public void onNewIntent(Intent newIntent) {
		// setIntent makes later getIntent calls return this intent instead of the one that started
		// the activity.
		setIntent(newIntent);

		// Reloads the items of the category at the adapter's current position, so a new intent
		// refreshes the right list without reloading the categories.
		int position=	adapter_caipinleibie.getCurrentPosition();
		FenLei_content fenleicontent=(FenLei_content) adapter_caipinleibie.getItem(position);
		if(fenleicontent!=null&&fenleicontent.getId()!=null&&
				fenleicontent.getId().length()>0&&!fenleicontent.getId().equals("null")){
			List<RequestParameter> parameter=new ArrayList<RequestParameter>();
			parameter.add(new RequestParameter("token", ConstantUtils.token));
			parameter.add(new RequestParameter("fenleiid", fenleicontent.getId()));
			parameter.add(new RequestParameter("page",ce_page));

			sendHttp_Post_Request(CaiDanGuanLiActivity.this, ConstantUtils.Http_url_caipinoffenlei,
					parameter, 5, handler,
					ConstantUtils.Bundlekey_caipinoffenlei);
		}
		super.onNewIntent(newIntent);
	};
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Back is consumed here and routed to chuzhan_GengXinMuBiaoActivity, so the default back
		// handling in super does not run; other keys go to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			chuzhan_GengXinMuBiaoActivity(CaiDanGuanLiActivity.this, null);
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	};
}
