/*
 * Map screen that shows a list of shops as red markers and follows the device location. onCreate
 * finds the views and reads the shop list from the intent under "key_map". aboutBaiDuMap then
 * starts the application's shared BMapManager and the location overlay, and only after that are a
 * MapSign and two hidden pop views created and the markers added. onPause and onResume take the
 * location listener, overlay and manager down and bring them up again, and onNewIntent rebuilds
 * the map. Unless the caller's tag is the fujin or wodeshoucang one, a double tap clears the
 * overlays and drops a green marker at the tapped point.
 */
package cn.com.evlenex.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.evlenex.activity.bean.ShangPuBean;
import cn.com.evlenex.application.KaiXinDingMainApplication;
import cn.com.evlenex.internetrequest.utils.NetWorkState;
import cn.com.evlenex.utils.baidumaputils.MapMyLocationOverlay;
import cn.com.evlenex.utils.baidumaputils.MapSign;
import cn.com.evlenex.utils.constantutils.ConstantUtils;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MapView;

import java.util.ArrayList;

/*****
 * 地图百度地图Activity
 * 
 * */
public class DiTu_BaiDuMapActivity extends AllActivity_kaixinding {

	LocationListener mLocationListener = null;
	MapView mMapView = null;
	MapMyLocationOverlay mLocationOverlay = null;
	public String TAG = null;

	public View PopView;
	public View myPopView;

	private TextView tv_back = null;
	private TextView tv_title_word = null;
	
	public MapSign mapSign;
	
	/**
	 * Starting values for the current position. The first location fix overwrites both, and each
	 * later fix that differs moves them again.
	 */
	public double lng = 116.47427368164062;
	public double lat = 40.00291061401367;
	
	/**
	 * The shop list drawn as markers. It is kept so onResume and onNewIntent can add the markers
	 * again after the overlays are cleared.
	 */
	private ArrayList<ShangPuBean> bean = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		TAG=ConstantUtils.TAG_DiTu_BaiDuMapActivity;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ditu_baidumap);
		initentView();
		
		listeners();
		
		if (!NetWorkState.isNetWorkConnect(this)) {
			Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
		}
		
		/**
		 * 接收其他activity传送过来的数据
		 * */
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle_from = intent.getExtras();
			if (bundle_from != null) {
				String from_activity_tag = bundle_from.getString("from_activity_tag");
				// Screens tagged fujin or wodeshoucang get no tap handling. From any other screen,
				// the map's touches go through a GestureDetector, so only a double tap reaches
				// onDoubleTap.
				if(from_activity_tag != null && from_activity_tag.equals(ConstantUtils.Tag_fujin)){
					//从附近Activity传送过来的,则没有双击事件
				}else if(from_activity_tag != null && from_activity_tag.equals(ConstantUtils.Tag_wodeshoucang)){
					//从我的收藏界面传送过来的,则没有双击事件
				}else{
					//从其他界面传送过来的，有双击事件
					final GestureDetector detector = new GestureDetector(this, new DoubleTapGestureListener());
					mMapView.setOnTouchListener(new View.OnTouchListener() {
						
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							// Returning the detector's result lets the map handle any touch the
							// detector does not consume, so panning and zooming keep working.
							return detector.onTouchEvent(event);
						}
					});
				}
				
				/**
				 * 接收店铺列表
				 * */
				ArrayList lista = bundle_from.getParcelableArrayList("key_map");
				// The first element of the parcelable list is itself the shop list, which is why
				// get(0) is cast.
				bean = (ArrayList<ShangPuBean>) lista.get(0);
				
				// An empty list only shows a toast, and addMoreSign below still runs with it.
				if (bean.size() == 0) {
					Toast.makeText(this, "没有店铺", Toast.LENGTH_SHORT).show();
				}
			}
		}
		
		// aboutBaiDuMap runs first so that initMapActivity has run and the location overlay is on
		// mMapView before MapSign and the pop views use it.
		aboutBaiDuMap();
		mapSign = new MapSign(this,mMapView);
		createOtherPopView();
		
		Drawable drawable = getResources().getDrawable(
				R.drawable.mark_red);
		
		mapSign.addMoreSign(drawable, bean);
		
	}
	
	/**
	 * 创建otherPopView用来显示sign的一些自定义属性
	 */
	public void createOtherPopView() {

		// Both pop views come from the same layout, are aligned bottom-centre and have no map
		// point yet. PopView is shifted by -5, -30 pixels. Both start hidden.
		PopView = super.getLayoutInflater().inflate(R.layout.pop_layout, null);
		myPopView = super.getLayoutInflater().inflate(R.layout.pop_layout,
				null);
		mMapView
				.addView(myPopView, new MapView.LayoutParams(
						MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT,
						null, MapView.LayoutParams.BOTTOM_CENTER));
		mMapView.addView(PopView, new MapView.LayoutParams(
				MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, null,-5,-30,
				MapView.LayoutParams.BOTTOM_CENTER));
		PopView.setVisibility(View.GONE);
		myPopView.setVisibility(View.GONE);
	}
	
	
	private void aboutBaiDuMap() {
		// The BMapManager lives on the application object, so it is created and initialised with
		// app.mStrKey only the first time. Later calls only start it.
		KaiXinDingMainApplication app = (KaiXinDingMainApplication) getApplication();
		if (app.mBMapMan == null) {
			app.mBMapMan = new BMapManager(getApplication());
			/*
			 * 如果BMapManager没有初始化则初始化BMapManager
			 * 第一个参数是传给百度KEY
			 */
			app.mBMapMan.init(app.mStrKey, null);
		}
		app.mBMapMan.start();
		/*
		 * 用BMapManager初始化MapActivity
		 * 
		 */
		super.initMapActivity(app.mBMapMan);
		mMapView.setBuiltInZoomControls(true);
		mMapView.setDrawOverlayWhenZooming(true);
		mLocationOverlay = new MapMyLocationOverlay(this, mMapView);
		mMapView.getOverlays().add(mLocationOverlay);
		// Each call makes a new listener object. onResume registers it and onPause removes it.
		mLocationListener = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				if (location != null) {
					double lng_location = location.getLongitude();
					double lat_location = location.getLatitude();
					// count is 0 only before the first fix, which always centres the map at zoom
					// 16. Later fixes re-centre only when the longitude or latitude has changed.
					// GeoPoint takes microdegrees, so latitude 40.00291061401367 becomes
					// (int)40002910.614 = 40002910.
					if (count == 0) {
						lng = location.getLongitude();
						lat = location.getLatitude();
						
						GeoPoint mpoint = new GeoPoint((int) (lat * 1E6),
								(int) (lng * 1E6));
						mMapView.getController().setCenter(mpoint);
						mMapView.getController().setZoom(16);
						count++;
					} else {
						if (lng_location != lng || lat_location != lat) {
							lng = location.getLongitude();
							lat = location.getLatitude();
							
							GeoPoint mpoint = new GeoPoint((int) (lat * 1E6),
									(int) (lng * 1E6));
							mMapView.getController().setCenter(mpoint);
							mMapView.getController().setZoom(16);
						}
					}
				}
			}
		};
	}
	
	private int count = 0;
	
	public void initentView() {
		mMapView = (MapView) findViewById(R.id.MapView_baidumapView_ditu_baidumap);
		tv_back = (TextView)findViewById(R.id.TextView_back_ditu_baidumap);
		tv_title_word = (TextView)findViewById(R.id.TextView_title_word_ditu_baidumap);
	}
	
	public void listeners(){
		tv_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				chuzhan_GengXinMuBiaoActivity(DiTu_BaiDuMapActivity.this,null);
			}
		});
	}

	@Override
	protected boolean isRouteDisplayed() {
		// MapActivity requires this method; returning false reports that the map shows no route.
		return false;
	}

	/**
	 * Location updates and the manager are stopped and the overlays cleared before super.onPause.
	 * onResume registers the listener, puts the overlays back and starts the manager again.
	 */
	@Override
	protected void onPause() {
		
		KaiXinDingMainApplication app = (KaiXinDingMainApplication) getApplication();
		app.mBMapMan.getLocationManager().removeUpdates(mLocationListener);
		mLocationOverlay.disableMyLocation();
		mMapView.getOverlays().clear();
		app.mBMapMan.stop();
		super.onPause();
	}

	@Override
	protected void onResume() {
		KaiXinDingMainApplication app = (KaiXinDingMainApplication) getApplication();
		app.mBMapMan.getLocationManager().requestLocationUpdates(mLocationListener);
		// onPause cleared the overlays: the location overlay and the shop markers come back.
		if (mMapView.getOverlays().isEmpty()) {
			mMapView.getOverlays().add(mLocationOverlay);
			mapSign.addMoreSign(getResources().getDrawable(R.drawable.mark_red), bean);
		}
		
		mLocationOverlay.enableMyLocation();
		app.mBMapMan.start();
		super.onResume();
	}
	
	@Override
	public void onNewIntent(Intent newIntent) {
		setIntent(newIntent);
		// A new shop list replaces the shown one; an intent without one (the return from a shop's
		// menu) keeps it.
		Bundle bundle_from = newIntent.getExtras();
		if (bundle_from != null && bundle_from.getParcelableArrayList("key_map") != null) {
			bean = (ArrayList<ShangPuBean>) bundle_from.getParcelableArrayList("key_map").get(0);
		}
		if (!NetWorkState.isNetWorkConnect(this)) {
			Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
		}
		// Clearing drops the old location overlay and markers. aboutBaiDuMap then adds a fresh
		// location overlay and listener, and createOtherPopView adds two more pop views on each
		// new intent.
		mMapView.getOverlays().clear();
		aboutBaiDuMap();
		mapSign = new MapSign(this,mMapView);
		createOtherPopView();
		Drawable drawable = getResources().getDrawable(
				R.drawable.mark_red);
		mapSign.addMoreSign(drawable, bean);
		super.onNewIntent(newIntent);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed by returning true, and the screen is left the same way as with
		// the back label.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			chuzhan_GengXinMuBiaoActivity(this,null);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	class DoubleTapGestureListener extends GestureDetector.SimpleOnGestureListener{
		
		@Override
		public boolean onDoubleTap(MotionEvent e) {
			int x = (int)e.getX();
			int y = (int)e.getY();
			
			// This removes the location overlay and the shop markers before the green marker is
			// added.
			mMapView.getOverlays().clear();
			
			// fromPixels gives microdegrees, and dividing by 1e6 turns 40002910 back into
			// 40.00291.
			GeoPoint point = mMapView.getProjection().fromPixels(x, y);
			double lat_tap = point.getLatitudeE6() / 1e6;
			double lng_tap = point.getLongitudeE6() / 1e6;
			
			Drawable drawable = getResources().getDrawable(
					R.drawable.mark_green);
			
			mapSign.addSign(drawable, lat_tap,lng_tap, "请点击   此处   确定所选地址", "选定当前位置");
			
			// SimpleOnGestureListener's default returns false, so the double tap itself is not
			// reported as consumed.
			return super.onDoubleTap(e);
		}
	}
}
