/*
 * Walks the activity group through a chain of page switches and checks, after each, which embedded
 * activities LocalActivityManager still holds and what ScreenTAGManager's tag stack records. Each
 * switch is followed by settle() so the new page's requests come back before the assertions run.
 */
package cn.com.evlenex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.LocalActivityManager;
import android.os.Bundle;
import android.widget.LinearLayout;

import cn.com.evlenex.stack_meneger.ScreenTAGManager;
import cn.com.evlenex.support.AppTest;
import cn.com.evlenex.utils.constantutils.ConstantUtils;

import org.junit.Test;

public class NavigationTest extends AppTest {

	@Test
	public void replacingDestroysPagesOffTheStackAndReturningWithoutExtrasKeepsTheBottomId() {
		MainEvleNexActivityGroup group = startGroup();
		LocalActivityManager pages = group.getLocalActivityManager();
		HomePage home = current(group);
		Bundle brand = new Bundle();
		brand.putString("pinpai_id", "0");
		home.ruzhan_NotSaveCurrentActivity(home, ConstantUtils.Tag_fujin, FuJinActivity.class, brand);
		settle();
		// Switching without saving leaves no activity under the home page's tag.
		assertNull(pages.getActivity(ConstantUtils.Tag_HomePage));
		FuJinActivity nearby = current(group);
		LinearLayout container = group.findViewById(R.id.container);
		// The shown page is the one whose decor view is the container's first child.
		assertEquals(nearby.getWindow().getDecorView(), container.getChildAt(0));

		Bundle shop = new Bundle();
		shop.putString("sp_id", "1");
		nearby.ruzhan_SaveCurrentActivity(nearby, ConstantUtils.Tag_MenuActivity, MenuActivity.class, shop);
		settle();
		MenuActivity menu = current(group);
		menu.buruzhan_DontSaveCurrentActivity(menu, ConstantUtils.Tag_wodeshoucang, WoDeShouCangActivity.class, null);
		settle();
		assertNull(pages.getActivity(ConstantUtils.Tag_MenuActivity));
		WoDeShouCangActivity favourites = current(group);

		favourites.chuzhan_BuGengXinMuBiaoActivity(favourites);
		settle();
		// Returning brings back the same nearby instance. The tag stack then holds only Tag_fujin,
		// one entry.
		assertEquals(nearby, current(group));
		assertNotNull(pages.getActivity(ConstantUtils.Tag_wodeshoucang));
		assertEquals(1, ScreenTAGManager.getScreenManager().getStackSize());
		assertEquals(ConstantUtils.Tag_fujin, ScreenTAGManager.getScreenManager().currentStringTAG());
	}
}
