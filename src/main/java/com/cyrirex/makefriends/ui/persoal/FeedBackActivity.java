/*
 * Collects feedback text and sends it with KpRequest.feedBack, closing the screen once the server
 * accepts it. A tap on the confirm button trims the input. On empty input it shows a warning and
 * stops; otherwise it stores the text in content, which feedback then sends with a loading dialog
 * passed to the callback. Only when HttpResultHandler accepts the result does it toast the server
 * message and finish the activity; otherwise the screen stays open with the text still in place.
 */
package com.cyrirex.makefriends.ui.persoal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.base.BaseActivity;
import com.cyrirex.makefriends.entity.ResultBean;
import com.cyrirex.makefriends.http.KpRequest;
import com.cyrirex.makefriends.http.callback.ResultCallBack;
import com.cyrirex.makefriends.http.utils.HttpResultHandler;
import com.me.commlib.utils.MyToastUtils;
import com.me.commlib.view.dialog.CommonLoadingDialog;

@Route(path = "/project/personal_feedback")
public class FeedBackActivity extends BaseActivity {

    /**
     * Holds the trimmed text from the latest confirmed tap; feedback reads it from here.
     */
    private String content;
    @BindView(R.id.etContent)
    EditText etContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitleText("意见反馈");
    }

    @OnClick({R.id.btnSure})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSure:
                // Trimming makes input made only of spaces count as empty, so nothing is sent.
                content = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)){
                    MyToastUtils.showWarnToast("请输入反馈内容");
                    return;
                }
                feedback();
                break;
        }
    }

    private void feedback() {
        CommonLoadingDialog dialog = new CommonLoadingDialog(this);
        KpRequest.feedBack(content, new ResultCallBack<ResultBean<Object>>(this, dialog) {
            @Override
            public void onSuccess(ResultBean<Object> result) {
                if (HttpResultHandler.handler(FeedBackActivity.this.getContext(), result)) {
                    MyToastUtils.showSuccessToast(result.getMsg());
                    FeedBackActivity.this.finish();
                }
            }
        });
    }
}
