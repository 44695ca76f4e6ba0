/*
 * Exercises the two exit paths and offline loading against the stub server that AppTest provides.
 * browse records statistics in the local database: a favourite, a shop view and the nearby list.
 * Both exit paths end in System.exit(0). refuseExit turns that exit into a SecurityException so
 * the assertions can follow, and allowExit removes the manager after every test. The offline test
 * first lets a reply be cached under the MD5 of its request string. It then drops the network and
 * stops the server before opening the screen again.
 */
package cn.com.evlenex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.evlenex.application.KaiXinDingMainApplication;
import cn.com.evlenex.support.AppTest;
import cn.com.evlenex.utils.constantutils.ConstantUtils;
import cn.com.evlenex.utils.constantutils.SdcardReadAndWrite;
import cn.com.evlenex.utils.imageloadutils.MD5Utils;
import cn.com.evlenex.utils.sqlite.DbAdapter;

import java.io.File;
import java.security.Permission;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

public class ExitAndOfflineTest extends AppTest {

	private MainEvleNexActivityGroup group;

	/** Turns the app's System.exit into an exception, so that the test JVM goes on. */
	private static void refuseExit() {
		// checkExit throws with the status in its message, which is why callers compare against
		// "exit 0". The empty checkPermission lets every other check pass, so the test JVM keeps
		// working and allowExit may later reset the manager.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(Permission perm) {
			}
		});
	}

	@After
	public void allowExit() {
		// Setting the manager to null is allowed only because the installed manager's
		// checkPermission accepts everything.
		System.setSecurityManager(null);
	}

	/** Browses the nearby list, makes shop 2 a favourite and views shop 1, then returns home. */
	private void browse() {
		group = startGroup();
		click(current(group), R.id.Button_near_homepage);
		FuJinActivity nearby = current(group);
		// The favourite icon on row 1 produces the later "collect":[2], and opening row 0 produces
		// "view":[1].
		row(nearby, R.id.listView_fujin, 1).findViewById(R.id.imageView_shoucang_fujin_item).performClick();
		clickRow(nearby, R.id.listView_fujin, 0);
		click(current(group), R.id.Button_back_menu);
		click(nearby, R.id.button_back_fujin);
	}

	private void confirmExit() {
		refuseExit();
		// When the exit is reached, the exception is caught and its status checked. settle then
		// lets the work queued by the exit finish.
		try {
			press(DialogInterface.BUTTON_POSITIVE);
		} catch (SecurityException exit) {
			assertEquals("exit 0", exit.getMessage());
		}
		settle();
	}

	@Test
	public void backKeyExitSavesUploadsAndClearsTheStatisticsAfterItsConfirmOnly() throws Exception {
		browse();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		group.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		// The negative button cancels the exit, so the statistics stay in the database.
		press(DialogInterface.BUTTON_NEGATIVE);
		DbAdapter db = new DbAdapter(group);
		assertTrue(db.getTongJiJsonString("").contains("\"view\":[1]"));

		group.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		confirmExit();
		// A confirmed exit kills the process and writes the statistics, token included, to
		// tongji.txt. It then resets the database rows with an empty token and empty lists,
		// keeping only collect.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		String saved = SdcardReadAndWrite.readStringFromSdCard(KaiXinDingMainApplication.txt_path, "tongji", ".txt");
		assertEquals("{\"token\":\"" + ConstantUtils.token
				+ "\",\"browse\":[1,2,3,4,5],\"view\":[1],\"collect\":[2],\"fenlei\":[2],\"caidan\":[]}", saved);
		assertEquals("{\"token\":\"\",\"browse\":[],\"view\":[],\"collect\":[2],\"fenlei\":[],\"caidan\":[]}",
				db.getTongJiJsonString(""));
		db.close();

		// chaxun after each login reads that shop's server counts, which show the upload: shop 2
		// got one favourite, and shop 1 one display and one menu view.
		login("13800000002", "123456");
		assertTrue(chaxun().contains("\"shoucang\":\"1\""));
		login("13800000001", "123456");
		String counts = chaxun();
		assertTrue(counts.contains("\"zhanshi\":\"1\"") && counts.contains("\"caidanchakan\":\"1\""));
	}

	@Test
	public void optionsMenuExitUploadsTheStatistics() throws Exception {
		browse();
		refuseExit();
		try {
			// Menu item id 1 takes the same exit path without a confirm dialog.
			group.onOptionsItemSelected(new RoboMenuItem(1));
		} catch (SecurityException exit) {
			assertEquals("exit 0", exit.getMessage());
		}
		settle();
		assertTrue(new File(KaiXinDingMainApplication.txt_path, "tongji.txt").isFile());
		login("13800000001", "123456");
		assertTrue(chaxun().contains("\"zhanshi\":\"1\""));
	}

	@Test
	public void withoutNetworkAScreenIsFilledFromTheCachedReplyToTheSameRequest() {
		group = startGroup();
		click(current(group), R.id.Button_near_homepage);
		FuJinActivity nearby = current(group);
		// The key has empty jingdu and weidu values, brand 0 and page 1. The cache file name is
		// the key's MD5 plus ".txt".
		String cacheKey = ConstantUtils.Http_url_fujindian + "&token=" + ConstantUtils.token
				+ "&jingdu&weidu&pinpai_id=0&page=1";
		assertTrue(new File(KaiXinDingMainApplication.txt_path, MD5Utils.getMd5Value(cacheKey) + ".txt").isFile());
		click(nearby, R.id.button_back_fujin);

		ConstantUtils.jingdu = "116.60";
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network and the server stopped, whatever the screen shows has to come
		// from the cache.
		shadowOf(cm).setActiveNetworkInfo(null);
		server.stop();
		click(current(group), R.id.Button_near_homepage);
		nearby = current(group);
		ListView list = view(nearby, R.id.listView_fujin);
		// The five cached shops plus one extra list row.
		assertEquals(5 + 1, list.getAdapter().getCount());
		assertEquals("老北京炸酱面馆", ((TextView) row(nearby, R.id.listView_fujin, 0)
				.findViewById(R.id.textView_name_fujin_item)).getText().toString());

		Bundle bundle = new Bundle();
		bundle.putString("pinpai_id", "2");
		// Brand 2 was never fetched, so there is no cached reply: only the network-error toast
		// appears, and the token is left as it was.
		nearby.ruzhan_SaveCurrentActivity(nearby, ConstantUtils.Tag_fujin + "2", FuJinActivity.class, bundle);
		settle();
		assertEquals("网络异常，暂无数据", ShadowToast.getTextOfLatestToast());
		assertFalse(ConstantUtils.token.isEmpty());
	}
}
