/*
 * Draws a set of shop markers and turns a tap on one into a popup bubble; tapping the bubble opens
 * that shop's menu page. Markers are kept in mOverlays, which the base class reads through size()
 * and createItem(). The popup view, its layout params and the navigation call all come from the
 * map activity, so the tap handlers need the constructor that takes that activity.
 */
package cn.com.evlenex.utils.baidumaputils;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.evlenex.activity.DiTu_BaiDuMapActivity;
import cn.com.evlenex.activity.MenuActivity;
import cn.com.evlenex.activity.R;
import cn.com.evlenex.utils.constantutils.ConstantUtils;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;

import java.util.ArrayList;

public class MyLocationItemizedOverlay extends ItemizedOverlay<OverlayItem> {
	private DiTu_BaiDuMapActivity mContext;
	 private ArrayList<OverlayItem> mOverlays = new ArrayList<OverlayItem>();
	
	 public MyLocationItemizedOverlay(Drawable defaultMarker) {
		 super(boundCenterBottom(defaultMarker));
		  }
	 public MyLocationItemizedOverlay(DiTu_BaiDuMapActivity context,Drawable defaultMarker) {
		 super(boundCenterBottom(defaultMarker));
		 this.mContext=context;
		  }
	 
	@Override
	/*
	 * 覆盖ItemizeOverlay第二个onTap事件回调接口
	 * @see com.baidu.mapapi.ItemizedOverlay#onTap(int)
	 */
		protected boolean onTap(int i) {
			// The index comes from the base class and follows the order items were added through
			// addOverlay.
			setFocus(mOverlays.get(i));
			//根据点击显示气泡
			mContext.PopView.setVisibility(View.VISIBLE);
			//得到当前布局的位置参数
			MapView.LayoutParams geoLP=(MapView.LayoutParams) mContext.PopView.getLayoutParams();
			final OverlayItem item = mOverlays.get(i);
			//气泡定位到标注点
			geoLP.point=item.getPoint();
			//显示pop布局的text
	        TextView tv_title=(TextView) mContext.PopView.findViewById(R.id.TextView_poptext_pop_layout);
			tv_title.setText(item.getTitle());
			// The listener is replaced on every marker tap, so a bubble click acts on the most
			// recently tapped item.
			mContext.PopView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
				//从item中得到标注的数据（商铺id、包含活动otherinfo,组成形式"id,sp_huodong,sp_tel"）
					String[] id_and_huodong=item.getSnippet().split(",");
					String sp_id = id_and_huodong[0];
					String sp_huodong=null;
					String sp_tel=null;
					if(id_and_huodong.length==3){
							sp_id=id_and_huodong[0];
							if(id_and_huodong[1]!=null?id_and_huodong[1].equals("null"):false){
								sp_huodong = "";
							}else{
								sp_huodong = id_and_huodong[1];
							}
							if(id_and_huodong[2]!=null?id_and_huodong[2].equals("null"):false){
								sp_tel = "";
							}else{
								sp_tel = id_and_huodong[2];
							}
					  }
							String sp_name = item.getTitle();
							Bundle bundle = new Bundle();
							bundle.putString("sp_id", sp_id);
							bundle.putString("name",sp_name);
							bundle.putString("huodong", sp_huodong);
							bundle.putString("sp_tel", sp_tel);
							// Opens the menu page under its tag constant with this bundle, through
							// the activity's own navigation helper.
							mContext.ruzhan_SaveCurrentActivity(mContext, ConstantUtils.Tag_MenuActivity, MenuActivity.class, bundle);
						// 隐藏气泡
					    mContext.PopView.setVisibility(View.GONE);
				}
			});
			
		return true;	
		}
    //添加点击地图空白事件
    @Override
	public boolean onTap(GeoPoint arg0, MapView arg1) {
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
		 // populate() follows each add so that the base class picks up the new item count and
		 // items.
		 populate();
		}
	
}
