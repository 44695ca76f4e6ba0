/*
 * Shows the activity's myPopView bubble over the user's own location when that marker is tapped,
 * and hides it when a tap lands elsewhere on the map. The constructor must be given the map
 * activity that owns the bubble.
 */
package cn.com.evlenex.utils.baidumaputils;

import android.view.View;
import android.widget.TextView;

import cn.com.evlenex.activity.DiTu_BaiDuMapActivity;
import cn.com.evlenex.activity.R;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;

public class MapMyLocationOverlay extends MyLocationOverlay{
	private DiTu_BaiDuMapActivity context;
	
	public MapMyLocationOverlay(DiTu_BaiDuMapActivity context, MapView mapView) {
		super(context,mapView);
		this.context=context;
	}
     @Override
     protected boolean dispatchTap() {
    	 context.myPopView.setVisibility(View.VISIBLE);
			//得到当前布局的位置参数
			MapView.LayoutParams geoLP=(MapView.LayoutParams) context.myPopView.getLayoutParams();
			TextView tv_title=(TextView) context.myPopView.findViewById(R.id.TextView_poptext_pop_layout);
			tv_title.setText("我的位置");
			//气泡定位到我的位置
			geoLP.point=getMyLocation();
		return true;	
     }
   
   //添加点击地图空白事件
     @Override
    public boolean onTap(GeoPoint arg0, MapView arg1) {
    	  // Hides the bubble first, then lets the base class handle the tap and decide the result.
    	  context.myPopView.setVisibility(View.GONE);
    	  return super.onTap(arg0, arg1);
    }
	
}
