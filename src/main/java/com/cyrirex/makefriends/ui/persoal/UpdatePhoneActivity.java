/*
 * Lets the user change their contact phone number and an optional WeChat ID after proving the
 * number with an SMS code. Tapping the get-code button validates the phone and requests a code;
 * only a response that HttpResultHandler accepts starts a 60-second countdown that disables that
 * button. Tapping confirm re-reads and validates the fields, then submits phone, WeChat ID and
 * code in one request. On success it posts an EditPersonalEvent and closes. The countdown's
 * Disposable is shared with onDestroy, which disposes it so later ticks no longer touch the views.
 */
package com.cyrirex.makefriends.ui.persoal;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.base.BaseActivity;
import com.cyrirex.makefriends.entity.CerBean;
import com.cyrirex.makefriends.entity.ResultBean;
import com.cyrirex.makefriends.event.EditPersonalEvent;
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

import org.greenrobot.eventbus.EventBus;

@Route(path = "/project/update_phone")
public class UpdatePhoneActivity extends BaseActivity {

    @BindView(R.id.etPhone)
    EditText etPhone;

    @BindView(R.id.etSmsCode)
    EditText etSmsCode;
    @BindView(R.id.tvGetSmsCode)
    TextView tvGetSmsCode;

    @BindView(R.id.etWx)
    EditText etWx;

    /**
     * These hold the values read at click time; the request methods read these fields rather than
     * the views, so onClick must set them before calling a request.
     */
    private String phone;  //手机号
    private String smsCode;  //验证码

    private String wx;  //微信号
    private CerBean userBean;

    /**
     * Length of the resend countdown in seconds, and also the first number shown on the button.
     */
    private final long timeCount = 60;
    private Disposable mDisposable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_phone;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitleText("修改联系方式");
        // Reads the parcelable passed under the key userBean; getParcelableExtra gives null when
        // the caller passed none.
        userBean = getIntent().getParcelableExtra("userBean");
    }

    @OnClick({R.id.tvSure, R.id.tvGetSmsCode})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvGetSmsCode:
                //获取验证码
                phone = etPhone.getText().toString().trim();
                // Checks run in order and the first failure toasts and returns, so no request goes
                // out for an empty or malformed number.
                if (TextUtils.isEmpty(phone)) {
                    MyToastUtils.showWarnToast("请输入手机号");
                    return;
                }
                if (!RegexUtils.isMobileNo(phone)) {
                    MyToastUtils.showWarnToast("请输入正确的手机号");
                    return;
                }
                sendSmsCode();
                break;

            case R.id.tvSure:
                // Phone is re-read here, so the number submitted is whatever the field holds at
                // confirm time.
                phone = etPhone.getText().toString().trim();
                smsCode = etSmsCode.getText().toString().trim();
                // The WeChat ID is never validated, so an empty value is sent as it is.
                wx = etWx.getText().toString().trim();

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

                updatePersonalReal();
                break;
        }
    }

    /**
     * This runs only from the code request's accepted-success path, so the button stays clickable
     * when that request does not succeed.
     */
    private void sendSms() {
        tvGetSmsCode.setEnabled(false);
        doSMSTimer();
    }

    @Override
    protected void onDestroy() {
        // mDisposable is null when no code was ever sent; disposing stops the interval so its
        // callbacks stop updating views.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    @SuppressLint("SetTextI18n")
    public void doSMSTimer() {
        tvGetSmsCode.setBackgroundResource(R.drawable.btn_gray_17_ov);
        tvGetSmsCode.setEnabled(false);
        // intervalRange emits 0 to 59, the first at once and then once a second; each value v
        // shows 60 - v, so v = 0 shows 60 and v = 59 shows 1. Completion restores the red
        // background, re-enables the button and resets its label.
        mDisposable = Flowable
                .intervalRange(0, timeCount, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidScheduler.mainThread())
                .doOnNext(aLong -> tvGetSmsCode.setText("" + (timeCount - aLong)))
                .doOnComplete(() -> {
                    tvGetSmsCode.setBackgroundResource(R.drawable.btn_red_17_ov);
                    tvGetSmsCode.setEnabled(true);
                    tvGetSmsCode.setText("获取");
                })
                .subscribe();
    }

    private void sendSmsCode() {
        CommonLoadingDialog dialog = new CommonLoadingDialog(getContext());
        KpRequest.sendRealCode(phone, new ResultCallBack<ResultBean<Object>>(this, dialog) {
            @Override
            public void onSuccess(ResultBean<Object> result) {
                // HttpResultHandler decides whether the response counts as success; only then is
                // the server message toasted and the countdown started.
                if (HttpResultHandler.handler(UpdatePhoneActivity.this.getContext(), result)) {
                    MyToastUtils.showSuccessToast(result.getMsg());
                    sendSms();
                }
            }
        });
    }

    private void updatePersonalReal() {
        CommonLoadingDialog dialog = new CommonLoadingDialog(getContext());
        KpRequest.updatePersonalReal(phone,wx, smsCode, new ResultCallBack<ResultBean<Object>>(this, dialog) {
            @Override
            public void onSuccess(ResultBean<Object> result) {
                // On an accepted response, subscribers to EditPersonalEvent are notified before
                // this screen finishes.
                if (HttpResultHandler.handler(UpdatePhoneActivity.this.getContext(), result)) {
                    MyToastUtils.showSuccessToast(result.getMsg());
                    EventBus.getDefault().post(new EditPersonalEvent());
                    finish();
                }
            }
        });
    }

}
