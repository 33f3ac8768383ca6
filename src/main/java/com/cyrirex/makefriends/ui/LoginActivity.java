/*
 * Validates a phone number and password, then sends them through KpRequest.toLogin. On an accepted
 * response it saves the token and sets a JPush alias from the user id. It then opens sex selection
 * if the account has no sex, or stores the sex and opens the main screen, and closes itself in
 * either case. The other clickable views go back, or route to registration or password reset.
 */
package com.cyrirex.makefriends.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.base.BaseActivity;
import com.cyrirex.makefriends.entity.LoginResultBean;
import com.cyrirex.makefriends.entity.ResultBean;
import com.cyrirex.makefriends.http.KpRequest;
import com.cyrirex.makefriends.http.callback.ResultCallBack;
import com.cyrirex.makefriends.http.utils.HttpResultHandler;
import com.cyrirex.makefriends.utils.SpUserUtils;
import com.me.commlib.utils.MyToastUtils;
import com.me.commlib.utils.RegexUtils;
import com.me.commlib.utils.SPUtils;
import com.me.commlib.view.dialog.CommonLoadingDialog;

@Route(path = "/project/account_login")
public class LoginActivity extends BaseActivity {


    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.tvReg)
    TextView tvReg;
    @BindView(R.id.tvResetPwd)
    TextView tvResetPwd;
    /**
     * Filled from the inputs on each login click and then read by toLogin, so toLogin must run
     * after that click has set them.
     */
    private String phone;
    private String pwd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
    }

    @OnClick({R.id.ivBack, R.id.tvLogin, R.id.tvReg, R.id.tvResetPwd})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvLogin:
                phone = etPhone.getText().toString().trim();
                pwd = etPwd.getText().toString().trim();
                // Checks run in order (empty phone, phone format from RegexUtils.isMobileNo, empty
                // password). The first failure shows a toast and stops, so no request is sent.
                if (TextUtils.isEmpty(phone)) {
                    MyToastUtils.showWarnToast("请输入手机号");
                    return;
                } else if (!RegexUtils.isMobileNo(phone)) {
                    MyToastUtils.showWarnToast("请输入正确的手机号");
                    return;
                } else if (TextUtils.isEmpty(pwd)) {
                    MyToastUtils.showWarnToast("请输入密码");
                    return;
                }

                toLogin();


                break;
            case R.id.tvReg:
                ARouter.getInstance().build("/project/reg").navigation();
                break;
            case R.id.tvResetPwd:
                ARouter.getInstance().build("/project/reset_pwd").navigation();
                break;
        }
    }

    private void toLogin() {
        CommonLoadingDialog loadingDialog = new CommonLoadingDialog(getContext());
        // The loading dialog is given to ResultCallBack together with this activity.
        KpRequest.toLogin(phone, pwd, new ResultCallBack<ResultBean<LoginResultBean>>(this, loadingDialog) {
            @Override
            public void onSuccess(ResultBean<LoginResultBean> result) {
                if (HttpResultHandler.handler(LoginActivity.this, result)) {
                    MyToastUtils.showSuccessToast("登录成功");
                    SpUserUtils.setUserToken(result.getData().getToken());
                    // The 1 is the JPush sequence number for this alias call. The alias is "kp_"
                    // followed by the user id, so user 42 gets "kp_42".
                    JPushInterface.setAlias(LoginActivity.this.getApplicationContext(), 1, "kp_" + result.getData().getUser_id());
                    // An empty or null sex sends the user to sex selection, and no sex value is
                    // written to SPUtils on that path.
                    if (TextUtils.isEmpty(result.getData().getSex())) {
                        ARouter.getInstance().build("/project/select_sex").navigation();
                    } else {
                        SPUtils.getInstance().put("sex", result.getData().getSex());
                        ARouter.getInstance().build("/project/main").navigation();
                    }
                    // Closing after either route keeps the login screen out of the back stack.
                    LoginActivity.this.finish();

                }
            }
        });
    }
}
