/*
 * Lets a new user register with a phone number, an SMS code and a password. Tapping the code
 * button checks the phone, asks the server to send a code and, once that is accepted, runs a
 * 60-second countdown that keeps the button disabled. Tapping register checks all three inputs,
 * logs an analytics event and sends them; on success it sets a push alias from the user id, stores
 * the token, opens the sex selection screen and closes this one. The phone, pwd and smsCode fields
 * are read from the inputs at click time and then used by the requests.
 */
package com.cyrirex.makefriends.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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
import com.me.commlib.utils.AndroidScheduler;
import com.me.commlib.utils.MyToastUtils;
import com.me.commlib.utils.RegexUtils;
import com.me.commlib.view.dialog.CommonLoadingDialog;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * description:注册界面
 */
@Route(path = "/project/reg")
public class RegActivity extends BaseActivity {

    @BindView(R.id.tvGetSmsCode)
    TextView tvGetSmsCode;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etPwd)
    EditText etPwd; //密码
    @BindView(R.id.etSmsCode)
    EditText etSmsCode; //短信验证码

    @BindView(R.id.tvXieyi)
    TextView tvXieyi;

    /**
     * Refilled from the inputs on each click, so the request methods send the values that just
     * passed the checks.
     */
    private String phone, pwd, smsCode;
    /**
     * Length of the countdown in seconds and also the first number shown on the button.
     */
    private final long timeCount = 60;
    /**
     * Kept so onDestroy can stop a countdown that is still running.
     */
    private Disposable mDisposable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reg;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // The clickable span covers characters 14 up to 27 of this text; changing the sentence
        // means moving those indices too.
        String exChangeValue = "点击确认即代表我已阅读并同意靠谱相亲用户协议及隐私政策";
        SpannableString clickString = new SpannableString(exChangeValue);
        clickString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ARouter.getInstance().build("/project/pingtai_js")
                        .withString("title", "用户协议")
                        .navigation();

            }


            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#F00000"));
            }
        }, 14, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // append adds the styled sentence after any text tvXieyi already has, and the
        // LinkMovementMethod is what lets the span receive taps.
        tvXieyi.append(clickString);
        tvXieyi.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick({R.id.ivBack, R.id.tvGetSmsCode, R.id.tvReg})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvGetSmsCode:  //获取验证码

                phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    MyToastUtils.showWarnToast("请输入手机号");
                    break;
                }

                if (!RegexUtils.isMobileNo(phone)) {
                    MyToastUtils.showWarnToast("请输入正确的手机号");
                    break;
                }

                sendSmsCode();


                break;
            case R.id.tvReg:  //注册

                phone = etPhone.getText().toString().trim();
                smsCode = etSmsCode.getText().toString().trim();
                pwd = etPwd.getText().toString().trim();

                if (TextUtils.isEmpty(phone)) {
                    MyToastUtils.showWarnToast("请输入手机号");
                    break;
                }

                if (!RegexUtils.isMobileNo(phone)) {
                    MyToastUtils.showWarnToast("请输入正确的手机号");
                    break;
                }

                if (TextUtils.isEmpty(smsCode)) {
                    MyToastUtils.showWarnToast("请输入验证码");
                    break;
                }

                if (TextUtils.isEmpty(pwd)) {
                    MyToastUtils.showWarnToast("请输入密码");
                    break;
                }

                // Recorded once the inputs pass the checks and before the server replies, so it
                // counts attempts rather than completed sign-ups.
                MobclickAgent.onEvent(this, "reg");
                toReg();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the interval so its callbacks no longer touch tvGetSmsCode after the
        // screen is gone.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    private void sendSms() {
        // Reached only after the server accepts the code request, so a failed request leaves the
        // button enabled for another try.
        tvGetSmsCode.setEnabled(false);
        doSMSTimer();
    }

    @SuppressLint("SetTextI18n")
    public void doSMSTimer() {
        //倒计时
        tvGetSmsCode.setBackgroundResource(R.mipmap.btn_getsmscode_enable);
        tvGetSmsCode.setEnabled(false);
        // intervalRange emits 0 to 59 one second apart, starting at once; the label shows
        // timeCount minus the value, so 60, 59 and on down to 1, and after the last tick the
        // completion restores the normal background, re-enables the button and sets "获取".
        mDisposable = Flowable.intervalRange(0, timeCount, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidScheduler.mainThread())
                .doOnNext(aLong -> tvGetSmsCode.setText("" + (timeCount - aLong)))
                .doOnComplete(() -> {
                    tvGetSmsCode.setBackgroundResource(R.mipmap.btn_getsmscode_normal);
                    tvGetSmsCode.setEnabled(true);
                    tvGetSmsCode.setText("获取");
                })
                .subscribe();

    }


    private void sendSmsCode() {
        CommonLoadingDialog loadingDialog = new CommonLoadingDialog(getContext());
        KpRequest.sendRegCode(phone, new ResultCallBack<ResultBean<Object>>(RegActivity.this, loadingDialog) {
            @Override
            public void onSuccess(ResultBean<Object> result) {
                if (HttpResultHandler.handler(RegActivity.this, result)) {
                    MyToastUtils.showSuccessToast(result.getMsg());
                    sendSms();
                }
            }
        });
    }

    private void toReg() {
        CommonLoadingDialog loadingDialog = new CommonLoadingDialog(getContext());
        KpRequest.toReg(phone, pwd, smsCode, new ResultCallBack<ResultBean<LoginResultBean>>(RegActivity.this, loadingDialog) {
            @Override
            public void onSuccess(ResultBean<LoginResultBean> result) {
                if (HttpResultHandler.handler(RegActivity.this, result)) {

                    // The push alias is "kp_" followed by the returned user id, set with sequence
                    // number 1 before the token is stored and the next screen opens.
                    JPushInterface.setAlias(RegActivity.this.getApplicationContext(), 1, "kp_" + result.getData().getUser_id());

                    MyToastUtils.showSuccessToast("注册成功");
                    SpUserUtils.setUserToken(result.getData().getToken());

                    ARouter.getInstance().build("/project/select_sex")
                            .navigation();
                    finish();
                }

            }
        });
    }
}
