/*
 * A bottom sheet of four actions. Each option row sends a zero-based index from 0 to 3 to a
 * BottomListDialog.BottomClickInterface listener and then dismisses, while cancel only dismisses.
 * setCommentBtn relabels the row that sends index 2. It dereferences a view bound in initView, so
 * it must run after initView.
 */
package com.cyrirex.makefriends.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cyrirex.makefriends.R;
import com.me.commlib.view.dialog.BaseBottomDialog;

/**
 * 当前是用户自己的动态
 */
public class MineDtDialog extends BaseBottomDialog {
    private TextView tvItem3;

    private BottomListDialog.BottomClickInterface bottomClickInterface;

    public interface BottomClickInterface {
        void onItemClick(int position);
    }

    public MineDtDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_mine_dt;
    }

    @Override
    public void initView(Context context) {
        // Only the third row's text view is kept in a field, because setCommentBtn is the only
        // method that changes a label.
        tvItem3 = findViewById(R.id.tvItem3);
        findViewById(R.id.llItem1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row-to-index mapping: llItem1 sends 0, llItem2 sends 1, llItem3 sends 2 and
                // llItem4 sends 3. With no listener set, a tap just closes the sheet.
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

        findViewById(R.id.llItem4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomClickInterface != null) {
                    bottomClickInterface.onItemClick(3);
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

    public BottomListDialog.BottomClickInterface getBottomClickInterface() {
        return bottomClickInterface;
    }

    /**
     * Shares BottomListDialog's interface, so a handler written for that dialog receives these
     * indices too; it must also handle index 3, which BottomListDialog never sends.
     */
    public void setBottomClickInterface(BottomListDialog.BottomClickInterface bottomClickInterface) {
        this.bottomClickInterface = bottomClickInterface;
    }

    /**
     * Changes only the caption of the row that sends index 2; the index sent on tap stays the
     * same.
     */
    public void setCommentBtn(String commentText) {
        tvItem3.setText(commentText);
    }
}
