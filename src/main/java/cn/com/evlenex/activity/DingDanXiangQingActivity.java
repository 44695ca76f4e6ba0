/*
 * Shows the current order for one restaurant: dishes with a positive count are read from the local
 * database into a list, and their price times count is summed into a displayed total. The phone
 * button records each ordered dish locally, reports the call to the server and dials the
 * restaurant. The restaurant name, phone and id come from the launching intent's extras.
 * getDingDan must run before beanc, because beanc totals the list that getDingDan fills.
 */
package cn.com.evlenex.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.evlenex.activity.adapter.DingDanXinagQingAdapter;
import cn.com.evlenex.activity.bean.CaiPin_content;
import cn.com.evlenex.internetrequest.utils.RequestParameter;
import cn.com.evlenex.utils.constantutils.ConstantUtils;
import cn.com.evlenex.utils.sqlite.DbAdapter;

import java.util.ArrayList;
import java.util.List;

public class DingDanXiangQingActivity extends AllActivity_kaixinding
{
	private String Tag="";
	private Button btn_back,btn_phone;
	private ListView listView;
    public TextView tv_dianming,tv_soncanfei,tv_jiage;
    /**
     * Holds only the dishes with a count above zero; filled by getDingDan and read by the total,
     * the adapter and the phone button.
     */
    public List<CaiPin_content> bean=new ArrayList<CaiPin_content>();
    /**
     * Running total; beanc adds to it without resetting, so any further call adds the list's total
     * a second time.
     */
    public float zongjia=0;
    public String sp_tel=null,sp_id=null;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	Tag=ConstantUtils.Tag_DingDanXiangQingActivity;
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.dingdanxiangqing);
    	setShuPing();
    	initView();
    	Intent intent=getIntent();
    	if(intent!=null)
    	{
    		Bundle bundle=intent.getExtras();
    		if(bundle!=null)
    		{
    			String name=bundle.getString("name");
    			tv_dianming.setText("餐厅:"+name);
    			sp_tel =bundle.getString("sp_tel");
    			sp_id=bundle.getString("sp_id");
    		}
    	}
    	listener();
    	getDingDan();
    	beanc(bean);
    }
    /**
     * Multiplies each dish's price by its count, both parsed from strings, so a non-numeric value
     * throws NumberFormatException; e.g. 12.5 × 2 plus 8 × 1 gives 33.0.
     */
    public void beanc(List<CaiPin_content> bean)
    {
	    for(int i=0;i<bean.size();i++)
	    {
		     zongjia+=Float.valueOf(bean.get(i).getCp_jiage())*Float.valueOf(bean.get(i).getCp_count());
	    }
	    tv_jiage.setText("总计约：￥"+zongjia);
	    
    }
    public void getDingDan()
    {
    	DbAdapter db=new DbAdapter(this);
    	List<CaiPin_content> beans=db.getdingdanlist();
    	db.close();
    	// Rows with a count of 0 or less are dropped, so the list and the total only cover dishes
    	// actually ordered.
    	for(int i=0;i<beans.size();i++)
    	{
    		
    		CaiPin_content mbean=beans.get(i);
    		int count=Integer.valueOf(mbean.getCp_count());
    		if(count>0)
    		{
    			bean.add(mbean);
    		}
    	}
    	DingDanXinagQingAdapter adapter=new DingDanXinagQingAdapter(this,bean);
		listView.setAdapter(adapter);
    }
    private void listener()
    {
    	btn_back.setOnClickListener(new View.OnClickListener()
    	{
			@Override
			public void onClick(View v)
			{
				chuzhan_GengXinMuBiaoActivity(DingDanXiangQingActivity.this,null);
				
			}
		});
    	btn_phone.setOnClickListener(new View.OnClickListener()
    	{
			@Override
			public void onClick(View v)
			{
				// Stores each ordered dish id with its count in the local order-menu table before
				// dialing.
				if(bean.size()>0)
				{
					DbAdapter db=new DbAdapter(DingDanXiangQingActivity.this);
					for(int i=0;i<bean.size();i++)
					{
						db.addSpid_to_tbsql_table_caidan(bean.get(i).getCp_id(), bean.get(i).getCp_count());
					}
					db.close();
				}
				// A missing, empty or literal "null" phone string shows a toast instead of placing
				// a call.
				if(sp_tel!=null&&sp_tel.length()>0&&!sp_tel.equals("null"))
				{
					List<RequestParameter> parameter=new ArrayList<RequestParameter>();
					parameter.add(new RequestParameter("sp_id", sp_id));
					// Posts the restaurant id with request code 21, which the handler below
					// receives; the call is started without waiting for that reply.
					sendHttp_Post_Request(DingDanXiangQingActivity.this, ConstantUtils.Http_url_dadianhua, parameter, 21, handler, "21");
					
					Intent intent  = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + sp_tel));
					startActivity(intent);
				}
				else
				{
					Toast.makeText(DingDanXiangQingActivity.this, "抱歉，未找到该店铺的电话", Toast.LENGTH_SHORT).show();
				}
				
			}
		});
    }
    private void 	initView()
    {
    	btn_back=(Button)findViewById(R.id.imageButton_back_dingdanxingqing);
    	btn_phone=(Button)findViewById(R.id.button_phone_dingdanxiangqing);
    	listView=(ListView)findViewById(R.id.listView_diangdanxiangqing);
    	tv_soncanfei=(TextView)findViewById(R.id.textView_songcanfei_dingdanxiangqing);
    	tv_jiage=(TextView)findViewById(R.id.textView_zongji_dingdanxaingqing);
    	tv_dianming=(TextView)findViewById(R.id.textView_cantingname_dingdanxiangqing);
        
    }
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The back key takes the same route as the back button.
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			chuzhan_GengXinMuBiaoActivity(this,null);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what)
			{
			case 21:
				
				break;
			default:
				break;
			}
		}};
}
