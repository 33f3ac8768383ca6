/*
 * A bottom sheet with up to three option rows and a cancel row. Tapping an option row reports its
 * zero-based index to the registered BottomClickInterface and then dismisses the sheet, while
 * cancel only dismisses. Callers set labels with setBottomText and, for a third option,
 * setBottomThirdText, which also makes that row visible. Both text setters use view fields that
 * are assigned only in initView, so they must run after initView or the fields are still null.
 */
package com.cyrirex.makefriends.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cyrirex.makefriends.R;
import com.me.commlib.view.dialog.BaseBottomDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public class BottomListDialog extends BaseBottomDialog {
    TextView tvItem1;
    TextView tvItem2;
    TextView tvItem3;
    QMUIRoundLinearLayout llItem3;

    private BottomClickInterface bottomClickInterface;

    /**
     * Receives the index of the tapped row: llItem1 maps to 0, llItem2 to 1 and llItem3 to 2.
     */
    public interface BottomClickInterface {
        void onItemClick(int position);
    }

    public BottomListDialog(Context context) {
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
        tvItem3 = findViewById(R.id.tvItem3);
        llItem3 = findViewById(R.id.llItem3);
        findViewById(R.id.llItem1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; with none set, the tap still dismisses the sheet.
                if (bottomClickInterface != null) {
                    bottomClickInterface.onItemClick(0);
                }
                dismiss();
            }
        });

        findViewById(R.id.llItem2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomClickInterface != null) {
                    bottomClickInterface.onItemClick(1);
                }
                dismiss();
            }
        });
        findViewById(R.id.llItem3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomClickInterface != null) {
                    bottomClickInterface.onItemClick(2);
                }
                dismiss();
            }
        });
        findViewById(R.id.llCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setBottomText(String text1, String text2) {
        tvItem1.setText(text1);
        tvItem2.setText(text2);
    }

    /**
     * Shows the third row as well as labelling it. Without this call the row keeps whatever
     * visibility the layout declares.
     */
    public void setBottomThirdText(String text3) {
        llItem3.setVisibility(View.VISIBLE);
        tvItem3.setText(text3);
    }


    public BottomClickInterface getBottomClickInterface() {
        return bottomClickInterface;
    }

    /**
     * Can be set or replaced at any time before a tap, because each click handler reads the field
     * when it fires, not when it is bound.
     */
    public void setBottomClickInterface(BottomClickInterface bottomClickInterface) {
        this.bottomClickInterface = bottomClickInterface;
    }
}
