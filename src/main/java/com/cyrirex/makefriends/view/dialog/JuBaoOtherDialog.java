/*
 * Reuses the generic bottom-list layout as a single-option sheet. The first row is relabelled as
 * report and sends index 0 to the listener, the second row is hidden, and cancel only dismisses.
 * The listener type is BottomListDialog's interface, so one handler can serve both dialogs.
 */
package com.cyrirex.makefriends.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cyrirex.makefriends.R;
import com.me.commlib.view.dialog.BaseBottomDialog;

public class JuBaoOtherDialog extends BaseBottomDialog {
    TextView tvItem1;
    TextView tvItem2;

    private BottomListDialog.BottomClickInterface bottomClickInterface;

    public interface BottomClickInterface {
        void onItemClick(int position);
    }

    public JuBaoOtherDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_bottom_list;
    }

    @Override
    public void initView(Context context) {
        tvItem1 = findViewById(R.id.tvItem1);
        tvItem2 = findViewById(R.id.tvItem2);

        // The label is fixed in code, so callers set no text for this dialog.
        tvItem1.setText("举报");
        findViewById(R.id.llItem1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomClickInterface != null) {
                    bottomClickInterface.onItemClick(0);
                }
                dismiss();
            }
        });

        // Hiding llItem2 leaves the first row as the only option row touched here; the third row
        // keeps whatever visibility the layout declares.
        findViewById(R.id.llItem2).setVisibility(View.GONE);
        findViewById(R.id.llCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public BottomListDialog.BottomClickInterface getBottomClickInterface() {
        return bottomClickInterface;
    }

    public void setBottomClickInterface(BottomListDialog.BottomClickInterface bottomClickInterface) {
        this.bottomClickInterface = bottomClickInterface;
    }
}
