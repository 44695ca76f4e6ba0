/*
 * Drives the customer screens through the activity group: the nearby list and its paging,
 * favourites, a shop's menu and the order, phone calls and the map. Each test starts the group and
 * reaches a page by clicking as a user would. It then checks texts, backgrounds, toasts, started
 * intents, the local database and the figures the server reports.
 */
package cn.com.evlenex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import cn.com.evlenex.support.AppTest;
import cn.com.evlenex.utils.baidumaputils.MyLocationItemizedOverlay;
import cn.com.evlenex.utils.constantutils.ConstantUtils;
import cn.com.evlenex.utils.sqlite.DbAdapter;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.Overlay;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class CustomerJobsTest extends AppTest {

	/**
	 * The group under test; the open helpers set it, and current(group) returns the page on top.
	 */
	private MainEvleNexActivityGroup group;

	private FuJinActivity openNearby() {
		group = startGroup();
		click(current(group), R.id.Button_near_homepage);
		return current(group);
	}

	/**
	 * Returns the drawable resource a view's background was built from, so icons such as phone and
	 * nophone can be compared by id.
	 */
	private static int backgroundRes(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/**
	 * Opens the menu of the first row of the nearby list, the nearest shop.
	 */
	private MenuActivity openShopOne() {
		FuJinActivity nearby = openNearby();
		clickRow(nearby, R.id.listView_fujin, 0);
		return current(group);
	}

	/**
	 * Sends DOWN and then UP 50 ms apart at the same point, a tap with no movement, then settles.
	 */
	private static void tap(View view, int x, int y) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		settle();
	}

	/**
	 * The nearest shop comes first at 0.12km, with its offer, menu icon and phone icon. The fourth
	 * row has neither menu icon nor offer, and the fifth shows nophone. Two footer clicks grow the
	 * list to 12 shops plus the footer, and a third reports the last page.
	 */
	@Test
	public void nearbyShopsComeNearestFirstWithTheirMarksAndPageToTheLast() {
		// Adding a row and then clearing the statistics tables empties the browse list, so the
		// final check sees only the shops this list showed, ids 1 to 12.
		DbAdapter db = new DbAdapter(RuntimeEnvironment.getApplication());
		db.addSpid_to_tbsql_table_browse("0");
		db.deleteTongjiFromTables();
		db.close();
		FuJinActivity nearby = openNearby();
		ListView list = view(nearby, R.id.listView_fujin);
		// Five shops plus the footer row that loads the next page.
		assertEquals(5 + 1, list.getAdapter().getCount());
		assertEquals(0, list.getFirstVisiblePosition());
		View first = row(nearby, R.id.listView_fujin, 0);
		assertEquals("老北京炸酱面馆", ((android.widget.TextView) first.findViewById(R.id.textView_name_fujin_item)).getText().toString());
		assertEquals("0.12km", ((android.widget.TextView) first.findViewById(R.id.TextView_juli_fujindian_item)).getText().toString());
		assertEquals("满50元送饮料", ((android.widget.TextView) first.findViewById(R.id.textView_youhui_fujin_item)).getText().toString());
		assertEquals(View.VISIBLE, first.findViewById(R.id.imageView_caidan_fujin).getVisibility());
		assertEquals(R.drawable.phone, backgroundRes(first.findViewById(R.id.imageView_phone_fjin)));
		View fourth = row(nearby, R.id.listView_fujin, 3);
		assertEquals(View.GONE, fourth.findViewById(R.id.imageView_caidan_fujin).getVisibility());
		assertEquals(View.GONE, fourth.findViewById(R.id.textView_youhui_fujin_item).getVisibility());
		assertEquals(R.drawable.nophone, backgroundRes(row(nearby, R.id.listView_fujin, 4).findViewById(R.id.imageView_phone_fjin)));

		clickFooter(list);
		assertShown(list, 5);
		clickFooter(list);
		assertEquals(12 + 1, list.getAdapter().getCount());
		assertShown(list, 10);
		clickFooter(list);
		assertEquals("当前是最后一页", ShadowToast.getTextOfLatestToast());

		db = new DbAdapter(nearby);
		assertTrue(db.getTongJiJsonString("t").contains("\"browse\":[1,2,3,4,5,6,7,8,9,10,11,12]"));
		db.close();
	}

	/** The row at position is on screen. */
	private static void assertShown(ListView list, int position) {
		assertTrue(list.getFirstVisiblePosition() <= position && position <= list.getLastVisiblePosition());
	}

	/**
	 * Calls ruzhan_SaveCurrentActivity with pinpai_id "99" to open the nearby page, which then
	 * shows no shops and the empty-state text.
	 */
	@Test
	public void brandWithoutShopsSaysNoNearbyShop() {
		group = startGroup();
		HomePage home = current(group);
		Bundle bundle = new Bundle();
		bundle.putString("pinpai_id", "99");
		home.ruzhan_SaveCurrentActivity(home, ConstantUtils.Tag_fujin, FuJinActivity.class, bundle);
		settle();
		assertEquals("无附近店", text(current(group), R.id.TextView_null_fujindian));
	}

	/**
	 * Row 1 is shop "2". Its star adds and removes that shop in the favourites table and switches
	 * the icon between weishoucang and shoucang.
	 */
	@Test
	public void starAddsAndRemovesAFavouriteAndFollowsTheTable() {
		FuJinActivity nearby = openNearby();
		ImageView star = row(nearby, R.id.listView_fujin, 1).findViewById(R.id.imageView_shoucang_fujin_item);
		assertEquals(R.drawable.weishoucang, backgroundRes(star));
		star.performClick();
		assertEquals("添加收藏成功", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.shoucang, backgroundRes(star));
		DbAdapter db = new DbAdapter(nearby);
		assertTrue(db.isExitShangPuid("2"));

		// a new list reads the flag from the table
		click(nearby, R.id.button_back_fujin);
		FuJinActivity again = openNearbyFrom(current(group));
		star = row(again, R.id.listView_fujin, 1).findViewById(R.id.imageView_shoucang_fujin_item);
		assertEquals(R.drawable.shoucang, backgroundRes(star));
		star.performClick();
		assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
		assertFalse(db.isExitShangPuid("2"));
		db.close();
	}

	/**
	 * Clicks the nearby button on a home page that is already open, keeping the same group.
	 */
	private FuJinActivity openNearbyFrom(HomePage home) {
		click(home, R.id.Button_near_homepage);
		return current(group);
	}

	/**
	 * Starring row 2 adds shop "3", and the favourites page lists that single row and opens its
	 * menu. Deleting the row while the menu is open and then going back leaves the same list
	 * empty, and the back key returns to the home page.
	 */
	@Test
	public void favouritesListTheTableAndARowOpensThatShopsMenu() {
		FuJinActivity nearby = openNearby();
		row(nearby, R.id.listView_fujin, 2).findViewById(R.id.imageView_shoucang_fujin_item).performClick();
		click(nearby, R.id.button_back_fujin);
		click(current(group), R.id.TextView_store_homepage);
		WoDeShouCangActivity favourites = current(group);
		ListView list = view(favourites, R.id.listView_shoucang);
		assertEquals(1, list.getAdapter().getCount());

		clickRow(favourites, R.id.listView_shoucang, 0);
		MenuActivity menu = current(group);
		assertEquals("炸酱面（花家地店）", text(menu, R.id.TextView_name_menu));
		assertEquals(View.VISIBLE, menu.findViewById(R.id.RelativeLayout_1_menu).getVisibility());

		DbAdapter db = new DbAdapter(menu);
		db.deleteShangpuFromShoucang("3");
		db.close();
		click(menu, R.id.Button_back_menu);
		assertEquals(favourites, current(group));
		assertEquals(0, list.getAdapter().getCount());
		group.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		settle();
		assertTrue(current(group) instanceof HomePage);
	}

	/**
	 * After logging in as shop 1, the test adds fourteen dishes to its first category, which then
	 * holds 21. The first page shows 20 plus the footer, one footer click loads the 21st, and a
	 * second click reports the last page.
	 */
	@Test
	public void shopMenuPagesDishesCountsTheOrderAndCallsTheShop() throws Exception {
		login("13800000001", "123456");
		// The category id is read from the server's own reply, so the new dishes go into the
		// category the menu shows first.
		String zhaoPaiCai = new JSONObject(post(ConstantUtils.Http_url_fenleiofshangpu, "sp_id=1&page=1"))
				.getJSONObject("result").getJSONArray("fenlei").getJSONObject(0).getString("id");
		for (int i = 0; i < 14; i++) {
			post(ConstantUtils.Http_url_tianjiacaipin, "sp_id=1&sp_agent=" + ConstantUtils.sp_agent
					+ "&fenlei_id=" + zhaoPaiCai + "&name=dish" + i + "&jiage=10");
		}
		MenuActivity menu = openShopOne();
		assertEquals("老北京炸酱面馆", text(menu, R.id.TextView_name_menu));
		assertEquals("满50元送饮料", text(menu, R.id.TextView_tesecai_menu));
		GridView categories = view(menu, R.id.GridView_menu);
		assertEquals(2, categories.getAdapter().getCount());
		// The first category starts with the pressed background.
		assertEquals(R.drawable.btn_leibie_press, backgroundRes(categories.getAdapter().getView(0, null, categories)
				.findViewById(R.id.Button_leibie_menu_gridview_item)));
		ListView dishes = view(menu, R.id.ListView_menu);
		assertEquals(20 + 1, dishes.getAdapter().getCount());
		clickFooter(dishes);
		assertEquals(21 + 1, dishes.getAdapter().getCount());
		clickFooter(dishes);
		assertEquals("当前是最后一页", ShadowToast.getTextOfLatestToast());

		// Two pluses on row 0 and one on row 1 give 3. Two minuses on row 1 take that row to 0,
		// not below, and the total to 2.
		View noodles = row(menu, R.id.ListView_menu, 0);
		noodles.findViewById(R.id.Button_pluse).performClick();
		noodles.findViewById(R.id.Button_pluse).performClick();
		View pork = row(menu, R.id.ListView_menu, 1);
		pork.findViewById(R.id.Button_pluse).performClick();
		assertEquals("3", text(menu, R.id.Textview_jishuqi_menu));
		pork.findViewById(R.id.Button_minus).performClick();
		pork = row(menu, R.id.ListView_menu, 1);
		pork.findViewById(R.id.Button_minus).performClick();
		assertEquals("0", ((android.widget.TextView) row(menu, R.id.ListView_menu, 1)
				.findViewById(R.id.TextView_count_menu_item)).getText().toString());
		assertEquals("2", text(menu, R.id.Textview_jishuqi_menu));

		// Choosing the second category replaces the list with its 2 dishes plus the footer.
		categories.performItemClick(categories.getAdapter().getView(1, null, categories), 1, 1);
		settle();
		assertEquals(2 + 1, dishes.getAdapter().getCount());

		menu.findViewById(R.id.button_phone_menu).performClick();
		settle();
		// Runs the main-looper work due within one second, so the call intent has started before
		// it is read. The server then reports one call for the shop.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13800000001", call.getDataString());
		assertTrue(chaxun().contains("\"dadianhua\":\"1\""));

		// Leaving the menu empties the local order table and records one view for shop 1.
		click(menu, R.id.Button_back_menu);
		DbAdapter db = new DbAdapter(menu);
		assertEquals(0, db.getdingdanlist().size());
		assertTrue(db.getTongJiJsonString("").contains("\"view\":[1]"));
		db.close();
	}

	/**
	 * The footer is the adapter's last position; a freshly built view for it is clicked directly,
	 * then the test settles.
	 */
	private static void clickFooter(ListView list) {
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		settle();
	}

	/**
	 * Two of dish 0 and one of dish 1 total 68.0, and one more of dish 1 gives 100.0. So dish 1
	 * costs 32 and dish 0 costs 18, since 2×18+1×32=68. Three minuses from a count of 2 stop at 0,
	 * leaving 2×18=36. The call then records the dish counts in the statistics and one call on the
	 * server.
	 */
	@Test
	public void orderShowsChosenDishesTotalAndOrdersByPhone() throws Exception {
		MenuActivity menu = openShopOne();
		row(menu, R.id.ListView_menu, 0).findViewById(R.id.Button_pluse).performClick();
		row(menu, R.id.ListView_menu, 0).findViewById(R.id.Button_pluse).performClick();
		row(menu, R.id.ListView_menu, 1).findViewById(R.id.Button_pluse).performClick();
		click(menu, R.id.Button_MyMenu_menu);
		DingDanXiangQingActivity order = current(group);
		assertEquals("餐厅:老北京炸酱面馆", text(order, R.id.textView_cantingname_dingdanxiangqing));
		assertEquals("总计约：￥68.0", text(order, R.id.textView_zongji_dingdanxaingqing));
		View pork = row(order, R.id.listView_diangdanxiangqing, 1);
		pork.findViewById(R.id.Button_pluse_dingdanxiangqing_item).performClick();
		assertEquals("总计约：￥100.0", text(order, R.id.textView_zongji_dingdanxaingqing));
		DbAdapter db = new DbAdapter(order);
		// The order table stores the count as text.
		assertEquals("2", db.getdingdanlist().get(1).getCp_count());
		pork.findViewById(R.id.Button_minus_dingdanxiangqing_item).performClick();
		pork.findViewById(R.id.Button_minus_dingdanxiangqing_item).performClick();
		pork.findViewById(R.id.Button_minus_dingdanxiangqing_item).performClick();
		assertEquals("总计约：￥36.0", text(order, R.id.textView_zongji_dingdanxaingqing));
		assertEquals("0", db.getdingdanlist().get(1).getCp_count());

		click(order, R.id.button_phone_dingdanxiangqing);
		Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("tel:13800000001", call.getDataString());
		assertTrue(db.getTongJiJsonString("").contains("\"caidan\":[{\"" + db.getdingdanlist().get(0).getCp_id() + "\":\"2\"}"));
		db.close();
		// chaxun is read after logging in as the shop that was called.
		login("13800000001", "123456");
		assertTrue(chaxun().contains("\"dadianhua\":\"1\""));

		click(order, R.id.imageButton_back_dingdanxingqing);
		assertEquals(menu, current(group));
	}

	/**
	 * Row 3's shop has no menu: the empty text shows, the order button is invisible and the phone
	 * button dials the shop's number. Row 4's shop has no phone, and its call button only shows an
	 * apology toast.
	 */
	@Test
	public void shopWithoutAMenuSaysSoAndItsCallButtonDialsOrSaysSorry() throws Exception {
		FuJinActivity nearby = openNearby();
		clickRow(nearby, R.id.listView_fujin, 3);
		MenuActivity menu = current(group);
		assertEquals("粥铺（望京店）", text(menu, R.id.TextView_name_menu));
		assertEquals(View.VISIBLE, menu.findViewById(R.id.TextView_null_menu).getVisibility());
		assertEquals("暂无上传菜单", text(menu, R.id.TextView_null_menu));
		assertEquals(View.INVISIBLE, menu.findViewById(R.id.Button_MyMenu_menu).getVisibility());
		assertEquals(View.VISIBLE, menu.findViewById(R.id.button_phone_menu).getVisibility());
		click(menu, R.id.button_phone_menu);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("tel:13800000004", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
		login("13800000004", "123456");
		assertTrue(chaxun().contains("\"dadianhua\":\"1\""));

		click(menu, R.id.Button_back_menu);
		clickRow(nearby, R.id.listView_fujin, 4);
		click(current(group), R.id.button_phone_menu);
		assertEquals("抱歉，未找到该店铺的电话", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Counts the markers in MyLocationItemizedOverlay layers only; overlays of other types add
	 * nothing.
	 */
	private static int shopMarkers(MapView mapView) {
		int count = 0;
		for (Overlay overlay : mapView.getOverlays()) {
			if (overlay instanceof MyLocationItemizedOverlay) {
				count += ((MyLocationItemizedOverlay) overlay).size();
			}
		}
		return count;
	}

	/**
	 * The map marks the five shops of the first page and keeps them after the group pauses and
	 * resumes. Tapping the own position shows the own popup, and tapping beside a shop's point
	 * shows that shop's name. Clicking the popup opens the shop's menu, and back returns to the
	 * map and then to the nearby list.
	 */
	@Test
	public void mapMarksTheShopsAndAPopupOpensTheTappedShopsMenu() {
		FuJinActivity nearby = openNearby();
		feedLocation(116.4743, 40.0029, "北京市", "望京西路");
		click(nearby, R.id.imageButton_map_fujin);
		DiTu_BaiDuMapActivity map = current(group);
		MapView mapView = view(map, R.id.MapView_baidumapView_ditu_baidumap);
		assertEquals(5, shopMarkers(mapView));

		// The group's Instrumentation is read from Activity's private field, so pause and resume
		// go through the normal lifecycle calls.
		android.app.Instrumentation host = ReflectionHelpers.getField(group, "mInstrumentation");
		host.callActivityOnPause(group);
		host.callActivityOnResume(group);
		assertEquals("the shops come back after a pause", 5, shopMarkers(mapView));

		feedLocation(116.4743, 40.0029, "北京市", "望京西路");
		// GeoPoint takes latitude and longitude in millionths of a degree, so the 40.0029 and
		// 116.4743 given to feedLocation become 40002900 and 116474300.
		android.graphics.Point own = mapView.getProjection().toPixels(new GeoPoint(40002900, 116474300), null);
		tap(mapView, own.x, own.y);
		assertEquals(View.VISIBLE, map.myPopView.getVisibility());
		assertEquals("我的位置", ((android.widget.TextView) map.myPopView.findViewById(R.id.TextView_poptext_pop_layout)).getText().toString());

		android.graphics.Point at = mapView.getProjection().toPixels(new GeoPoint(40000911, 116477274), null);
		tap(mapView, at.x, at.y - 10);
		assertEquals(View.VISIBLE, map.PopView.getVisibility());
		assertEquals("川味小厨", ((android.widget.TextView) map.PopView.findViewById(R.id.TextView_poptext_pop_layout)).getText().toString());
		map.PopView.performClick();
		settle();
		MenuActivity menu = current(group);
		assertEquals("川味小厨", text(menu, R.id.TextView_name_menu));

		click(menu, R.id.Button_back_menu);
		assertEquals(map, current(group));
		click(map, R.id.TextView_back_ditu_baidumap);
		assertEquals(nearby, current(group));
	}
}
