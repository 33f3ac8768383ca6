/*
 * Finds its five views in initView and wires cancel to dismiss and confirm to call the inherited
 * onSureClickInterface with null before dismissing. The text setters write straight into those
 * views, so they work only once initView has run; the subclasses rely on it having run inside
 * super(context) when they change the buttons in their constructors.
 */
package com.cyrirex.makefriends.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.cyrirex.makefriends.R;
import com.me.commlib.view.dialog.BaseBottomDialog;

/**
 * A centred question with a title, a message, an optional note, and cancel and confirm buttons.
 * Confirm tells the listener (with no content) and closes; cancel only closes.
 */
public class CommCenterTwoDialog extends BaseBottomDialog {

    /**
     * Protected so subclasses can relabel or hide the buttons and texts after the base
     * constructor.
     */
    protected TextView tvTitle;
    protected TextView tvMessage;
    protected TextView tvDes;
    protected TextView tvCancel;
    protected TextView tvSure;

    public CommCenterTwoDialog(Context context) {
        super(context);
        // The window may be null, and then centring is skipped; otherwise the dialog sits in the
        // middle of the screen.
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.CENTER);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_comm_center;
    }

    @Override
    public void initView(Context context) {
        tvTitle = findViewById(R.id.tvTitle);
        tvMessage = findViewById(R.id.tvMessage);
        tvDes = findViewById(R.id.tvDes);
        tvCancel = findViewById(R.id.tvCancel);
        tvSure = findViewById(R.id.tvSure);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, confirm just closes, like cancel.
                if (onSureClickInterface != null) {
                    onSureClickInterface.onSureListener(null);
                }
                dismiss();
            }
        });
    }

    public void setTvTitle(String title) {
        tvTitle.setText(title);
    }

    public void setMessageContent(String message) {
        tvMessage.setText(message);
    }

    /** A note under the message; hidden while empty. */
    public void setDes(String des) {
        tvDes.setText(des);
        // A null note counts as empty and hides the view too.
        tvDes.setVisibility(TextUtils.isEmpty(des) ? View.GONE : View.VISIBLE);
    }
}
