/*
 * Every kind of toast goes through show, so all of them look alike and differ only in their text.
 */
package com.me.commlib.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts by kind; an empty message shows nothing.
 */
public class MyToastUtils {

    public static void showErrorToast(String msg) {
        show(msg);
    }

    public static void showWarnToast(String msg) {
        show(msg);
    }

    public static void showInfoToast(String msg) {
        show(msg);
    }

    public static void showSuccessToast(String msg) {
        show(msg);
    }

    public static void showShortToast(Context context, String msg) {
        show(msg);
    }

    private static void show(String msg) {
        if (msg == null || msg.length() == 0) {
            return;
        }
        // The application context from Utils lets a toast show without an activity, so Utils.init
        // must have run first.
        Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT).show();
    }
}
