/*
 * Checks what the home page does at startup with the stub server: it builds the brand grid, it
 * shows the update dialog only when the local version differs, and it toasts on a connection
 * error.
 */
package cn.com.evlenex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.GridView;

import cn.com.evlenex.support.AppTest;
import cn.com.evlenex.utils.constantutils.ConstantUtils;

import com.cn.evlenex.view.ScrollLayoutUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomePageTest extends AppTest {

	@Test
	public void brandGridComesFromTheServerAndATapOpensThatBrandsShops() {
		MainEvleNexActivityGroup group = startGroup();
		HomePage home = current(group);
		ScrollLayoutUtil pages = view(home, R.id.ScrollLayout_homepage);
		// One scroll page holds a grid of three brands, and the first picture is already decoded
		// into a BitmapDrawable.
		assertEquals(1, pages.getChildCount());
		GridView grid = (GridView) pages.getChildAt(0);
		assertEquals(3, grid.getAdapter().getCount());
		android.widget.ImageView picture = grid.getChildAt(0).findViewById(R.id.ImageView_homepage_item);
		assertTrue(picture.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);

		// Tapping grid position 1 opens the nearby screen with pinpai_id "2".
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
		settle();
		FuJinActivity nearby = current(group);
		assertEquals("2", nearby.getIntent().getStringExtra("pinpai_id"));
	}

	@Test
	public void newerVersionShowsTheUpdateDialogWhoseConfirmOpensTheLink() {
		// The version is set below the server's before startup, so the update dialog appears. Its
		// confirm button starts an ACTION_VIEW intent for the download link.
		ConstantUtils.version = "0.9";
		MainEvleNexActivityGroup group = startGroup();
		AlertDialog dialog = latestAlert();
		assertTrue(dialog.isShowing());
		press(DialogInterface.BUTTON_POSITIVE);
		Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://127.0.0.1:8089/download/kaixinding.apk", view.getDataString());
	}

	@Test
	public void sameVersionShowsNoDialog() {
		startGroup();
		// At the same version, the only dialogs allowed are progress dialogs.
		for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
			assertTrue(dialog instanceof android.app.ProgressDialog);
		}
	}

	@Test
	public void serverNotRunningReachesTheFailureToast() {
		// The server is stopped before startup, so the first request ends in the connection-error
		// toast.
		server.stop();
		startGroup();
		assertEquals("连接错误", ShadowToast.getTextOfLatestToast());
	}
}
