/*
 * A bottom sheet of actions against another user, identified by the userId given at construction.
 * Report opens the /project/jubao route with that id and closes the sheet. Block opens a
 * confirmation dialog and closes this sheet, and only sends the block request through KpRequest if
 * the user confirms. The Activity kept by the constructor outlives the dismissal, because the
 * confirmation callback later uses it for the loading dialog and the request callback.
 */
package com.cyrirex.makefriends.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.entity.ResultBean;
import com.cyrirex.makefriends.http.KpRequest;
import com.cyrirex.makefriends.http.callback.ResultCallBack;
import com.cyrirex.makefriends.http.utils.HttpResultHandler;
import com.me.commlib.utils.MyToastUtils;
import com.me.commlib.view.dialog.BaseBottomDialog;
import com.me.commlib.view.dialog.CommonLoadingDialog;

public class JuBaoDialog extends BaseBottomDialog {
    private String userId;
    private Activity activity;

    public JuBaoDialog(Context context, String userId) {
        super(context);
        // The cast requires a context that is an Activity; any other Context throws
        // ClassCastException here.
        activity = (Activity) context;
        this.userId = userId;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_jubao;
    }

    @Override
    public void initView(Context context) {
        findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.llJubao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/project/jubao")
                        .withString("userId", userId).navigation();
                dismiss();
            }
        });

        findViewById(R.id.llPingbi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommCenterTwoDialog commCenterTwoDialog = new CommCenterTwoDialog(getContext());
                commCenterTwoDialog.setTvTitle("屏蔽");
                commCenterTwoDialog.setMessageContent("屏蔽后您将无法看到对方资料和动\n态，同时对方也无法向你发送匹配请求");
                commCenterTwoDialog.show();
                // Attaching the listener after show() still works, because it is only consulted
                // when the user taps confirm.
                commCenterTwoDialog.setOnSureClickInterface(new OnSureClickInterface() {
                    @Override
                    public void onSureListener(Object content) {
                        pingbi(userId);
                    }
                });

                // This sheet closes at once while the confirmation stays open; the confirmation's
                // callback still reaches userId and activity through this instance.
                dismiss();
            }
        });
    }

    /**
     * 屏蔽
     */
    private void pingbi(String blk_other_user_id) {
        // The loading dialog is handed to ResultCallBack together with the Activity, and the
        // request carries the id of the user being blocked.
        CommonLoadingDialog commonLoadingDialog = new CommonLoadingDialog(activity);
        KpRequest.pingbi(blk_other_user_id, new ResultCallBack<ResultBean<Object>>(activity, commonLoadingDialog) {
            @Override
            public void onSuccess(ResultBean<Object> result) {
                // A success toast with the server message appears only when HttpResultHandler
                // accepts the result; otherwise nothing more happens here.
                if (HttpResultHandler.handler(JuBaoDialog.this.getContext(), result)) {
                    MyToastUtils.showSuccessToast(result.getMsg());
                }
            }
        });
    }
}
