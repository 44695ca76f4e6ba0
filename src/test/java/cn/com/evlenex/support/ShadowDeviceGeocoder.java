/*
 * Replaces Geocoder.getFromLocation so every lookup returns the addresses a test stored, whatever
 * the coordinates or maxResults.
 */
package cn.com.evlenex.support;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/** The device's geocoding service: every Geocoder answers with the addresses a test feeds. */
@Implements(Geocoder.class)
public class ShadowDeviceGeocoder {
	static List<Address> addresses = new ArrayList<Address>();

	@Implementation
	protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
		// A copy is returned, so changes by the caller leave the stored list intact.
		return new ArrayList<Address>(addresses);
	}

	@Resetter
	public static void reset() {
		addresses = new ArrayList<Address>();
	}
}
