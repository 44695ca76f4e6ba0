/*
 * Overrides Activity.getParent. When ShadowActivity reports no parent, it reads the activity's own
 * mParent field, so a page embedded by LocalActivityManager reports its group.
 */
package cn.com.evlenex.support;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** Host gap: an activity embedded by LocalActivityManager has its real mParent as parent. */
@Implements(Activity.class)
public class ShadowEmbeddedActivity extends ShadowActivity {
	@RealObject
	private Activity realActivity;

	@Implementation
	@Override
	protected Activity getParent() {
		Activity parent = super.getParent();
		// mParent is a private framework field, read through reflection.
		return parent != null ? parent : ReflectionHelpers.<Activity>getField(realActivity, "mParent");
	}
}
