/*
 * Starts the splash activity and waits for the activity group intent it starts. It then builds the
 * group from that intent and feeds a device location with a geocoded address. Finally it checks
 * the home page content and the globals in ConstantUtils.
 */
package cn.com.evlenex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import cn.com.evlenex.support.AppTest;
import cn.com.evlenex.utils.constantutils.ConstantUtils;

import com.cn.evlenex.view.ScrollLayoutUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends AppTest {

	@Test
	public void launcherReachesHomePageInTheGroupsContainer() throws Exception {
		ActivityController<ShouYeActivity> splash = Robolectric.buildActivity(ShouYeActivity.class).setup();
		long end = System.currentTimeMillis() + 6000;
		Intent next = null;
		// Each pass sleeps 50 ms and idles the main looper so delayed posts can run. If six
		// seconds pass with no start, next stays null and the next assertion throws.
		while (next == null && System.currentTimeMillis() < end) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(splash.get()).getNextStartedActivity();
		}
		assertEquals(MainEvleNexActivityGroup.class.getName(), next.getComponent().getClassName());

		MainEvleNexActivityGroup group = Robolectric.buildActivity(MainEvleNexActivityGroup.class, next)
				.setup().get();
		// ConstantUtils.jingdu is expected as the longitude's text, "116.4801". locaton_weizhi is
		// city followed by street, "北京市" plus "望京西路".
		feedLocation(116.4801, 40.0012, "北京市", "望京西路");
		settle();

		HomePage home = current(group);
		LinearLayout container = group.findViewById(R.id.container);
		assertEquals(home.getWindow().getDecorView(), container.getChildAt(0));
		assertEquals("116.4801", ConstantUtils.jingdu);
		assertEquals("北京市望京西路", ConstantUtils.locaton_weizhi);
		assertTrue(ConstantUtils.token.length() > 0);
		ScrollLayoutUtil brands = view(home, R.id.ScrollLayout_homepage);
		// The first child of the scroll layout is a GridView; its adapter is expected to hold
		// three entries from the server's reply.
		assertEquals(3, ((GridView) brands.getChildAt(0)).getAdapter().getCount());
		assertEquals(View.VISIBLE, home.findViewById(R.id.TextView_location_homepage).getVisibility());
		assertEquals("位置 :北京市望京西路", text(home, R.id.TextView_location_homepage));
	}
}
