/*
 * Collects permissions from the given names, expanding the storage and phone group names into
 * single permissions. On request it decides in order: if all are held, onGranted is called at
 * once; if the top activity is not a BasePermissionActivity, onDenied is called at once; otherwise
 * the top activity asks the system and reports back. Any denied permission makes the whole request
 * denied, and the callback is optional.
 */
package com.me.commlib.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.me.commlib.base.BasePermissionActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Asks for permissions or permission groups through the top activity and reports granted or denied.
 */
public class PermissionUtils {

    private final List<String> permissions = new ArrayList<>();
    private SimpleCallback callback;

    private PermissionUtils(String... permissionsOrGroups) {
        for (String name : permissionsOrGroups) {
            // For example, the storage group adds READ_EXTERNAL_STORAGE and
            // WRITE_EXTERNAL_STORAGE; any other name is kept as given.
            if ("android.permission-group.STORAGE".equals(name)) {
                Collections.addAll(permissions, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else if ("android.permission-group.PHONE".equals(name)) {
                Collections.addAll(permissions, Manifest.permission.READ_PHONE_STATE);
            } else {
                permissions.add(name);
            }
        }
    }

    public static PermissionUtils permission(String... permissionsOrGroups) {
        return new PermissionUtils(permissionsOrGroups);
    }

    public PermissionUtils callback(SimpleCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        boolean allGranted = true;
        // Every permission is checked, and one missing permission is enough to set allGranted to
        // false.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(Utils.getApp(), permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        Activity top = Utils.getTopActivity();
        // With no permission-capable activity on top, the system dialog cannot be shown from here,
        // so missing permissions are reported as denied.
        if (allGranted || !(top instanceof BasePermissionActivity)) {
            if (callback != null) {
                if (allGranted) {
                    callback.onGranted();
                } else {
                    callback.onDenied();
                }
            }
            return;
        }
        ((BasePermissionActivity) top).requestRuntimePermission(permissions.toArray(new String[0]),
                new BasePermissionActivity.PermissionListener() {
                    @Override
                    public void onGranted() {
                        if (callback != null) {
                            callback.onGranted();
                        }
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        if (callback != null) {
                            // The list of denied permissions is dropped; the callback learns only
                            // that something was denied.
                            callback.onDenied();
                        }
                    }
                });
    }

    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }
}
