/*
 * Asks the input method service to show the keyboard for whichever view currently holds focus in
 * the activity.
 */
package com.cyrirex.makefriends.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KpUtils {

    /** Opens the soft keyboard for the focused view of the screen. */
    public static void showKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view or no service nothing happens; SHOW_IMPLICIT makes a request the
        // system may decline.
        if (focus != null && imm != null) {
            imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
