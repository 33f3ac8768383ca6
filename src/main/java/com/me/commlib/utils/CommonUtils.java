/*
 * Sets a view's height or width in pixels by editing its current layout params, then setting them
 * back so the view is laid out again.
 */
package com.me.commlib.utils;

import android.view.View;
import android.view.ViewGroup;

public class CommonUtils {

    public static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    public static void setWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }
}
