/*
 * Hosts the app's screens as child activities whose decor views are swapped into one LinearLayout,
 * starting with HomePage. On creation it fixes a portrait full-screen window and records the
 * screen size in ConstantUtils. When the network is up, it runs one Baidu map location pass: a fix
 * stores longitude and latitude strings and is reverse-geocoded, and the address result stores
 * city plus street and stops location updates. The back key is handed to the current child, and
 * choosing the options menu item uploads the stored statistics before killing the process.
 */
package cn.com.evlenex.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.location.Location;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.com.evlenex.application.KaiXinDingMainApplication;
import cn.com.evlenex.internetrequest.utils.NetWorkState;
import cn.com.evlenex.internetrequest.utils.RequestParameter;
import cn.com.evlenex.utils.constantutils.ConstantUtils;
import cn.com.evlenex.utils.constantutils.SdcardReadAndWrite;
import cn.com.evlenex.utils.sqlite.DbAdapter;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKGeocoderAddressComponent;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 主ActivityGroup，在container中加载各个页面
 *
 */
public class  MainEvleNexActivityGroup extends ActivityGroup {
	/**
	 * Holds the decor view of the current child; launchActivity clears it each time so only one
	 * child is shown.
	 */
	public LinearLayout container = null;
	KaiXinDingMainApplication mApplication;
	private LocationListener mLocationListener = null;
	MKSearch mSearch = null;	// 搜索模块

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen);   //隐藏电池和信号的全屏的显示
		// Must come before setContentView, since Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
		setContentView(R.layout.main);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置竖屏
		container = (LinearLayout) findViewById(R.id.container);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		ConstantUtils.screen_width = dm.widthPixels; // 屏幕宽（像素，如：480px）
		ConstantUtils.screen_height= dm.heightPixels;


		System.out.println("宽 ="+ ConstantUtils.screen_width+"    高="+ ConstantUtils.screen_height);
		// Location is skipped entirely when offline, leaving the ConstantUtils coordinates and
		// location string unchanged.
		if(NetWorkState.isNetWorkConnect(this)){
			aboutBaiDuMapLocation();

		}
		launchActivity(ConstantUtils.Tag_HomePage,HomePage.class, null);

	}

	//百度地图定位相关
	private void aboutBaiDuMapLocation(){
		KaiXinDingMainApplication mApplication = (KaiXinDingMainApplication) this.getApplication();
		// The BMapManager lives on the application object, so it is created and initialized with
		// mStrKey once and reused on later passes.
		if (mApplication.mBMapMan == null) {
			mApplication.mBMapMan = new BMapManager(getApplication());
			mApplication.mBMapMan.init(mApplication.mStrKey, null);

		}
		mSearch = new MKSearch();
		mSearch.init(mApplication.mBMapMan, new MKSearchListener() {
			public void onGetPoiResult(MKPoiResult res, int type, int error) {
				}

			public void onGetDrivingRouteResult(MKDrivingRouteResult res,
					int error) {
				}

			public void onGetTransitRouteResult(MKTransitRouteResult res,
					int error) {
				}

			public void onGetWalkingRouteResult(MKWalkingRouteResult res,
					int error) {
				}

			// Both outcomes remove mLocationListener and stop the manager, so updates end with the
			// first address result; the listener field is read at callback time, after it has been
			// assigned below.
			public void onGetAddrResult(MKAddrInfo res, int error) {
				if (error == 0 &&res!=null) {

					MKGeocoderAddressComponent component=	res.addressComponents;
					// Street is appended directly to city with no separator.
					ConstantUtils.locaton_weizhi=component.city+component.street;
					System.out.println("地址==="+component.city+component.street);
					((KaiXinDingMainApplication) getApplication()).mBMapMan.getLocationManager()
					.removeUpdates(mLocationListener);
					((KaiXinDingMainApplication) getApplication()).mBMapMan.stop();
				} else {

					Toast.makeText(MainEvleNexActivityGroup.this, "抱歉，未找到结果",
							Toast.LENGTH_LONG).show();
					((KaiXinDingMainApplication) getApplication()).mBMapMan.getLocationManager()
					.removeUpdates(mLocationListener);
					((KaiXinDingMainApplication) getApplication()).mBMapMan.stop();
					}
			}
		});

		mLocationListener = new LocationListener() {

			@Override
			public void onLocationChanged(Location location) {
				if (location != null) {

					// Coordinates are kept as decimal strings built by string concatenation, e.g.
					// 116.4 becomes "116.4".
					ConstantUtils.jingdu=location.getLongitude()+"";
					ConstantUtils.weidu=location.getLatitude()+"";

					System.out.println("经度==="+ ConstantUtils.jingdu+"     纬度==="+ ConstantUtils.weidu);
					
					 KaiXinDingMainApplication application = (KaiXinDingMainApplication) getApplication();
					// GeoPoint takes integer microdegrees, so degrees are scaled by 1e6 and
					// truncated: latitude 39.915 becomes 39915000.
					GeoPoint mylocation = new GeoPoint( (int) (location.getLatitude() * 1e6),
							(int) (location.getLongitude() * 1e6));
					mSearch.reverseGeocode(mylocation);
				}
			}
		};
		// Registers the listener, then starts the manager; fixes are delivered to
		// onLocationChanged above.
		mApplication.mBMapMan.getLocationManager()
		.requestLocationUpdates(mLocationListener);
		mApplication.mBMapMan.start();


	}
	//加载新的Activity
	public void launchActivity(String id, Class<?> cls, Bundle bundle) {
		// Views of the previous child are dropped before the new one is added; the id keys the
		// child in the local activity manager.
		container.removeAllViews();
		Intent i = new Intent(this, cls);
		if (null != bundle)
			i.putExtras(bundle);
		Window window = getLocalActivityManager().startActivity(id, i);
		View view = window.getDecorView();
		container.addView(view);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		// A single item with id 1; onOptionsItemSelected runs its exit sequence for whichever item
		// is chosen.
		menu.add(0, 1, 0, "退出");
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Statistics stored under the current token are read as JSON, removed from the tables, and
		// saved to tongji.txt under txt_path before the upload.
		DbAdapter db=new DbAdapter(this);
		String tongji= db.getTongJiJsonString(ConstantUtils.token);
		db.deleteTongjiFromTables();
		db.close();
		SdcardReadAndWrite.saveTextInfoFile_bujiami("tongji", ".txt", KaiXinDingMainApplication.txt_path,tongji);
	
		//发送统计请求
		
    		List<RequestParameter> parameter = new ArrayList<RequestParameter>();
    		// The current child must be an AllActivity_kaixinding, because the upload goes through
    		// its sendHttp_Post_Request with its allhandler and tag 16.
    		parameter.add(new RequestParameter("",tongji));
    		 
    		((AllActivity_kaixinding)getLocalActivityManager().getCurrentActivity()).sendHttp_Post_Request(
    				(AllActivity_kaixinding)getLocalActivityManager().getCurrentActivity(),
    				ConstantUtils.Http_url_tongji,
    				parameter , 16,
    				((AllActivity_kaixinding)getLocalActivityManager().getCurrentActivity()).allhandler,
    				ConstantUtils.Bundlekey_tongji);
		
		 // Ends the whole process right after the upload call returns.
		 android.os.Process.killProcess(android.os.Process.myPid());   //获取PID 
		 System.exit(0);   //常规java、c#的标准退出法，返回值为0代表正常退出
		 
		 return super.onOptionsItemSelected(item);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The child's own onKeyDown decides what back does; LoginActivity and MarketingManager
			// both call chuzhan_GengXinMuBiaoActivity there, and the group always consumes the
			// key.
			getLocalActivityManager().getCurrentActivity().onKeyDown(keyCode, event);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Search listener whose callbacks all have empty bodies.
	 */
	private class MyLocationSearch implements MKSearchListener {

		@Override
		public void onGetAddrResult(MKAddrInfo arg0, int arg1) {
		
			
		}

		@Override
		public void onGetDrivingRouteResult(MKDrivingRouteResult arg0, int arg1) {
			 
			
		}

		@Override
		public void onGetPoiResult(MKPoiResult arg0, int arg1, int arg2) {
	 
			
		}

		@Override
		public void onGetTransitRouteResult(MKTransitRouteResult arg0, int arg1) {
			
		}

	 
		@Override
		public void onGetWalkingRouteResult(MKWalkingRouteResult arg0, int arg1) {
		
			
		}
		
	}

}
