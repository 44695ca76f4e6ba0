/*
 * Lists nearby shops for one brand, loading them page by page from the server and appending each
 * page to the list. getFuJinDian posts the request, and the reply comes back to the handler as
 * message 3. The handler updates the page counters, records each shop in the local browse table
 * and marks shops already stored locally as favourites. It then rebuilds the list and collects
 * every shop for the map screen. The footer asks for the next page, and tapping a shop records a
 * view and opens its menu.
 */
package cn.com.evlenex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.evlenex.activity.adapter.FujinAdapter;
import cn.com.evlenex.activity.bean.AllJsonBean;
import cn.com.evlenex.activity.bean.FuJinDianBean;
import cn.com.evlenex.activity.bean.ResultBean;
import cn.com.evlenex.activity.bean.ShangPuBean;
import cn.com.evlenex.internetrequest.utils.RequestParameter;
import cn.com.evlenex.utils.constantutils.ConstantUtils;
import cn.com.evlenex.utils.sqlite.DbAdapter;

import java.util.ArrayList;
import java.util.List;

public class FuJinActivity extends AllActivity_kaixinding
{
	private String Tag;
	private Button but_back;
	private ImageButton but_map;
	private ListView listView;
	private TextView tv_null;
	/**
	 * Page counters are kept as the server's strings; before the first reply, page "1" of "1"
	 * makes the footer report the last page.
	 */
	private String ce_page="1",ce_pagecount="1",pinpai_id;
	private View footerView = null;
	/**
	 * map_shangpubean collects every shop received for the map screen, newest first;
	 * fujin_shangpubean accumulates pages in arrival order for the list.
	 */
	private ArrayList<ShangPuBean> map_shangpubean=new ArrayList<ShangPuBean>(),fujin_shangpubean=new ArrayList<ShangPuBean>();
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		Tag=ConstantUtils.Tag_fujin;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fujindian);
		initview();
		Intent intent=getIntent();
		
		if(intent!=null)
		{
			Bundle bundle=intent.getExtras();
			if(bundle!=null)
			{
				pinpai_id=bundle.getString("pinpai_id");
				System.out.println("品牌id=====附近店====" + pinpai_id);
			}
		}
		// The footer is added in onCreate before any adapter is set, which older Android releases
		// require for addFooterView.
		footerView = LayoutInflater.from(this).inflate(R.layout.jiazaigengduo_footerview, null);
		listView.addFooterView(footerView);
		listener();
		getFuJinDian(ce_page);
	}
	
	private void listener()
	{
		but_back.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				chuzhan_GengXinMuBiaoActivity(FuJinActivity.this,null);
				
			}
		});
		but_map.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Bundle bundle_map = new Bundle();
				// The raw list carries the whole shop list as its single element, passed under
				// "key_map" together with the source tag.
				ArrayList list = new ArrayList();
				list.add(map_shangpubean);
				bundle_map.putParcelableArrayList("key_map", list);
				bundle_map.putString("from_activity_tag", ConstantUtils.Tag_fujin);
				ruzhan_SaveCurrentActivity( FuJinActivity.this,ConstantUtils.TAG_DiTu_BaiDuMapActivity, DiTu_BaiDuMapActivity.class, bundle_map);
			}
		});
		footerView.setOnClickListener(new View.OnClickListener()
		{	
			@Override
			public void onClick(View v)//点击加载更多
			{
				// Loads the next page while the current page is below the page count: page "2" of
				// "3" requests "3", while page "3" of "3" shows the last-page toast.
				int fpage=Integer.valueOf(ce_page);
				if(fpage <= (Integer.valueOf(ce_pagecount)-1))
				{
					getFuJinDian((fpage+1) +"");
					
				}
				else
				{
					Toast.makeText(FuJinActivity.this, "当前是最后一页", Toast.LENGTH_SHORT).show();
				}
				
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()//listview的item监听事件
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
					ShangPuBean mbean=(ShangPuBean) parent.getItemAtPosition(position);
					String sp_id=mbean.getSp_id();
					String name=mbean.getSp_name();
					String huodong=mbean.getSp_huodong();
					//-------------添加浏览数
					DbAdapter db_tongji_view=new DbAdapter(FuJinActivity.this);
					db_tongji_view.addSpid_to_tbsql_table_view(sp_id);
					db_tongji_view.close();
					Bundle bundle = new Bundle();
					bundle.putString("sp_id", sp_id);
					bundle.putString("name", name);
					bundle.putString("huodong", huodong);
					bundle.putString("sp_tel", mbean.getSp_tel());
					ruzhan_SaveCurrentActivity(FuJinActivity.this, ConstantUtils.Tag_MenuActivity,MenuActivity.class, bundle);
				
			}
		});
	}
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			Bundle bundle;
			int what=msg.what;
			switch (what)
			{
			// Reply to getFuJinDian's request code 3; the page and page count from the reply
			// replace the stored ones, so the footer's next request follows on from them.
			case 3:
				hideLoadingDialog();
				bundle=msg.getData();
				if(bundle!=null)
				{
					AllJsonBean allbean=(AllJsonBean)bundle.getSerializable(ConstantUtils.Bundlekey_fujindian);
					if(allbean!=null)
					{
						ResultBean resultBean = allbean.getResult();
						FuJinDianBean fuJinDianBean=resultBean.getFujindianbean();
						ce_page=fuJinDianBean.getPage();
						ce_pagecount=fuJinDianBean.getPagecount();
						
						ArrayList<ShangPuBean> fujinList=fuJinDianBean.getSp();
						
						int len=fujinList.size();
						DbAdapter db_tongji_browse=new DbAdapter(FuJinActivity.this);
						// Every shop on the received page is recorded in the local browse table.
						for(int i=0;i<len;i++)
						{
							db_tongji_browse.addSpid_to_tbsql_table_browse(fujinList.get(i).getSp_id());//缓存浏览数据
							// Inserting at index 0 reverses each page, so shops A then B give the
							// map list B, A, placed ahead of earlier pages.
							map_shangpubean.add(0, fujinList.get(i));
						}
						db_tongji_browse.close();
					
						if(fujinList!=null&&fujinList.size()>0)
						{
							DbAdapter db=new DbAdapter(FuJinActivity.this);
							for(int i=0;i<len;i++)
							{
								ShangPuBean spbean=fujinList.get(i);
								// The favourite flag comes from whether the shop id is already
								// stored locally.
								if(db.isExitShangPuid(spbean.getSp_id()))
								{
									spbean.setIsshoucangflag(true);
								}
								else
								{
									spbean.setIsshoucangflag(false);
								}
								fujinList.set(i, spbean);
								
								fujin_shangpubean.add(fujinList.get(i));
							}
							db.close();
							
							// A new adapter over the whole accumulated list is set for each page;
							// with 10 rows already shown and 10 arriving, the selection lands on
							// index 10.
							FujinAdapter adapter = new FujinAdapter(FuJinActivity.this,fujin_shangpubean);
							listView.setAdapter(adapter);//绑定数据
							// The list shows the first row of the page that arrived.
							listView.setSelection(fujin_shangpubean.size()-fujinList.size());
						}
						else if(fujin_shangpubean.size()>0&&fujinList!=null&&fujinList.size()==0)
						{
							// An empty page after earlier rows means paging has run past the end.
							Toast.makeText(FuJinActivity.this, "当前是最后一页", Toast.LENGTH_SHORT).show();
						}
						else if(fujin_shangpubean.size()==0&&fujinList!=null&&fujinList.size()==0)
						{
							// An empty first reply leaves the list empty and shows the
							// no-nearby-shop text.
							tv_null.setText("无附近店");
						}
					}
				}
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Posts the shared token, the jingdu and weidu values from ConstantUtils, the brand id and the
	 * requested page; the reply data arrives under Bundlekey_fujindian.
	 */
	public void getFuJinDian(String page)
	{
		List<RequestParameter> parameter=new ArrayList<RequestParameter>();
		parameter.add(new RequestParameter("token", ConstantUtils.token));
		parameter.add(new RequestParameter("jingdu", ConstantUtils.jingdu));
		parameter.add(new RequestParameter("weidu", ConstantUtils.weidu));
		parameter.add(new RequestParameter("pinpai_id", pinpai_id));
		parameter.add(new RequestParameter("page", page));
		sendHttp_Post_Request(this, ConstantUtils.Http_url_fujindian, parameter, 3, handler, ConstantUtils.Bundlekey_fujindian);
	}
	private void initview()
	{
		but_back=(Button)findViewById(R.id.button_back_fujin);
		but_map=(ImageButton)findViewById(R.id.imageButton_map_fujin);
		listView=(ListView)findViewById(R.id.listView_fujin);
		tv_null=(TextView)findViewById(R.id.TextView_null_fujindian);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			chuzhan_GengXinMuBiaoActivity(this,null);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
