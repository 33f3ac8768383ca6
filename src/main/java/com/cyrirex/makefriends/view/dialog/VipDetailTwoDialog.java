package com.cyrirex.makefriends.view.dialog;

import android.content.Context;

/**
 * The centred question on a user's page before refusing a match: cancel, or confirm the refusal.
 */
public class VipDetailTwoDialog extends CommCenterTwoDialog {

    public VipDetailTwoDialog(Context context) {
        super(context);
        tvSure.setText("确认拒绝");
    }
}
