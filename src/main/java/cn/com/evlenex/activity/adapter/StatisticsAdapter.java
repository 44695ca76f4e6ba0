/*
 * Shows four fixed statistic rows, each a title and a count with "次" appended, all taken from the
 * first StatisticsBean in the list. Rows 0 to 3 read getZhanshi, getCaidanchakan, getDadianhua and
 * getShoucang, in that order.
 */
package cn.com.evlenex.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.evlenex.activity.R;
import cn.com.evlenex.activity.bean.StatisticsBean;

import java.util.ArrayList;

public class StatisticsAdapter extends BaseAdapter{
	private ArrayList<StatisticsBean> bean;
	private Context mContext;
	
	public StatisticsAdapter(Context context, ArrayList<StatisticsBean> bean) {
		this.mContext = context;
		this.bean = bean;
	}

	@Override
	public int getCount() {
		int x = 0;
		// Four rows whenever the list holds at least one bean, whatever its size, so beans after
		// the first are never shown; a null or empty list gives 0.
		return  x = (bean !=null && bean.size() >0)?4:0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.statistics_item, null);
		TextView tv_biaoti = (TextView) view.findViewById(R.id.TextView_title_statistics_item);
		TextView tv_count = (TextView) view.findViewById(R.id.TextView_count_statistics_item);
		// Every position reads index 0: the position picks the field, not the bean.
		StatisticsBean mbean = bean.get(0);
		
		switch (position) {
		case 0:
			tv_biaoti.setText("我的店铺被展示总计");
			tv_count.setText(mbean.getZhanshi()+"次");
			break;
		case 1:
			tv_biaoti.setText("菜单被查看总计");
			tv_count.setText(mbean.getCaidanchakan()+"次");
			break;
		case 2:
			tv_biaoti.setText("电话被拨打总计");
			tv_count.setText(mbean.getDadianhua()+"次");
			break;
		case 3:
			tv_biaoti.setText("被用户收藏次数");
			tv_count.setText(mbean.getShoucang()+"次");
			break;
		}
		return view;
	}

}
