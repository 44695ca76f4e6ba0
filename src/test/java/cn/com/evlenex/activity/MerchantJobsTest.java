/*
 * Drives the merchant side of the app through the activity group: the merchant home, registering,
 * logging in with a remembered password, editing shop data, managing categories and dishes, the
 * chat with the official account, the statistics and marketing. openMerchantHome reaches the
 * merchant home from the customer home page. Tiles refuse to open while logged out, so openTile
 * calls AppTest's login first. Some tests remove a text from the stub server's "seed" JSON through
 * reflection to get the load-failure toast. List counts are written as n + 1 or n + 2: n data rows
 * plus the list's extra rows.
 */
package cn.com.evlenex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.evlenex.support.AppTest;
import cn.com.evlenex.utils.constantutils.ConstantUtils;

import com.baidu.mapapi.MapView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.KaiXinDingServer;

public class MerchantJobsTest extends AppTest {

	private MainEvleNexActivityGroup group;

	/**
	 * The about text on the customer home page opens the merchant home.
	 */
	private HomePageShangJiaActiviry openMerchantHome() {
		group = startGroup();
		click(current(group), R.id.TextView_about_homepage);
		return current(group);
	}

	/**
	 * Sets the text directly, without key events, so the activity sees it only when it reads the
	 * field.
	 */
	private static void type(android.app.Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * Returns the latest toast of any origin, so a click that shows none returns an earlier
	 * message. That is why each check expects a different message than the one before it.
	 */
	private static String toastAfterClick(android.app.Activity activity, int id) {
		click(activity, id);
		return ShadowToast.getTextOfLatestToast();
	}

	/** Types text into the latest dialog's own EditText and presses its confirm button. */
	private static void answerDialog(String text) {
		// The dialog must have been built with an EditText as its own view, or the cast throws.
		AlertDialog dialog = latestAlert();
		((EditText) shadowOf(dialog).getView()).setText(text);
		press(DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void merchantHomeShowsAboutDialsServiceAndRefusesTilesWhenLoggedOut() throws Exception {
		HomePageShangJiaActiviry home = openMerchantHome();
		assertTrue(text(home, R.id.TextView_about_homepage_shangjia).startsWith("开心订帮助附近的顾客"));
		assertEquals(View.VISIBLE, home.findViewById(R.id.Button_login_homepage_shangjia).getVisibility());
		assertEquals(View.INVISIBLE, home.findViewById(R.id.Button_zhuxiao_homepage_shangjia).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.RelativeLayout_about_homepage_shangjia).getVisibility());
		// While logged out, each of the four tiles shows the please-log-in toast and the group
		// stays on the merchant home.
		for (int tile : new int[] { R.id.ImageView_menumanager_homapage_shangjia,
				R.id.ImageView_officialandme_homapage_shangjia, R.id.ImageView_statistics_homapage_shangjia,
				R.id.ImageView_marketingmanager_homapage_shangjia }) {
			assertEquals("您还没有登录，请先登录", toastAfterClick(home, tile));
			assertEquals(home, current(group));
		}
		// The service button dials the number from the server's "kefu" text.
		click(home, R.id.Button_kefu_homepage_sahngjia);
		Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4006001234", dial.getDataString());

		// Once "kefu" is removed from the seed, the next tap gets a reply without the number and
		// shows the load-failure toast instead of dialing.
		ReflectionHelpers.<org.json.JSONObject>getField(server, "seed").getJSONObject("texts").remove("kefu");
		assertEquals("a reply without the number says so", "加载失败", toastAfterClick(home, R.id.Button_kefu_homepage_sahngjia));
	}

	@Test
	public void logoutAfterItsConfirmClearsTheShopAndShowsTheLoggedOutButtons() throws Exception {
		// Logging in before the home opens makes it show the logout button instead of the login
		// button.
		login("13800000001", "123456");
		HomePageShangJiaActiviry home = openMerchantHome();
		assertEquals(View.VISIBLE, home.findViewById(R.id.Button_zhuxiao_homepage_shangjia).getVisibility());
		assertEquals(View.INVISIBLE, home.findViewById(R.id.Button_login_homepage_shangjia).getVisibility());
		click(home, R.id.Button_zhuxiao_homepage_shangjia);
		// Confirming logout resets isLogin, sp_id and loginbean. The logout button becomes GONE,
		// not INVISIBLE as on a fresh logged-out home.
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, ConstantUtils.isLogin);
		assertEquals("", ConstantUtils.sp_id);
		assertNull(ConstantUtils.loginbean);
		assertEquals(View.VISIBLE, home.findViewById(R.id.Button_login_homepage_shangjia).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.Button_zhuxiao_homepage_shangjia).getVisibility());
	}

	@Test
	public void registerChecksTheFormInOrderTakesAMapPointAndRefusesATakenPhone() throws Exception {
		HomePageShangJiaActiviry home = openMerchantHome();
		click(home, R.id.Button_register_homepage_shangjia);
		RegisterActivity form = current(group);
		assertEquals("设置密码", text(form, R.id.TextView_pass_register));
		// Each submit reports only the first empty or wrong field, in this order: name, password,
		// matching password, phone, address. Every type call below moves the check on to the next
		// field.
		assertEquals("店铺名称不能为空", toastAfterClick(form, R.id.Button_submit_register));
		type(form, R.id.EditText_name_register, "新开小馆");
		assertEquals("密码不能为空", toastAfterClick(form, R.id.Button_submit_register));
		type(form, R.id.EditText_pass_register, "abc");
		type(form, R.id.EditText_pass_agin_register, "abd");
		assertEquals("两次密码必须一致", toastAfterClick(form, R.id.Button_submit_register));
		type(form, R.id.EditText_pass_agin_register, "abc");
		assertEquals("店铺电话不能为空", toastAfterClick(form, R.id.Button_submit_register));
		type(form, R.id.EditText_phone_register, "13900000000");
		assertEquals("店铺地址不能为空", toastAfterClick(form, R.id.Button_submit_register));
		type(form, R.id.EditText_add_register, "望京南路1号");

		// The map button opens the map picker.
		click(form, R.id.Button_update_register);
		DiTu_BaiDuMapActivity map = current(group);
		MapView mapView = view(map, R.id.MapView_baidumapView_ditu_baidumap);
		long t = SystemClock.uptimeMillis();
		// One tap alone leaves PopView hidden. A second tap at the same pixel, with its down 150
		// ms after the first, shows it.
		mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 100, 0));
		mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 200, 100, 0));
		assertEquals("a single tap picks no point", View.GONE, map.PopView.getVisibility());
		mapView.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, 200, 100, 0));
		mapView.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, 200, 100, 0));
		settle();
		assertEquals(View.VISIBLE, map.PopView.getVisibility());
		// Clicking PopView returns to the form, with the longitude filled in and the typed name
		// kept.
		map.PopView.performClick();
		settle();
		assertEquals(form, current(group));
		// The expected text is the microdegree longitude of pixel (200, 100) divided by 1e6. For
		// example, 116400000 becomes "116.4" through String.valueOf.
		String jingdu = String.valueOf(mapView.getProjection().fromPixels(200, 100).getLongitudeE6() / 1000000.0);
		assertEquals(jingdu, text(form, R.id.TextView_jingdu_register));
		assertEquals("新开小馆", ((EditText) form.findViewById(R.id.EditText_name_register)).getText().toString());

		// After registering, logging in as the new phone loads sc_jiage "0" and the picked
		// longitude. A second submit with the same phone is refused.
		assertEquals("注册成功", toastAfterClick(form, R.id.Button_submit_register));
		login("13900000000", "abc");
		assertEquals("0", ConstantUtils.sc_jiage);
		assertEquals(jingdu, ConstantUtils.sp_jingdu);
		assertEquals("注册失败,该电话已注册", toastAfterClick(form, R.id.Button_submit_register));
	}

	@Test
	public void loginChecksFieldsRemembersThePasswordAndReturnsLoggedIn() {
		HomePageShangJiaActiviry home = openMerchantHome();
		click(home, R.id.Button_login_homepage_shangjia);
		LoginActivity login = current(group);
		// Checks run phone first, then password. A wrong password leaves isLogin at 0.
		assertEquals("店铺电话不能为空", toastAfterClick(login, R.id.Button_login));
		type(login, R.id.EditText_name_login, "13800000001");
		assertEquals("登录密码不能为空", toastAfterClick(login, R.id.Button_login));
		type(login, R.id.EditText_pass_login, "wrong");
		assertEquals("登录失败", toastAfterClick(login, R.id.Button_login));
		assertEquals(0, ConstantUtils.isLogin);

		View jiZhuMiMa = login.findViewById(R.id.ImageView_jizhumima_login);
		// After layout, the second child of the remember-password image's parent must have a width
		// above zero.
		assertTrue(((ViewGroup) jiZhuMiMa.getParent()).getChildAt(1).getWidth() > 0);
		// The remember option is ticked before this login. A successful login sets sp_id "1" and a
		// 32-character sp_agent, returns to the merchant home and hides the about panel.
		jiZhuMiMa.performClick();
		type(login, R.id.EditText_pass_login, "123456");
		click(login, R.id.Button_login);
		assertEquals(1, ConstantUtils.isLogin);
		assertEquals("1", ConstantUtils.sp_id);
		assertEquals(32, ConstantUtils.sp_agent.length());
		assertEquals(home, current(group));
		assertEquals(View.VISIBLE, home.findViewById(R.id.Button_zhuxiao_homepage_shangjia).getVisibility());
		assertEquals(View.INVISIBLE, home.findViewById(R.id.RelativeLayout_about_homepage_shangjia).getVisibility());

		click(home, R.id.Button_zhuxiao_homepage_shangjia);
		press(DialogInterface.BUTTON_POSITIVE);
		click(home, R.id.Button_login_homepage_shangjia);
		login = current(group);
		// Typing the remembered phone fills its password back in. Tapping the image again unticks
		// it, and the login that follows removes that phone's entry from the "userInfo"
		// preferences.
		type(login, R.id.EditText_name_login, "13800000001");
		assertEquals("123456", ((EditText) login.findViewById(R.id.EditText_pass_login)).getText().toString());
		login.findViewById(R.id.ImageView_jizhumima_login).performClick();
		click(login, R.id.Button_login);
		assertNull(login.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("13800000001", null));
	}

	/**
	 * Logs in first, because a tile opened while logged out only shows a toast.
	 */
	private <T extends android.app.Activity> T openTile(int tile) throws Exception {
		login("13800000001", "123456");
		click(openMerchantHome(), tile);
		return current(group);
	}

	@Test
	public void updateFillsTheFormChangesPasswordOnlyWhenBothMatch() throws Exception {
		login("13800000001", "123456");
		HomePageShangJiaActiviry home = openMerchantHome();
		click(home, R.id.Button_userinfo_homepage_shangjia);
		UpdateInfoActivity form = current(group);
		// The update form opens filled with the shop's data, and its password label differs from
		// the one on the register form.
		assertEquals("老北京炸酱面馆", ((EditText) form.findViewById(R.id.EditText_name_register)).getText().toString());
		assertEquals("设置新密码", text(form, R.id.TextView_pass_register));
		type(form, R.id.EditText_pass_register, "654321");
		type(form, R.id.EditText_pass_agin_register, "654320");
		// Mismatched passwords are refused. Clearing the second field while the first is still
		// filled is accepted, and only the other fields are saved.
		assertEquals("两次密码必须一致", toastAfterClick(form, R.id.Button_submit_register));
		type(form, R.id.EditText_pass_agin_register, "");
		type(form, R.id.EditText_name_register, "老北京面馆");
		type(form, R.id.EditText_add_register, "望京西路20号");
		type(form, R.id.EditText_songcanfei_register, "5");
		assertEquals("修改信息成功", toastAfterClick(form, R.id.Button_submit_register));
		click(form, R.id.Button_back_register);
		click(home, R.id.Button_userinfo_homepage_shangjia);
		form = current(group);
		assertEquals("老北京面馆", ((EditText) form.findViewById(R.id.EditText_name_register)).getText().toString());
		assertEquals("5", ((EditText) form.findViewById(R.id.EditText_songcanfei_register)).getText().toString());
		// A fresh login still uses the old password and brings the new address and name into
		// ConstantUtils.
		login("13800000001", "123456");
		assertEquals("望京西路20号", ConstantUtils.sp_adress);
		assertEquals("老北京面馆", ConstantUtils.sp_name);

		// With both fields equal, the password changes, so the new one logs in.
		type(form, R.id.EditText_pass_register, "654321");
		type(form, R.id.EditText_pass_agin_register, "654321");
		assertEquals("修改信息成功", toastAfterClick(form, R.id.Button_submit_register));
		login("13800000001", "654321");
	}

	@Test
	public void menuManagementAddsEditsAndDeletesCategoriesAndListsTheirDishes() throws Exception {
		// The seeded shop has two categories, and the first selected category has seven dishes.
		// Each list has one extra row.
		CaiDanGuanLiActivity manage = openTile(R.id.ImageView_menumanager_homapage_shangjia);
		ListView left = view(manage, R.id.ListView_left_fenlei_dianzhanggui_caidanguanli);
		ListView right = view(manage, R.id.ListView_right_caipin_dianzhanggui_caidanguanli);
		assertEquals(2 + 1, left.getAdapter().getCount());
		assertEquals(7 + 1, right.getAdapter().getCount());

		// Left row 2 is the extra row after the two categories, and clicking it opens the
		// add-category dialog. An empty name is refused with a toast before a real name is
		// accepted.
		View footer = row(manage, R.id.ListView_left_fenlei_dianzhanggui_caidanguanli, 2);
		footer.performClick();
		answerDialog("");
		assertEquals("分类名称不能为空", ShadowToast.getTextOfLatestToast());
		answerDialog("饮料");
		assertEquals(3 + 1, left.getAdapter().getCount());
		clickRow(manage, R.id.ListView_left_fenlei_dianzhanggui_caidanguanli, 2);
		// Selecting the new category shows no dishes, only the extra row.
		assertEquals("a category without dishes empties the right list", 0 + 1, right.getAdapter().getCount());

		// A long press shows an option list. Option 1 renames through a text dialog, and option 0
		// deletes after a confirm.
		left.getOnItemLongClickListener().onItemLongClick(left, null, 2, 2);
		latestAlert().getListView().performItemClick(null, 1, 1);
		settle();
		answerDialog("酒水");
		assertEquals("酒水", ((TextView) row(manage, R.id.ListView_left_fenlei_dianzhanggui_caidanguanli, 2)
				.findViewById(R.id.TextView_fenleiname_caipinfenlei_item)).getText().toString());

		left.getOnItemLongClickListener().onItemLongClick(left, null, 2, 2);
		latestAlert().getListView().performItemClick(null, 0, 0);
		settle();
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("删除酒水成功", ShadowToast.getTextOfLatestToast());
		assertEquals(2 + 1, left.getAdapter().getCount());

		// Category 1 has two dishes. Opening dish row 1 shows its category and name in the editor.
		clickRow(manage, R.id.ListView_left_fenlei_dianzhanggui_caidanguanli, 1);
		assertEquals(2 + 1, right.getAdapter().getCount());
		clickRow(manage, R.id.ListView_right_caipin_dianzhanggui_caidanguanli, 1);
		CaiPinBianJiActivity editor = current(group);
		assertEquals("主食", text(editor, R.id.ImageView_caidanbianji));
		assertEquals("烧饼", ((EditText) editor.findViewById(R.id.EditText_name_caidanbianji)).getText().toString());
	}

	@Test
	public void menuManagementOfAShopWithoutCategoriesSaysSoAndAddsTheFirst() throws Exception {
		login("13800000004", "123456");
		click(openMerchantHome(), R.id.ImageView_menumanager_homapage_shangjia);
		CaiDanGuanLiActivity manage = current(group);
		assertEquals("暂无分类信息", ShadowToast.getTextOfLatestToast());
		row(manage, R.id.ListView_left_fenlei_dianzhanggui_caidanguanli, 0).performClick();
		answerDialog("粥");
		assertEquals(1 + 1, ((ListView) view(manage, R.id.ListView_left_fenlei_dianzhanggui_caidanguanli))
				.getAdapter().getCount());
	}

	@Test
	public void dishEditorAddsEditsAndDeletesAndManagementReloads() throws Exception {
		CaiDanGuanLiActivity manage = openTile(R.id.ImageView_menumanager_homapage_shangjia);
		ListView right = view(manage, R.id.ListView_right_caipin_dianzhanggui_caidanguanli);
		// Row 7 is the extra row after seven dishes and opens the editor empty. Delete is refused
		// there, and save checks the name first, then the price.
		row(manage, R.id.ListView_right_caipin_dianzhanggui_caidanguanli, 7).performClick();
		settle();
		CaiPinBianJiActivity editor = current(group);
		assertEquals("您没有选中要删除的菜品", toastAfterClick(editor, R.id.Button_delete_caidanbianji));
		assertEquals("菜品名称不能为空", toastAfterClick(editor, R.id.Button_save_caidanbianji));
		type(editor, R.id.EditText_name_caidanbianji, "馒头");
		assertEquals("菜品价格不能为空", toastAfterClick(editor, R.id.Button_save_caidanbianji));
		type(editor, R.id.EditText_price_caidanbianji, "1");
		// A saved new dish returns to management, which reloads with eight dishes.
		assertEquals("添加菜品成功", toastAfterClick(editor, R.id.Button_save_caidanbianji));
		assertEquals(manage, current(group));
		assertEquals(8 + 1, right.getAdapter().getCount());

		// Row 7 is now the new dish. Its edited price shows with the currency sign.
		clickRow(manage, R.id.ListView_right_caipin_dianzhanggui_caidanguanli, 7);
		editor = current(group);
		type(editor, R.id.EditText_price_caidanbianji, "1.5");
		assertEquals("编辑菜品成功", toastAfterClick(editor, R.id.Button_save_caidanbianji));
		assertEquals("￥1.5", ((TextView) row(manage, R.id.ListView_right_caipin_dianzhanggui_caidanguanli, 7)
				.findViewById(R.id.TextView_caipin_price_caipininfo_item)).getText().toString());

		clickRow(manage, R.id.ListView_right_caipin_dianzhanggui_caidanguanli, 7);
		// Deleting returns to management with seven dishes again.
		assertEquals("删除菜品成功", toastAfterClick(current(group), R.id.Button_delete_caidanbianji));
		assertEquals(7 + 1, right.getAdapter().getCount());
	}

	@Test
	public void chatShowsTheNewestPageAddsOlderAndNewerAndSends() throws Exception {
		OfficialAndMeActivity chat = openTile(R.id.ImageView_officialandme_homapage_shangjia);
		ListView list = view(chat, R.id.ListView_officialandme);
		// Five messages plus two extra rows: row 0 loads older messages and the last row loads
		// newer ones. Row 5 is the newest message, from the official side.
		assertEquals(5 + 2, list.getAdapter().getCount());
		View last = row(chat, R.id.ListView_officialandme, 5);
		assertEquals("提交后立即在附近店列表显示。", ((TextView) last.findViewById(R.id.TextView_content_officialandme_official)).getText().toString());
		assertEquals("官方：", ((TextView) last.findViewById(R.id.TextView_official_officialandme_official)).getText().toString());

		// The older-page request is made while the server is stopped. The restarted server is
		// stored in the field, so later seed edits and stops reach it.
		server.stop();
		row(chat, R.id.ListView_officialandme, 0).performClick();
		settle();
		server = KaiXinDingServer.start(ConstantUtils.HttpUrl_url_index);
		login("13800000001", "123456");
		row(chat, R.id.ListView_officialandme, 0).performClick();
		settle();
		// After the restart, the same tap brings two older messages, so the page that was not
		// loaded is asked for again and not skipped. A further tap reports the last page.
		assertEquals("the page that failed is asked again", 7 + 2, list.getAdapter().getCount());
		assertEquals("欢迎加入开心订！", ((TextView) row(chat, R.id.ListView_officialandme, 1)
				.findViewById(R.id.TextView_content_officialandme_official)).getText().toString());
		row(chat, R.id.ListView_officialandme, 0).performClick();
		assertEquals("当前为最后一页", ShadowToast.getTextOfLatestToast());

		// An empty message is refused. A sent message is appended as the merchant's own row 8,
		// after the seven messages below row 0.
		assertEquals("内容不能为空", toastAfterClick(chat, R.id.TextView_send_officialandme));
		type(chat, R.id.EditText_officialandme, "今天营业到几点？");
		click(chat, R.id.TextView_send_officialandme);
		assertEquals(8 + 2, list.getAdapter().getCount());
		View mine = row(chat, R.id.ListView_officialandme, 8);
		assertEquals("今天营业到几点？", ((TextView) mine.findViewById(R.id.TextView_content_officialandme_me)).getText().toString());
		// Row 9 is now the load-newer row, and tapping it reports that nothing newer exists.
		row(chat, R.id.ListView_officialandme, 9).performClick();
		settle();
		assertEquals("当前为最新消息", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void statisticsShowsTheFourCountsAndTheHint() throws Exception {
		StatisticsActivity stats = openTile(R.id.ImageView_statistics_homapage_shangjia);
		ListView list = view(stats, R.id.ListView_statistics);
		// Four count rows with no extra row. Row 2 is the phone-call count, which is still 0.
		assertEquals(4, list.getAdapter().getCount());
		View calls = row(stats, R.id.ListView_statistics, 2);
		assertEquals("电话被拨打总计", ((TextView) calls.findViewById(R.id.TextView_title_statistics_item)).getText().toString());
		assertEquals("0次", ((TextView) calls.findViewById(R.id.TextView_count_statistics_item)).getText().toString());
		assertTrue(text(stats, R.id.TextView_tishi_info).startsWith("统计数据"));

		// Without "tishi" in the seed, reopening the statistics tile shows the load-failure toast.
		ReflectionHelpers.<org.json.JSONObject>getField(server, "seed").getJSONObject("texts").remove("tishi");
		click(stats, R.id.Button_back_statistics);
		click(current(group), R.id.ImageView_statistics_homapage_shangjia);
		assertEquals("a reply without the hint says so", "加载失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void marketingSubmitsThePromotionAndSharesItInAWebPage() throws Exception {
		MarketingManager marketing = openTile(R.id.ImageView_marketingmanager_homapage_shangjia);
		assertTrue(text(marketing, R.id.TextView_tuiguang_content_marketmanager).startsWith("填写店铺活动"));
		assertTrue(text(marketing, R.id.TextView_tishi_content_marketmanager).startsWith("统计数据"));
		// An empty promotion is refused, and the typed one is submitted.
		assertEquals("请填写要提交的活动", toastAfterClick(marketing, R.id.Button_submit_marketingmanager));
		type(marketing, R.id.EditText_content_marketingmanager, "周末八折");
		assertEquals("提交成功", toastAfterClick(marketing, R.id.Button_submit_marketingmanager));

		marketing.findViewById(R.id.ImageView_sina_marketingmanager).performClick();
		WebViewFenXaingActivity share = current(group);
		WebView web = view(share, R.id.webview_webviewfenxiang);
		// Right after the share screen opens, no URL is loaded yet. The loop then runs settle for
		// up to five seconds until the main thread loads the share address followed by the
		// promotion text.
		Thread.sleep(300);
		assertNull("the loader thread leaves the WebView to the main thread", shadowOf(web).getLastLoadedUrl());
		long end = System.currentTimeMillis() + 5000;
		while (shadowOf(web).getLastLoadedUrl() == null && System.currentTimeMillis() < end) {
			settle();
		}
		assertEquals(ConstantUtils.Http_web_FengXiang + "周末八折", shadowOf(web).getLastLoadedUrl());
		click(share, R.id.button_back_webviewfenxiang);
		assertEquals(marketing, current(group));

		// the promotion shows in the customers' nearby list
		click(marketing, R.id.Button_back_marketingmanager);
		// Goes back through the merchant home to the customer nearby list, where shop row 0 shows
		// the promotion text.
		click(current(group), R.id.Button_back_homepage_sahngjia);
		click(current(group), R.id.Button_near_homepage);
		assertEquals("周末八折", ((TextView) row(current(group), R.id.listView_fujin, 0)
				.findViewById(R.id.textView_youhui_fujin_item)).getText().toString());
	}
}
