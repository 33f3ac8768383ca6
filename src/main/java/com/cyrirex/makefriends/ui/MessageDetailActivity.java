/*
 * Shows one notice received as a Parcelable extra and offers to delete it through the right-hand
 * title text. A successful delete shows the server's message, posts MessageEvent so message
 * subscribers can refresh, and closes the screen.
 */
package com.cyrirex.makefriends.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.base.BaseActivity;
import com.cyrirex.makefriends.entity.MessageBean;
import com.cyrirex.makefriends.entity.ResultBean;
import com.cyrirex.makefriends.event.MessageEvent;
import com.cyrirex.makefriends.http.KpRequest;
import com.cyrirex.makefriends.http.callback.ResultCallBack;
import com.cyrirex.makefriends.http.utils.HttpResultHandler;
import com.me.commlib.utils.MyToastUtils;
import com.me.commlib.view.dialog.CommonLoadingDialog;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/project/message_detail")
public class MessageDetailActivity extends BaseActivity {
    /**
     * Intent key under which callers must put the MessageBean.
     */
    public static final String MESSAGE_DETAIL = "message_detail";
    @BindView(R.id.tvMsgTitle)
    TextView tvMsgTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvContent)
    TextView tvContent;

    private MessageBean messageBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitleText("消息详情");
        // This is null when the extra is missing; in that case the three text views keep their
        // layout defaults and deletion is skipped.
        messageBean = getIntent().getParcelableExtra(MESSAGE_DETAIL);
        if (messageBean != null) {
            tvTime.setText(messageBean.getCreate_time());
            tvContent.setText(messageBean.getContent());
            tvMsgTitle.setText(messageBean.getTitle());
        }

        setRightText("删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a message there is nothing to delete.
                if (messageBean != null) {
                    deleteMessage(messageBean.getNotice_id());
                }
            }
        });
    }

    private void deleteMessage(String noticeId) {
        // A new dialog is created for each delete request and passed to the callback together with
        // the context.
        CommonLoadingDialog commonLoadingDialog = new CommonLoadingDialog(getContext());
        KpRequest.deleteMessage(noticeId,new ResultCallBack<ResultBean<Object>>(getContext(),commonLoadingDialog){
            @Override
            public void onSuccess(ResultBean<Object> result) {
                // Only an accepted result shows the toast, posts the event and finishes; otherwise
                // the screen stays open so the user can try again.
                if (HttpResultHandler.handler(getContext(),result)){
                    MyToastUtils.showSuccessToast(result.getMsg());
                    EventBus.getDefault().post(new MessageEvent());
                    finish();
                }
            }
        });
    }

}
