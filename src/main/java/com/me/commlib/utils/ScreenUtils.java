package com.me.commlib.utils;

public class ScreenUtils {

    /** Width of the screen in pixels. */
    public static int getScreenWidth() {
        return Utils.getApp().getResources().getDisplayMetrics().widthPixels;
    }
}
