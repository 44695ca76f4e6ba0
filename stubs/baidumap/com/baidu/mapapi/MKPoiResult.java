/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi, 1.x API), which no registry serves: only the
 * members that the app calls. It renders no map tiles; location fixes come from android.location.
 */
package com.baidu.mapapi;

/** A search result type that the app's listener names; this stand-in never produces one. */
public class MKPoiResult {
}
