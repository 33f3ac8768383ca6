/*
 * Lets a screen ask for runtime permissions through one listener. requestRuntimePermission checks
 * each permission, answers at once when none is missing, and otherwise asks the system for the
 * missing ones only. The system's answer arrives in onRequestPermissionsResult, which matches it
 * by request code and calls the stored listener. Only one listener is kept, so a second request
 * before the first answer replaces the first listener.
 */
package com.me.commlib.base;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and reports the outcome once: onGranted when every permission is
 * held, else onDenied with the ones refused.
 */
public class BasePermissionActivity extends AppCompatActivity {

    /**
     * Lets the result handler ignore answers to permission requests made with other codes.
     */
    private static final int PERMISSION_REQUEST_CODE = 0x51;
    private PermissionListener permissionListener;

    public void requestRuntimePermission(String[] permissions, PermissionListener listener) {
        permissionListener = listener;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted();
        } else {
            // Only missing permissions are asked for, so the denied list can hold only ones that
            // were not already held.
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE || permissionListener == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            permissionListener.onGranted();
        } else {
            permissionListener.onDenied(denied);
        }
    }

    public interface PermissionListener {
        void onGranted();

        void onDenied(List<String> deniedPermissions);
    }
}
