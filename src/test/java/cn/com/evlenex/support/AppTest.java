package cn.com.evlenex.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.evlenex.activity.MainEvleNexActivityGroup;
import cn.com.evlenex.internetrequest.threadpool.DefaultThreadPool;
import cn.com.evlenex.stack_meneger.ScreenTAGManager;
import cn.com.evlenex.utils.constantutils.ConstantUtils;

import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import stubserver.KaiXinDingServer;

/**
 * Base of the app's tests: a fresh replacement server, the app's global state as at a cold start,
 * and helpers that let requests and the main looper run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected KaiXinDingServer server;

	@Before
	public void startServer() throws Exception {
		server = KaiXinDingServer.start(ConstantUtils.HttpUrl_url_index);
		ConstantUtils.token = "";
		ConstantUtils.version = "1.0";
		ConstantUtils.jingdu = "116.47427368164062";
		ConstantUtils.weidu = "40.00291061401367";
		ConstantUtils.locaton_weizhi = "";
		ConstantUtils.isLogin = 0;
		ConstantUtils.sp_id = "";
		ConstantUtils.sp_agent = "";
		ConstantUtils.sp_name = "";
		ConstantUtils.content = "";
		ScreenTAGManager.getScreenManager().popAllStringTAG();
	}

	@After
	public void stopServer() {
		settle();
		server.stop();
	}

	/** Runs the main looper until no request is running and nothing is due. */
	public static void settle() {
		ThreadPoolExecutor pool = ReflectionHelpers.getField(DefaultThreadPool.getInstance(), "pool");
		long end = System.currentTimeMillis() + 15000;
		int quiet = 0;
		while (quiet < 3 && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			boolean idle = pool.getActiveCount() == 0 && pool.getQueue().isEmpty()
					&& shadowOf(Looper.getMainLooper()).isIdle();
			quiet = idle ? quiet + 1 : 0;
			try {
				Thread.sleep(15);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The activity group as the splash starts it, with its first requests answered. */
	protected MainEvleNexActivityGroup startGroup() {
		MainEvleNexActivityGroup group = Robolectric.buildActivity(MainEvleNexActivityGroup.class)
				.setup().get();
		settle();
		return group;
	}

	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T current(MainEvleNexActivityGroup group) {
		return (T) group.getLocalActivityManager().getCurrentActivity();
	}

	protected static <T extends View> T view(Activity activity, int id) {
		return activity.findViewById(id);
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Clicks a view and lets the requests it sends come back. */
	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		settle();
	}

	/** Clicks row position of a list (headers count) and lets its requests come back. */
	protected static void clickRow(Activity activity, int listId, int position) {
		ListView list = activity.findViewById(listId);
		list.performItemClick(list.getAdapter().getView(position, null, list), position,
				list.getAdapter().getItemId(position));
		settle();
	}

	/** The row view of a list's adapter at position. */
	protected static View row(Activity activity, int listId, int position) {
		ListView list = activity.findViewById(listId);
		return list.getAdapter().getView(position, null, list);
	}

	/** Presses a button of the latest dialog and lets what it starts run. */
	protected static void press(int which) {
		latestAlert().getButton(which).performClick();
		settle();
	}

	protected static AlertDialog latestAlert() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** Posts a form to the server as the app does and gives the body of its reply. */
	protected static String post(String url, String form) throws Exception {
		java.net.HttpURLConnection conn = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
		conn.setDoOutput(true);
		conn.getOutputStream().write(form.getBytes("UTF-8"));
		return new String(conn.getInputStream().readAllBytes(), "UTF-8");
	}

	/** Logs a merchant in through the server's login, and fills ConstantUtils as LoginActivity does. */
	protected static void login(String tel, String password) throws Exception {
		String body = post(ConstantUtils.Http_url_login, "sp_tel=" + tel + "&sp_password=" + password);
		org.json.JSONObject shop = new org.json.JSONObject(body).getJSONArray("result").getJSONObject(0);
		ConstantUtils.isLogin = 1;
		ConstantUtils.sp_id = shop.getString("sp_id");
		ConstantUtils.sp_agent = shop.getString("sp_agent");
		ConstantUtils.sp_name = shop.getString("sp_name");
		ConstantUtils.sp_tel = shop.getString("sp_tel");
		ConstantUtils.sp_adress = shop.getString("sp_adress");
		ConstantUtils.sc_jiage = shop.getString("sc_jiage");
		ConstantUtils.sp_jingdu = shop.getString("jingdu");
		ConstantUtils.sp_weidu = shop.getString("weidu");
	}

	/** The counts that the server keeps for the logged-in shop. */
	protected static String chaxun() throws Exception {
		return post(ConstantUtils.Http_url_chaxun, "sp_id=" + ConstantUtils.sp_id + "&sp_agent=" + ConstantUtils.sp_agent);
	}

	/** A fix from the device and the geocoder's address for it, as the host would give them. */
	protected static void feedLocation(double lng, double lat, String city, String street) {
		Address address = new Address(Locale.CHINA);
		address.setLocality(city);
		address.setThoroughfare(street);
		ShadowDeviceGeocoder.addresses = Collections.singletonList(address);
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLongitude(lng);
		location.setLatitude(lat);
		location.setTime(System.currentTimeMillis());
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(android.content.Context.LOCATION_SERVICE);
		shadowOf(lm).simulateLocation(location);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
