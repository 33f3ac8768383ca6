/*
 * Replacement for QMUI's QMUIStatusBarHelper (not served): light or dark status-bar text, and the
 * status bar's height.
 */
package com.qmuiteam.qmui.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

public class QMUIStatusBarHelper {

    public static boolean setStatusBarLightMode(Activity activity) {
        return setLight(activity, true);
    }

    public static boolean setStatusBarDarkMode(Activity activity) {
        return setLight(activity, false);
    }

    private static boolean setLight(Activity activity, boolean light) {
        // Below Android 6.0 this stub gives false at once, while QMUI also tries vendor-specific
        // ways on some older phones.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
        return true;
    }

    public static int getStatusbarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
