/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi, 1.x API), which no registry serves: only the
 * members that the app calls. It renders no map tiles; location fixes come from android.location.
 */
package com.baidu.mapapi;

import android.graphics.Point;

/** Screen pixels and points: a plain linear projection around the map's centre. */
public class Projection {
	private final MapView mapView;

	Projection(MapView mapView) {
		this.mapView = mapView;
	}

	/** Pixels per degree at the current zoom level. */
	private double scale() {
		return 256.0 * (1 << mapView.zoom) / 360.0;
	}

	public GeoPoint fromPixels(int x, int y) {
		double lng = mapView.center.getLongitudeE6() / 1E6 + (x - mapView.getWidth() / 2) / scale();
		double lat = mapView.center.getLatitudeE6() / 1E6 - (y - mapView.getHeight() / 2) / scale();
		return new GeoPoint((int) Math.round(lat * 1E6), (int) Math.round(lng * 1E6));
	}

	public Point toPixels(GeoPoint point, Point out) {
		if (out == null) {
			out = new Point();
		}
		out.x = (int) Math.round(mapView.getWidth() / 2
				+ (point.getLongitudeE6() - mapView.center.getLongitudeE6()) / 1E6 * scale());
		out.y = (int) Math.round(mapView.getHeight() / 2
				- (point.getLatitudeE6() - mapView.center.getLatitudeE6()) / 1E6 * scale());
		return out;
	}
}
