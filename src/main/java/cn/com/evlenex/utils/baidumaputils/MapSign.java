/*
 * Puts shop markers and single markers on a Baidu map. The map's overlay list is fetched once, at
 * construction, and each add call appends a new itemized overlay to it, so earlier markers stay.
 * Shop markers carry the shop name as title and an "id,activity,phone" snippet that
 * MyLocationItemizedOverlay splits again on tap.
 */
package cn.com.evlenex.utils.baidumaputils;

import android.graphics.drawable.Drawable;
import android.view.View;

import cn.com.evlenex.activity.DiTu_BaiDuMapActivity;
import cn.com.evlenex.activity.bean.ShangPuBean;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.Overlay;
import com.baidu.mapapi.OverlayItem;

import java.util.List;

public class MapSign{
	MapView mapView;
	DiTu_BaiDuMapActivity context;
	private List<Overlay> mapOverlays;
	
public MapSign(DiTu_BaiDuMapActivity context,MapView mapView){
	this.context=context;
	this.mapView=mapView;
	initAddSign();
}

public void initAddSign(){
	mapOverlays=mapView.getOverlays();
}
/**
 * 多个商铺标注：根据每个商铺的经纬度添加标注，商铺名作为标题，
 * "id,活动,电话"作为附加信息
 * @return 最后添加的overlayitem，列表为空时返回null
 */
public OverlayItem addMoreSign(Drawable drawble,
		List<ShangPuBean> list){
	//根据drawble设置标注图标
    MyLocationItemizedOverlay itemizedoverlay = new MyLocationItemizedOverlay(context,drawble);
    
    // Stays null if the list is null or empty or every shop is skipped; otherwise it ends as the
    // last marker added.
    OverlayItem overlayitem = null;
    // With a null or empty list no overlay is added. Otherwise one overlay holding every parsed
    // shop is added after the loop, even if all shops were skipped.
    if(list!=null && list.size()>0){
    for(int i=0;i<list.size();i++){
    	ShangPuBean mbean =list.get(i);
    	
    	// jingdu is used as longitude and weidu as latitude; each is scaled to microdegrees and
    	// truncated to int, e.g. 31.2304 becomes 31230400.
    	String jingdu=mbean.getSp_jingdu();
    	String weidu=mbean.getSp_weidu();
    	// Coordinates arrive as strings. A shop whose value is missing or not a number gets no
    	// marker; the others still do.
    	double lng,lat;
    	try{
    		lng=Double.valueOf(jingdu);
    		lat=Double.valueOf(weidu);
    	}catch(NumberFormatException|NullPointerException e){
    		continue;
    	}
    	// An empty or missing field is written as the text "null", so it still keeps its place
    	// among the comma-separated parts.
    	String huodong = "null";
    	String sp_tel = "null";
		if(mbean.getSp_huodong()!=null 
				&& mbean.getSp_huodong().length()>0&& !mbean.getSp_huodong().equals("null")){
			huodong = mbean.getSp_huodong();
		}
		if(mbean.getSp_tel()!=null && mbean.getSp_tel().length()>0 &&!mbean.getSp_tel().equals("null")){
			sp_tel = mbean.getSp_tel();
		}
		//生成标注点
		GeoPoint point = new GeoPoint((int)(lat*1E6), (int)(lng*1E6));
		//该overlayitem
	    overlayitem = new OverlayItem(point, mbean.getSp_name(), mbean.getSp_id()+","+huodong+","+sp_tel);
	    //根据drawble设置标注图标
	    itemizedoverlay.addOverlay(overlayitem);
	}
	    //添加标注图标
	    mapOverlays.add(itemizedoverlay);	
    }
    	    //返还overlayitem
	    return overlayitem;
}

/*
 * 单个标注：在指定经纬度添加标注，并将气泡显示在该点
 */
	public OverlayItem addSign(Drawable drawble,
			double addSignlat,double addSignlng,String title,String second_title){
		// Each call builds a separate one-item overlay, and its bubble click hands the point back
		// to the activity instead of opening a shop.
		MyLocationItemizedOverlay_Single itemizedoverlay = new MyLocationItemizedOverlay_Single(context,drawble);		
		//生成标注点
		GeoPoint point = new GeoPoint((int)(addSignlat*1E6), (int)(addSignlng*1E6));
		//该overlayitem
	    OverlayItem overlayitem = new OverlayItem(point, title, second_title);
	    
	    context.PopView.setVisibility(View.VISIBLE);
	    //得到当前布局的位置参数
		MapView.LayoutParams geoLP=(MapView.LayoutParams) context.PopView.getLayoutParams();
		//气泡定位到标注点
		geoLP.point=point;
		itemizedoverlay.addOverlay(overlayitem);
	    //添加标注图标
	    mapOverlays.add(itemizedoverlay);
		//返还overlayitem
	    return overlayitem;
}

       
}
