/*
 * Real-name verification form that collects name, ID number, phone, SMS code and WeChat ID, then
 * submits them. Tapping the get-code button checks the phone and asks the server for a code. Only
 * after that succeeds does the button switch to a 60-second countdown. Tapping confirm takes a
 * trimmed snapshot of every input and checks the fields in a fixed order, stopping at the first
 * failure. If all checks pass, it submits, posts EditPersonalEvent, opens the main route and
 * finishes.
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

@Route(path = "/project/benren_xiangqin")
public class BenRenActivity extends BaseActivity {
    @BindView(R.id.etRealName)
    EditText etRealName;
    @BindView(R.id.etIdCardNo)
    EditText etIdCardNo;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etSmsCode)
    EditText etSmsCode;
    @BindView(R.id.tvGetSmsCode)
    TextView tvGetSmsCode;
    @BindView(R.id.etWx)
    EditText etWx;
    @BindView(R.id.cbXy)
    CheckBox cbXy;

    /**
     * These hold trimmed snapshots of the inputs taken at click time; benren and sendSmsCode read
     * these fields rather than the views.
     */
    private String realName;
    private String idCardNo;
    private String phone;
    private String smsCode;
    private String wx;

    /**
     * Countdown length in seconds.
     */
    private final long timeCount = 60;
    /**
     * Countdown subscription; it is disposed in onDestroy so ticks stop updating views after the
     * activity is gone.
     */
    private Disposable mDisposable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_benren;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitleText("实名认证");
    }


    /**
     * tvXieyi opens the authorization page, tvSure validates and submits, and tvGetSmsCode checks
     * only the phone before requesting a code.
     */
    @OnClick({R.id.tvGetSmsCode, R.id.tvSure, R.id.tvXieyi})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvXieyi:
                ARouter.getInstance()
                        .build("/project/pingtai_js")
                        .withString("title", "个人信息授权书")
                        .navigation();
                break;
            case R.id.tvSure:
                // All five inputs are re-read on every confirm tap, so edits made after an earlier
                // attempt are picked up.
                realName = etRealName.getText().toString().trim();
                idCardNo = etIdCardNo.getText().toString().trim();
                phone = etPhone.getText().toString().trim();
                smsCode = etSmsCode.getText().toString().trim();
                wx = etWx.getText().toString().trim();
                // Checks run in order: name, ID, phone present, phone format, code, then
                // agreement. Each failure shows a warning toast and breaks out of the case. WeChat
                // is never checked, so it may be empty.
                if (TextUtils.isEmpty(realName)) {
                    MyToastUtils.showWarnToast("请输入本人真实姓名");
                    break;
                }
                if (TextUtils.isEmpty(idCardNo)) {
                    MyToastUtils.showWarnToast("请输入本人身份证号");
                    break;
                }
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
                if (!cbXy.isChecked()){
                    MyToastUtils.showWarnToast("请勾选并同意《个人信息授权书》");
                    break;
                }

                benren();
                break;
            case R.id.tvGetSmsCode:
                // Only the phone is read here; it is stored in the shared field that sendSmsCode
                // sends.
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
        }
    }

    /**
     * This runs only after the server accepts the code request, so a failed request leaves the
     * button enabled.
     */
    private void sendSms() {
        tvGetSmsCode.setEnabled(false);
        doSMSTimer();
    }

    @Override
    protected void onDestroy() {
        // The null check is needed because the countdown may never have started.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * 验证码倒计时
     */
    @SuppressLint("SetTextI18n")
    public void doSMSTimer() {
        // The button is greyed and disabled for the whole countdown.
        tvGetSmsCode.setBackgroundResource(R.drawable.btn_gray_17_ov);
        tvGetSmsCode.setEnabled(false);
        // intervalRange(0, 60, 0, 1, SECONDS) emits 0 through 59, the first at once and then one
        // per second. The label shows 60 minus the value, counting 60 down to 1. Completion
        // follows the last tick at about 59 seconds, restoring the red background, enabling the
        // button and setting the label back to 获取.
        mDisposable = Flowable.intervalRange(0, timeCount, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidScheduler.mainThread())
                .doOnNext(aLong -> tvGetSmsCode.setText(timeCount - aLong + ""))
                .doOnComplete(() -> {
                    tvGetSmsCode.setBackgroundResource(R.drawable.btn_red_17_ov);
                    tvGetSmsCode.setEnabled(true);
                    tvGetSmsCode.setText("获取");
                })
                .subscribe();
    }


    /**
     * Sends the stored snapshot along with two empty strings and the literal "1"; the loading
     * dialog is handed to the callback.
     */
    private void benren() {
        CommonLoadingDialog loadingDialog = new CommonLoadingDialog(getContext());
        KpRequest.benren(realName, idCardNo, phone, wx,smsCode, "", "", "1", new ResultCallBack<ResultBean<Object>>(this, loadingDialog) {
            @Override
            public void onSuccess(ResultBean<Object> result) {
                // On an accepted result, the toast shows the server message, and the posted event
                // makes a registered BenRHasRActivity refetch before this screen opens main and
                // finishes.
                if (HttpResultHandler.handler(getContext(), result)) {
                    MyToastUtils.showSuccessToast(result.getMsg());
                    EventBus.getDefault().post(new EditPersonalEvent());
                    ARouter.getInstance()
                            .build("/project/main")
                            .navigation();
                    finish();
                }
            }
        });
    }
    /**
     * Sends the stored phone; the countdown starts only from the success path.
     */
    private void sendSmsCode() {
        CommonLoadingDialog loadingDialog = new CommonLoadingDialog(getContext());
        KpRequest.sendRealCode(phone, new ResultCallBack<ResultBean<Object>>(this,loadingDialog) {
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
