/*
 * Wraps one shared-preferences file in a single instance and writes with apply, so writes return
 * before they reach disk.
 */
package com.me.commlib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value settings kept in the application's shared preferences.
 */
public class SPUtils {

    private static final String NAME = "spUtils";
    private static SPUtils instance;
    private final SharedPreferences sp;

    private SPUtils(SharedPreferences sp) {
        this.sp = sp;
    }

    public static SPUtils getInstance() {
        SharedPreferences current = Utils.getApp().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // The preferences are looked up again on every call, and the instance is rebuilt only when
        // a different object comes back. Android caches preferences per name, so the lookup
        // normally returns the same object and the instance is kept.
        if (instance == null || instance.sp != current) {
            instance = new SPUtils(current);
        }
        return instance;
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /** The stored string, or "" when there is none. */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }
}
