/*
 * Replacement for QMUI's QMUIDisplayHelper (not served): dp to pixels on this screen.
 */
package com.qmuiteam.qmui.util;

import android.content.res.Resources;

public class QMUIDisplayHelper {

    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
