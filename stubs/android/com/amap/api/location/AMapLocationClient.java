/*
 * Stand-in for the AMap location SDK (a device location service, not rebuilt). The real SDK locates
 * through AMap's servers, which cannot be reached here, so no fix or city could ever come from it.
 * This one takes the device's last known location (GPS, then network provider) and the address the
 * device's geocoder gives for it. Without the location permission it answers error 12, without a
 * location error 13. A fix is taken a second after the start, as one takes on a device; a failed
 * attempt is answered after the option's interval.
 */
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class AMapLocationClient {

    private final Context context;
    private static final long FIX_MILLIS = 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Geocoder geocoder;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private Runnable pending;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        geocoder = new Geocoder(this.context, Locale.CHINA);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        stopLocation();
        pending = new Runnable() {
            @Override
            public void run() {
                final AMapLocation fix = locate();
                pending = fix.errorCode == 0 ? null : new Runnable() {
                    @Override
                    public void run() {
                        pending = null;
                        deliver(fix);
                    }
                };
                if (pending == null) {
                    deliver(fix);
                } else {
                    handler.postDelayed(pending, Math.max(0, option.interval - FIX_MILLIS));
                }
            }
        };
        handler.postDelayed(pending, FIX_MILLIS);
    }

    private void deliver(AMapLocation fix) {
        if (listener != null) {
            listener.onLocationChanged(fix);
        }
    }

    public void stopLocation() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            AMapLocation failed = new AMapLocation(null);
            failed.errorCode = AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION;
            return failed;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (last == null) {
            last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        AMapLocation fix = new AMapLocation(last);
        if (last == null) {
            fix.errorCode = AMapLocation.ERROR_CODE_FAILURE_LOCATION;
            return fix;
        }
        if (option.needAddress && Geocoder.isPresent()) {
            try {
                List<Address> found = geocoder.getFromLocation(last.getLatitude(), last.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    fix.country = text(a.getCountryName());
                    fix.province = text(a.getAdminArea());
                    fix.city = text(a.getLocality());
                    fix.district = text(a.getSubLocality());
                    fix.cityCode = text(a.getPostalCode());
                    fix.address = text(a.getAddressLine(0));
                    fix.poiName = text(a.getFeatureName());
                }
            } catch (IOException e) {
                fix.errorCode = AMapLocation.ERROR_CODE_FAILURE_LOCATION;
            }
        }
        return fix;
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
