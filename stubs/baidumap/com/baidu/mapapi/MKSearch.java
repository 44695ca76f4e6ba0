/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi, 1.x API), which no registry serves: only the
 * members that the app calls. It renders no map tiles; location fixes come from android.location.
 */
package com.baidu.mapapi;

import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.List;

/** Reverse geocoding through the host's Geocoder; the result reaches the listener at once. */
public class MKSearch {
	/** The error code for a point without an address. */
	public static final int ERROR_NOT_FOUND = 100;

	private BMapManager manager;
	private MKSearchListener listener;

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.manager = manager;
		this.listener = listener;
		return true;
	}

	public int reverseGeocode(GeoPoint point) {
		double lat = point.getLatitudeE6() / 1E6;
		double lng = point.getLongitudeE6() / 1E6;
		List<Address> addresses = null;
		try {
			addresses = new Geocoder(manager.context).getFromLocation(lat, lng, 1);
		} catch (IOException e) {
			System.out.println("geocoder: " + e);
		}
		if (addresses == null || addresses.isEmpty()) {
			listener.onGetAddrResult(null, ERROR_NOT_FOUND);
		} else {
			Address address = addresses.get(0);
			MKAddrInfo info = new MKAddrInfo();
			info.addressComponents.city = address.getLocality() != null ? address.getLocality()
					: address.getAdminArea();
			info.addressComponents.street = address.getThoroughfare() != null ? address
					.getThoroughfare() : "";
			listener.onGetAddrResult(info, 0);
		}
		return 0;
	}
}
