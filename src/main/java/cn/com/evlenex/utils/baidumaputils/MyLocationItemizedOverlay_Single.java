/*
 * Draws a single picked-location marker and, when it is tapped, shows the activity's popup bubble
 * over it with the item's title. Clicking the bubble sends the marker's coordinates back to the
 * map activity and hides the bubble. Items are kept in mOverlays, which the base class reads
 * through size() and createItem(), and each add calls populate().
 */
package cn.com.evlenex.utils.baidumaputils;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.evlenex.activity.DiTu_BaiDuMapActivity;
import cn.com.evlenex.activity.R;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;

import java.util.ArrayList;

public class MyLocationItemizedOverlay_Single extends ItemizedOverlay<OverlayItem> {
	private DiTu_BaiDuMapActivity mContext;
	 private ArrayList<OverlayItem> mOverlays = new ArrayList<OverlayItem>();
	
	 public MyLocationItemizedOverlay_Single(Drawable defaultMarker) {
		 super(boundCenterBottom(defaultMarker));
		  }
	 public MyLocationItemizedOverlay_Single(DiTu_BaiDuMapActivity context,Drawable defaultMarker) {
		 super(boundCenterBottom(defaultMarker));
		 this.mContext=context;
		  }
	 
	@Override
	/*
	 * 覆盖ItemizeOverlay第二个onTap事件回调接口
	 * @see com.baidu.mapapi.ItemizedOverlay#onTap(int)
	 */
		protected boolean onTap(int i) {
			setFocus(mOverlays.get(i));
			//根据点击显示气泡
			mContext.PopView.setVisibility(View.VISIBLE);
			//得到当前布局的位置参数
			MapView.LayoutParams geoLP=(MapView.LayoutParams) mContext.PopView.getLayoutParams();
			OverlayItem item = mOverlays.get(i);
			//气泡定位到标注点
			geoLP.point=item.getPoint();
			//显示pop布局的text
	        TextView tv_title=(TextView) mContext.PopView.findViewById(R.id.TextView_poptext_pop_layout);
			tv_title.setText(item.getTitle());
			// Converts microdegrees back to degrees when the marker is tapped, e.g. 31230400
			// becomes 31.2304. The values are kept as finals for the click listener.
			final double lng=(double)item.getPoint().getLongitudeE6()/1000000;
			final double lat=(double)item.getPoint().getLatitudeE6()/1000000;
			mContext.PopView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//点击气泡后出栈，并传递该点经纬度
					Bundle mBundle=new Bundle();
					// The coordinates travel as strings built by concatenation: longitude under
					// point_jingdu, latitude under point_weidu.
					mBundle.putString("point_jingdu", lng+"");
					mBundle.putString("point_weidu", lat+"");
					// The bubble is hidden only after this call returns.
					mContext.chuzhan_GengXinMuBiaoActivity(mContext, mBundle);
					
					
					// 隐藏气泡
				    mContext.PopView.setVisibility(View.GONE);
					
				}
			});
			
		return true;	
		}
    //添加点击地图空白事件
    @Override
	public boolean onTap(GeoPoint arg0, MapView arg1) {
    	  // A tap on empty map hides the bubble, and then the base class decides the result.
    	  mContext.PopView.setVisibility(View.GONE);
    	  return super.onTap(arg0, arg1);
    	}
	@Override
	protected OverlayItem createItem(int i) {
		  return mOverlays.get(i);
		  }
	@Override
	public int size() {
		return mOverlays.size() ;
	}
	public void addOverlay(OverlayItem overlay) {
		 mOverlays.add(overlay);
		 populate();
		}
	
}
