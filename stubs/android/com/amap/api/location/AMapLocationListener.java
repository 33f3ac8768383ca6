/*
 * Stand-in for the AMap location SDK (a device location service; see AMapLocationClient).
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
