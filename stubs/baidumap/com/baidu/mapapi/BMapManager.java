/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi, 1.x API), which no registry serves: only the
 * members that the app calls. It renders no map tiles; location fixes come from android.location.
 */
package com.baidu.mapapi;

import android.content.Context;

/** Holds the map services; location fixes reach listeners only between start() and stop(). */
public class BMapManager {
	final Context context;
	boolean started = false;
	private final MKLocationManager locationManager;

	public BMapManager(Context context) {
		this.context = context;
		this.locationManager = new MKLocationManager(this);
	}

	/** The key and the general listener belong to the vendor's service, which is not here. */
	public boolean init(String strKey, Object listener) {
		return true;
	}

	public boolean start() {
		started = true;
		return true;
	}

	public boolean stop() {
		started = false;
		return true;
	}

	public MKLocationManager getLocationManager() {
		return locationManager;
	}
}
