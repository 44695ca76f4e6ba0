/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi, 1.x API), which no registry serves: only the
 * members that the app calls. It renders no map tiles; location fixes come from android.location.
 */
package com.baidu.mapapi;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/** Hands fixes of the host's LocationManager (every enabled provider) to the SDK's listeners. */
public class MKLocationManager {
	private final BMapManager manager;
	private final Map<LocationListener, android.location.LocationListener> listeners =
			new HashMap<LocationListener, android.location.LocationListener>();

	MKLocationManager(BMapManager manager) {
		this.manager = manager;
	}

	private LocationManager host() {
		return (LocationManager) manager.context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void requestLocationUpdates(final LocationListener listener) {
		if (listener == null || listeners.containsKey(listener)) {
			return;
		}
		android.location.LocationListener hostListener = new android.location.LocationListener() {
			public void onLocationChanged(Location location) {
				if (manager.started) {
					listener.onLocationChanged(location);
				}
			}
		};
		listeners.put(listener, hostListener);
		try {
			for (String provider : host().getProviders(true)) {
				host().requestLocationUpdates(provider, 0, 0, hostListener, Looper.getMainLooper());
			}
		} catch (SecurityException e) {
			System.out.println("no location permission: " + e);
		}
	}

	public void removeUpdates(LocationListener listener) {
		android.location.LocationListener hostListener = listeners.remove(listener);
		if (hostListener != null) {
			host().removeUpdates(hostListener);
		}
	}
}
