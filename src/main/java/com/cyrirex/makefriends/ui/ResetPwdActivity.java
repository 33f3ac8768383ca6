/*
 * Runs the reset-password screen. The phone, code and password fields are validated on each click,
 * and the trimmed values are copied into shared fields that sendSmsCode and submit then read. A
 * code request that the result handler accepts turns the code button into a 60-second countdown. A
 * reset that it accepts closes the screen. The countdown's subscription is kept so onDestroy can
 * stop it.
 */
package com.cyrirex.makefriends.ui;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.base.BaseActivity;
import com.cyrirex.makefriends.entity.ResultBean;
import com.cyrirex.makefriends.http.KpRequest;
import com.cyrirex.makefriends.http.callback.ResultCallBack;
import com.cyrirex.makefriends.http.utils.HttpResultHandler;
import com.me.commlib.utils.AndroidScheduler;
import com.me.commlib.utils.MyToastUtils;
import com.me.commlib.utils.RegexUtils;
import com.me.commlib.view.dialog.CommonLoadingDialog;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 重置密码
 */
@Route(path = "/project/reset_pwd")
public class ResetPwdActivity extends BaseActivity {

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etSmsCode)
    EditText etSmsCode;
    @BindView(R.id.tvGetSmsCode)
    TextView tvGetSmsCode;
    @BindView(R.id.etPwd)
    EditText etPwd;

    /**
     * Filled from the inputs inside onClick just before a request is sent, so each request uses
     * the values from that click, not older ones.
     */
    private String phone, smsCode, pwd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_retset_pwd;
    }

    @OnClick({R.id.ivBack, R.id.tvGetSmsCode, R.id.tvSure})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvGetSmsCode:
                // This branch reads only the phone field, so smsCode and pwd keep whatever the
                // last confirm click stored.
                phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    MyToastUtils.showWarnToast("请输入手机号");
                    return;
                }
                if (!RegexUtils.isMobileNo(phone)) {
                    MyToastUtils.showWarnToast("请输入正确的手机号");
                    return;
                }
                //发送验证码
                sendSmsCode();
                break;
            case R.id.tvSure:
                phone = etPhone.getText().toString().trim();
                smsCode = etSmsCode.getText().toString().trim();
                pwd = etPwd.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    MyToastUtils.showWarnToast("请输入手机号");
                    return;
                }
                if (!RegexUtils.isMobileNo(phone)) {
                    MyToastUtils.showWarnToast("请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(smsCode)) {
                    MyToastUtils.showWarnToast("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    MyToastUtils.showWarnToast("请输入密码");
                    return;
                }
                //重置密码
                submit();
                break;
        }
    }

    /**
     * Countdown length in seconds; it sets both the number of ticks and the first number shown.
     */
    private final long timeCount = 60;
    /**
     * Each doSMSTimer call replaces this with the new countdown, and onDestroy disposes it so no
     * tick touches the views after the screen is gone.
     */
    private Disposable mDisposable;

    @Override
    protected void onDestroy() {
        // Stays null if no code was ever requested.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }



    private void sendSms() {
        tvGetSmsCode.setEnabled(false);
        doSMSTimer();
    }

    @SuppressLint("SetTextI18n")
    public void doSMSTimer() {
        tvGetSmsCode.setEnabled(false);
        // intervalRange(0, 60, 0, 1s) emits 0 at once and then 0..59 one second apart, so the
        // label reads 60 - 0 = 60 down to 60 - 59 = 1, then completes and restores the button;
        // observeOn moves the view updates onto the main thread.
        mDisposable = Flowable.intervalRange(0, timeCount, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidScheduler.mainThread())
                .doOnNext(aLong -> tvGetSmsCode.setText(timeCount - aLong + ""))
                .doOnComplete(() -> {
                    tvGetSmsCode.setBackgroundResource(R.mipmap.btn_getsmscode_normal);
                    tvGetSmsCode.setEnabled(true);
                    tvGetSmsCode.setText("获取");
                })
                .subscribe();
    }

    /**
     * 发送短信验证码
     */
    private void sendSmsCode() {
        CommonLoadingDialog loadingDialog = new CommonLoadingDialog(getContext());
        KpRequest.sendForgetCode(phone, new ResultCallBack<ResultBean<Object>>(ResetPwdActivity.this, loadingDialog) {
            @Override
            public void onSuccess(ResultBean<Object> result) {
                // The countdown starts only when the handler accepts the response, so a rejected
                // request leaves the button usable for another try.
                if (HttpResultHandler.handler(getContext(), result)) {
                    MyToastUtils.showSuccessToast(result.getMsg());
                    sendSms();
                }
            }
        });
    }

    /**
     * 提交
     */
    private void submit() {
        CommonLoadingDialog loadingDialog = new CommonLoadingDialog(getContext());
        // Arguments go in the order phone, new password, then SMS code.
        KpRequest.toForgetPwd(phone, pwd, smsCode, new ResultCallBack<ResultBean<Object>>(ResetPwdActivity.this, loadingDialog) {
            @Override
            public void onSuccess(ResultBean<Object> result) {
                if (HttpResultHandler.handler(getContext(), result)) {
                    MyToastUtils.showSuccessToast(result.getMsg());
                    // The screen closes only after an accepted reset; on rejection the user stays
                    // to correct the input.
                    finish();
                }
            }
        });
    }
}
