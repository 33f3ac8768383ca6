/*
 * Stand-in for the AMap location SDK (a device location service; see AMapLocationClient): one fix,
 * with its error code (0 for success) and the address the device's geocoder gave for it.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    /** A fix from the device's location providers. */
    public static final int LOCATION_TYPE_GPS = 1;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    public static final int ERROR_CODE_FAILURE_LOCATION = 13;

    int errorCode;
    String country = "";
    String province = "";
    String city = "";
    String cityCode = "";
    String district = "";
    String adCode = "";
    String address = "";
    String poiName = "";

    AMapLocation(Location location) {
        super(location == null ? new Location("") : location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getLocationType() {
        return LOCATION_TYPE_GPS;
    }

    public int getSatellites() {
        return getExtras() == null ? 0 : getExtras().getInt("satellites");
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAddress() {
        return address;
    }

    public String getPoiName() {
        return poiName;
    }
}
