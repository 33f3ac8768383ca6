/*
 * Collects a real-name verification form for a marriage seeker and for the person submitting it,
 * verifies the phone by SMS code, and sends the form to the server. The input_type extra picks the
 * certify_type sent along and, for mode 2, the wording of the first two warnings. Requesting a
 * code validates the phone, calls the SMS endpoint, and starts a 60-second button countdown only
 * once the server accepts. Confirming validates the required fields in order, then submits; on
 * success it posts EditPersonalEvent, opens the main screen and finishes. The countdown is
 * disposed in onDestroy.
 */
package com.cyrirex.makefriends.ui.persoal;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.base.BaseActivity;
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

@Route(path = "/project/zinv_xiangqin")
public class ZinvActivity extends BaseActivity {
    /**
     * Intent extra key through which the launching screen passes the form mode (0, 1 or 2).
     */
    public static final String INPUT_TYPE = "input_type";
    @BindView(R.id.cbXy)
    CheckBox cbXy;
    /**
     * Certification code sent with the submission, derived once in init from inputType.
     */
    private String certify_type;
    @BindView(R.id.etZinvName)
    EditText etZinvName;
    @BindView(R.id.etZinvIdCard)
    EditText etZinvIdCard;
    @BindView(R.id.etFmRealName)
    EditText etFmRealName;
    @BindView(R.id.etFmIdCard)
    EditText etFmIdCard;
    @BindView(R.id.etWx)
    EditText etWx;
    @BindView(R.id.tvGetSmsCode)
    TextView tvGetSmsCode;   //获取验证码
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etSmsCode)
    EditText etSmsCode;
    private int inputType;
    private String zinvName;
    private String zinvIdCard;
    private String fmRealName;
    private String fmIdCard;
    private String wx;
    private String phone;
    private String smsCode;
    /**
     * Countdown length in seconds; it is also the first number shown on the code button.
     */
    private final long timeCount = 60; //秒
    private Disposable mDisposable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_zinv;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        inputType = getIntent().getIntExtra(INPUT_TYPE, 0);
        // Maps the mode to the certification code: 0 gives "2", 1 gives "3" and 2 gives "4". With
        // no extra, the default 0 gives "2".
        switch (inputType) {
            case 0:
                certify_type = "2";
                break;
            case 1:
                certify_type = "3";
                break;
            case 2:
                certify_type = "4";
                break;
        }
    }

    @OnClick({R.id.tvSure, R.id.tvGetSmsCode, R.id.tvXieyi})
    void onClick(View v) {
        switch (v.getId()) {
            // The phone is read and checked here because sendSmsCode sends whatever this line
            // stores in the phone field.
            case R.id.tvGetSmsCode:
                phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    MyToastUtils.showWarnToast("请输入手机号");
                } else if (!RegexUtils.isMobileNo(phone)) {
                    MyToastUtils.showWarnToast("请输入正确的手机号");
                } else {
                    sendSmsCode();
                }
                break;
            case R.id.tvSure:
                zinvName = etZinvName.getText().toString().trim();
                zinvIdCard = etZinvIdCard.getText().toString().trim();
                fmRealName = etFmRealName.getText().toString().trim();
                fmIdCard = etFmIdCard.getText().toString().trim();
                phone = etPhone.getText().toString().trim();
                smsCode = etSmsCode.getText().toString().trim();
                // Mode 2 asks for the seeker's own name and ID card (征婚人). The other modes word
                // the same two checks as the child's (子女).
                if (inputType == 2) {
                    if (TextUtils.isEmpty(zinvName)) {
                        MyToastUtils.showWarnToast("请输入征婚人姓名");
                        return;
                    } else if (TextUtils.isEmpty(zinvIdCard)) {
                        MyToastUtils.showWarnToast("请输入征婚人身份证号");
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(zinvName)) {
                        MyToastUtils.showWarnToast("请输入子女姓名");
                        return;
                    } else if (TextUtils.isEmpty(zinvIdCard)) {
                        MyToastUtils.showWarnToast("请输入子女身份证号");
                        return;
                    }
                }
                // Checks run top to bottom and stop at the first failure with a single toast, so
                // the user sees one problem at a time. The consent checkbox is checked last.
                if (TextUtils.isEmpty(fmRealName)) {
                    MyToastUtils.showWarnToast("请输入您的姓名");
                    return;
                } else if (TextUtils.isEmpty(fmIdCard)) {
                    MyToastUtils.showWarnToast("请输入您的身份证号");
                    return;
                } else if (TextUtils.isEmpty(phone)) {
                    MyToastUtils.showWarnToast("请输入您的手机号");
                    return;
                } else if (!RegexUtils.isMobileNo(phone)) {
                    MyToastUtils.showWarnToast("请输入正确的手机号");
                    return;
                } else if (TextUtils.isEmpty(smsCode)) {
                    MyToastUtils.showWarnToast("请输入验证码");
                    return;
                } else if (!cbXy.isChecked()) {
                    MyToastUtils.showWarnToast("请勾选并同意《个人信息授权书》");
                    return;
                }
                // The WeChat ID is read only after validation and is not checked, so an empty
                // value is sent as is.
                wx = etWx.getText().toString().trim();
                benren();
                break;
            case R.id.tvXieyi:
                ARouter.getInstance().build("/project/pingtai_js")
                        .withString("title", "个人信息授权书").
                        navigation();
                break;
        }
    }

    /**
     * 短信发送成功后发送倒数读秒
     */
    private void sendSms() {
        tvGetSmsCode.setEnabled(false);
        doSMSTimer();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks stop touching the button of a destroyed activity.
        // mDisposable is null if no code was ever requested.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * 发送验证码倒数
     */
    @SuppressLint("SetTextI18n")
    public void doSMSTimer() {
        // The button stays disabled for the whole countdown, so a running timer cannot be started
        // a second time from it.
        tvGetSmsCode.setBackgroundResource(R.drawable.btn_gray_17_ov);
        tvGetSmsCode.setEnabled(false);
        // intervalRange emits 0 to 59, the first at once and then one every second, observed on
        // the main thread. The text counts down from 60 to 1 (timeCount minus the value). After
        // the last tick, at about 59 seconds, completion restores the red background, re-enables
        // the button and shows 获取.
        mDisposable = Flowable.intervalRange(0, timeCount, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidScheduler.mainThread())
                .doOnNext(aLong -> tvGetSmsCode.setText("" + (timeCount-aLong)))
                .doOnComplete(() -> {
                    tvGetSmsCode.setBackgroundResource(R.drawable.btn_red_17_ov);
                    tvGetSmsCode.setEnabled(true);
                    tvGetSmsCode.setText("获取");
                })
                .subscribe();
    }

    private void benren() {
        CommonLoadingDialog loadingDialog = new CommonLoadingDialog(getContext());
        KpRequest.benren(zinvName, zinvIdCard, phone, wx, smsCode, fmRealName, fmIdCard, certify_type, new ResultCallBack<ResultBean<Object>>(this, loadingDialog) {
            @Override
            public void onSuccess(ResultBean<Object> result) {
                // The success actions run only when HttpResultHandler.handler returns true for the
                // result; otherwise the form stays open.
                if (HttpResultHandler.handler(getContext(), result)) {
                    MyToastUtils.showSuccessToast(result.getMsg());
                    // Posts EditPersonalEvent to the bus, then opens the main page and closes this
                    // form.
                    EventBus.getDefault().post(new EditPersonalEvent());
                    ARouter.getInstance().build("/project/main").navigation();
                    finish();
                }
            }
        });
    }

    private void sendSmsCode() {
        CommonLoadingDialog loadingDialog = new CommonLoadingDialog(getContext());
        // Sends the phone stored by the click handler, with a new loading dialog passed to the
        // callback for each request.
        KpRequest.sendRealCode(phone, new ResultCallBack<ResultBean<Object>>(this, loadingDialog) {
            @Override
            public void onSuccess(ResultBean<Object> result) {
                if (HttpResultHandler.handler(getContext(), result)) {
                    MyToastUtils.showSuccessToast(result.getMsg());
                    sendSms();
                }
            }
        });
    }
}
