/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi, 1.x API), which no registry serves: only the
 * members that the app calls. It renders no map tiles; location fixes come from android.location.
 */
package com.baidu.mapapi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

/** The device's own position, from the host's LocationManager, drawn as a blue dot. */
public class MyLocationOverlay extends Overlay {
	private static final int TAP_RADIUS = 20;

	private final LocationManager locationManager;
	private final MapView mapView;
	private GeoPoint myLocation;
	private final android.location.LocationListener hostListener = new android.location.LocationListener() {
		public void onLocationChanged(Location location) {
			setLocation(location);
		}
	};

	public MyLocationOverlay(Context context, MapView mapView) {
		this.mapView = mapView;
		this.locationManager = (LocationManager) context.getApplicationContext().getSystemService(
				Context.LOCATION_SERVICE);
	}

	private void setLocation(Location location) {
		if (location != null) {
			myLocation = new GeoPoint((int) (location.getLatitude() * 1E6),
					(int) (location.getLongitude() * 1E6));
			mapView.invalidate();
		}
	}

	public boolean enableMyLocation() {
		try {
			for (String provider : locationManager.getProviders(true)) {
				setLocation(locationManager.getLastKnownLocation(provider));
				locationManager.requestLocationUpdates(provider, 0, 0, hostListener,
						Looper.getMainLooper());
			}
			return true;
		} catch (SecurityException e) {
			return false;
		}
	}

	public void disableMyLocation() {
		locationManager.removeUpdates(hostListener);
	}

	public GeoPoint getMyLocation() {
		return myLocation;
	}

	/** Called for a tap on the own position. */
	protected boolean dispatchTap() {
		return false;
	}

	@Override
	public boolean onTap(GeoPoint point, MapView mapView) {
		if (myLocation == null) {
			return false;
		}
		Point tap = mapView.getProjection().toPixels(point, null);
		Point at = mapView.getProjection().toPixels(myLocation, null);
		if (Math.abs(tap.x - at.x) <= TAP_RADIUS && Math.abs(tap.y - at.y) <= TAP_RADIUS) {
			return dispatchTap();
		}
		return false;
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		if (myLocation != null) {
			Point at = mapView.getProjection().toPixels(myLocation, null);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(Color.BLUE);
			canvas.drawCircle(at.x, at.y, 8, paint);
		}
	}
}
