/*
 * Changes the account password. The confirm button reads the phone, old password and new password,
 * and rejects the first empty one with a warning toast. Otherwise it sends all three in one
 * request. A response that HttpResultHandler accepts shows the server's message and closes the
 * screen.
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

@Route(path = "/project/update_pwd")
public class UpdatePwdActivity extends BaseActivity {

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etOldPwd)
    EditText etOldPwd;
    @BindView(R.id.etNewPwd)
    EditText etNewPwd;

    private String phone;  //手机号
    private String oldPwd;
    private String newPwd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_pwd;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitleText("修改密码");
    }

    @OnClick({R.id.btnSure})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSure:
                // Values are trimmed and stored in fields before validation because updatePwd
                // reads the fields, not the views; a value made only of spaces therefore counts as
                // empty.
                phone = etPhone.getText().toString().trim();
                oldPwd = etOldPwd.getText().toString().trim();
                newPwd = etNewPwd.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    MyToastUtils.showWarnToast("请输入手机号");
                    return;
                }
                // Only emptiness is checked; no length rule or comparison between the old and new
                // password is applied before sending.
                if (TextUtils.isEmpty(oldPwd)) {
                    MyToastUtils.showWarnToast("请输入旧密码");
                    return;
                }
                if (TextUtils.isEmpty(newPwd)) {
                    MyToastUtils.showWarnToast("请输入新密码");
                    return;
                }
                updatePwd();
                break;
        }
    }

    private void updatePwd() {
        CommonLoadingDialog dialog = new CommonLoadingDialog(this);
        KpRequest.updatePwd(phone,oldPwd, newPwd, new ResultCallBack<ResultBean<Object>>(this,dialog) {
            @Override
            public void onSuccess(ResultBean<Object> result) {
                // Only a response accepted by HttpResultHandler toasts its message and closes the
                // screen.
                if (HttpResultHandler.handler(UpdatePwdActivity.this.getContext(), result)) {
                    MyToastUtils.showSuccessToast(result.getMsg());
                    finish();
                }
            }
        });
    }

}
