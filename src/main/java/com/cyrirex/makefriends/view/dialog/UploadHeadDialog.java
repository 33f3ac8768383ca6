/*
 * Bottom-sheet dialog with one upload row and one cancel row, built from the layout that getLayout
 * returns. The host registers an UploadHeadInterface through the setter. Clicking the upload row
 * calls that callback and then closes the dialog, while cancel only closes it.
 */
package com.cyrirex.makefriends.view.dialog;

import android.content.Context;
import android.view.View;

import com.cyrirex.makefriends.R;
import com.me.commlib.view.dialog.BaseBottomDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public class UploadHeadDialog extends BaseBottomDialog {
    public UploadHeadInterface uploadHeadInterface;
    private QMUIRoundLinearLayout llItem2;

    @Override
    public void initView(Context context) {
        findViewById(R.id.llItem2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, the click still dismisses the dialog and does nothing
                // else.
                if(uploadHeadInterface!=null){
                    uploadHeadInterface.uploadHead();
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

    public UploadHeadDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_upload_head;
    }
    public interface UploadHeadInterface{
        void uploadHead();
    }

    public UploadHeadInterface getUploadHeadInterface() {
        return uploadHeadInterface;
    }

    /**
     * Can be set before or after the dialog is shown, because the click listener reads the field
     * at click time.
     */
    public void setUploadHeadInterface(UploadHeadInterface uploadHeadInterface) {
        this.uploadHeadInterface = uploadHeadInterface;
    }
}
