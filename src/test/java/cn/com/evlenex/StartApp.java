package cn.com.evlenex;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.evlenex.activity.MainEvleNexActivityGroup;
import cn.com.evlenex.activity.R;
import cn.com.evlenex.activity.ShouYeActivity;
import cn.com.evlenex.support.AppTest;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (mvn -q test -Dtest=StartApp): the replacement server, then the launcher through
 * the splash to the group with its home page; a location fix and its address come as the device
 * would give them. It prints what each screen of a short walk shows and saves screenshots in target/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

	@Test
	public void start() throws Exception {
		ShouYeActivity splash = Robolectric.buildActivity(ShouYeActivity.class).setup().get();
		show("splash", splash.getWindow().getDecorView());
		Intent next = null;
		while (next == null) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(splash).getNextStartedActivity();
		}
		MainEvleNexActivityGroup group = Robolectric.buildActivity(MainEvleNexActivityGroup.class, next)
				.setup().get();
		feedLocation(116.4801, 40.0012, "北京市", "望京西路");
		settle();
		show("home", group.getWindow().getDecorView());
		click(current(group), R.id.Button_near_homepage);
		show("nearby", group.getWindow().getDecorView());
		click(current(group), R.id.button_back_fujin);
		click(current(group), R.id.TextView_about_homepage);
		show("merchant", group.getWindow().getDecorView());
	}

	/** Prints what the window shows and saves it at its own size once its pictures have arrived. */
	private static void show(String name, View window) throws Exception {
		settle();
		System.out.println("===== " + name + " =====");
		print(window);
		// No frame is drawn here, so the exit animations of the pages left never end: the views
		// they keep on top are let go before the window is drawn.
		ViewGroup container = window.findViewById(R.id.container);
		if (container != null) {
			container.clearDisappearingChildren();
		}
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		new File("target").mkdirs();
		FileOutputStream out = new FileOutputStream("target/screen-" + name + ".png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
