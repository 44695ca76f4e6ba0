/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi, 1.x API), which no registry serves: only the
 * members that the app calls. It renders no map tiles; location fixes come from android.location.
 */
package com.baidu.mapapi;

/** A point in micro-degrees (degrees times 1E6). */
public class GeoPoint {
	private final int latitudeE6;
	private final int longitudeE6;

	public GeoPoint(int latitudeE6, int longitudeE6) {
		this.latitudeE6 = latitudeE6;
		this.longitudeE6 = longitudeE6;
	}

	public int getLatitudeE6() {
		return latitudeE6;
	}

	public int getLongitudeE6() {
		return longitudeE6;
	}
}
