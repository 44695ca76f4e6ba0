/*
 * Shows the dishes of an order with plus and minus buttons. Each tap changes a dish's quantity,
 * updates the running total stored on the owning DingDanXiangQingActivity, and writes the change
 * to the local database. Each row is inflated fresh, and its listeners capture that row's bean and
 * views. Prices are read from mContext.bean at the same position as this adapter's list, so the
 * two lists are expected to line up.
 */
package cn.com.evlenex.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import cn.com.evlenex.activity.DingDanXiangQingActivity;
import cn.com.evlenex.activity.R;
import cn.com.evlenex.activity.bean.CaiPin_content;
import cn.com.evlenex.utils.sqlite.DbAdapter;

import java.util.ArrayList;
import java.util.List;

public class DingDanXinagQingAdapter extends BaseAdapter {
	
	/*商品列表*/
	private List<CaiPin_content> bean = new ArrayList<CaiPin_content>();
	/*上下文*/
	private DingDanXiangQingActivity mContext;
	
	/**
	 * 构造方法
	 * @param mContext
	 * @param bean
	 */
	public DingDanXinagQingAdapter(DingDanXiangQingActivity mContext,List<CaiPin_content> bean){
		this.mContext=mContext;
		this.bean=bean;
		
	}

	@Override
	public int getCount() {
		// A null or empty list gives zero rows.
		return bean!=null&&bean.size()>0?bean.size():0;
	}

	@Override
	public Object getItem(int position) {
		// getItem always returns null and getItemId always returns 0, so getItemAtPosition yields
		// null for these rows.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		// A new view is inflated on every call and convertView is ignored, so each row's listeners
		// always belong to its own position.
		View view=LayoutInflater.from(mContext).inflate(R.layout.dingdanxiangqing_item, null);
		/*菜品名字*/
		final TextView tv_name=(TextView)view.findViewById(R.id.TextView_caipin_dingdanxinagqing_item);
		/*加或者减*/
		final Button btn_minus=(Button)view.findViewById(R.id.Button_minus_dingdanxiangqing_item);
		final Button btn_pluse=(Button)view.findViewById(R.id.Button_pluse_dingdanxiangqing_item);
		/*数量*/
		final TextView tv_count=(TextView)view.findViewById(R.id.TextView_count_dingdanxiangqing_item);
		/*价格*/
		final TextView tv_price=(TextView)view.findViewById(R.id.TextView_price_dingdanxinagqng_item);
		
		final CaiPin_content mbean = bean.get(position);
		tv_name.setText(mbean.getCp_name());
		tv_price.setText("￥"+mbean.getCp_jiage());
		tv_count.setText(mbean.getCp_count());
		
		btn_pluse.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String  str=tv_count.getText().toString().trim();
				
				// The count is parsed from the displayed text, so that text must be an integer;
				// any other text throws NumberFormatException.
				int shuzi=Integer.parseInt(str);
				shuzi=shuzi+1;
				// Example: a price of "12.5" added to a total of 25.0 gives 37.5.
				String jiage=mContext.bean.get(position).getCp_jiage();
				//总价格改变
				mContext.zongjia=mContext.zongjia+Float.valueOf(jiage);
				mContext.tv_jiage.setText("总计约：￥"+mContext.zongjia);
				tv_count.setText(shuzi+"");
				// The bean's count is updated before addCpInfotoSql saves it.
				mbean.setCp_count(shuzi+"");
				DbAdapter db=new DbAdapter(mContext);
				db.addCpInfotoSql(mbean);
				db.close();
			}
		});
		
		btn_minus.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int shu=Integer.parseInt(tv_count.getText().toString().trim());
				shu=shu-1;
				// A count below zero is refused: at 0, shu becomes -1 and the text, the total and
				// the database all stay unchanged.
				if(shu>=0){
					//更改显示数量
					tv_count.setText(shu+"");
					
					//修改菜品数量
					mbean.setCp_count(shu+"");
					String jiage=mContext.bean.get(position).getCp_jiage();
					//总价格改变
					mContext.zongjia=mContext.zongjia-Float.valueOf(jiage);
					mContext.tv_jiage.setText("总计约：￥"+mContext.zongjia);
					DbAdapter db=new DbAdapter(mContext);
					db.minusCpInfotoSql(mbean);
					db.close();
				}
				
			}
		});
		return view;
	}

}
