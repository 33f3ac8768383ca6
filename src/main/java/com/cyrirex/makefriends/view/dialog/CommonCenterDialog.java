package com.cyrirex.makefriends.view.dialog;

import android.content.Context;
import android.view.View;

/**
 * A centred notice with one button ("确定" unless set).
 */
public class CommonCenterDialog extends CommCenterTwoDialog {

    public CommonCenterDialog(Context context) {
        super(context);
        tvCancel.setVisibility(View.GONE);
    }

    public void setSureText(String text) {
        tvSure.setText(text);
    }
}
