/*
 * A bottom payment-method picker with two radio-style rows. Selecting a row swaps the checked and
 * unchecked images between ivZfb and ivWx and records the choice in selectPayType. The sure button
 * passes that string to the inherited onSureClickInterface. Only the close icon dismisses the
 * dialog.
 */
package com.cyrirex.makefriends.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.cyrirex.makefriends.R;
import com.me.commlib.view.dialog.BaseBottomDialog;

public class PayDialog extends BaseBottomDialog {
    private ImageView ivZfb;
    private ImageView ivWx;

    /**
     * Holds "1" for the ivZfb row and "2" for the ivWx row. It starts at "1", so confirming
     * without touching either row sends "1".
     */
    private String selectPayType = "1";

    public PayDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_pay;
    }

    @Override
    public void initView(Context context) {
        ivZfb = findViewById(R.id.ivZfb);
        ivWx = findViewById(R.id.ivWx);
        findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Both images are set on every tap, so exactly one row shows the checked image whichever
        // row was selected before.
        findViewById(R.id.rlZfb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivZfb.setImageResource(R.mipmap.check_ov_checked);
                ivWx.setImageResource(R.mipmap.check_ov_normal);
                selectPayType = "1";
            }
        });

        findViewById(R.id.rlWx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivZfb.setImageResource(R.mipmap.check_ov_normal);
                ivWx.setImageResource(R.mipmap.check_ov_checked);
                selectPayType = "2";
            }
        });

        findViewById(R.id.tvSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is not declared in this class and is optional. This handler does
                // not dismiss, so the dialog stays open after confirming unless the listener
                // closes it.
                if (PayDialog.this.onSureClickInterface != null) {
                    onSureClickInterface.onSureListener(selectPayType);
                }
            }
        });

    }

}
