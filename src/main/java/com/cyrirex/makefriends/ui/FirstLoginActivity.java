/*
 * Runs the entry login screen. On start it records the display's longer and shorter sides,
 * requests the storage and phone permission groups, registers lifecycle callbacks on the
 * Application, adds a tappable agreement link to the prompt text, and shows a privacy dialog until
 * the stored "agree" flag is true. Tapping the login button shows a loading dialog, sets the
 * JVerification authorization-page UI, starts carrier one-tap login and moves the result to the UI
 * thread. There, success passes the token to toLogin, cancel is ignored, and every other code
 * becomes an error toast. toLogin exchanges the token with the server through KpRequest, stores
 * the user token, sets the push alias and routes to sex selection or the main screen, while the
 * config builders size the authorization page from the stored dimensions using the dp/px helpers.
 */
package com.cyrirex.makefriends.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.VerifyListener;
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
import com.cyrirex.makefriends.view.dialog.YinsiHelpDialog;
import com.me.commlib.utils.MyToastUtils;
import com.me.commlib.utils.PermissionUtils;
import com.me.commlib.utils.SPUtils;
import com.me.commlib.utils.Utils;
import com.me.commlib.view.dialog.CommonLoadingDialog;

/**
 * Registers this screen under the ARouter path that other screens build to reach the login page.
 */
@Route(path = "/project/login")
public class FirstLoginActivity extends BaseActivity {
    private static final String LOGIN_CONTENT = "login_content";
    /**
     * Result codes compared against the code passed to VerifyListener.onResult: 6000 goes to
     * toLogin, 6002 is ignored, and any other code, including 6001, goes to showFailedToast.
     */
    public static final int CODE_LOGIN_SUCCESS = 6000;
    public static final int CODE_LOGIN_FAILED = 6001;
    public static final int CODE_LOGIN_CANCELD = 6002;
    public static final int FETCH_TOKEN_SUCCESS = 2000;
    public static final int ACTION_LOGIN_SUCCESS = 5;
    public static final int VERIFY_CONSISTENT = 9000;
    /**
     * Longer side of the default display in pixels, whatever the current rotation; set once in
     * init.
     */
    private int winHeight;
    /**
     * Shorter side of the default display in pixels; the dialog configs convert it to dp to size
     * the authorization dialog.
     */
    private int winWidth;
    /**
     * Kept so onDestroy can unregister the same instance. The Application outlives this activity,
     * so a callback left registered would keep this activity reachable.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    /**
     * Prompt text view that init appends the clickable agreement span to.
     */
    @BindView(R.id.tvDenglu)
    TextView tvDenglu;

    @Override
    public int getLayoutId() {
        return R.layout.activity_first_login;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Display.getSize reports the size for the current rotation, so the two sides are sorted
        // below instead of being taken directly as width and height.
        Display display = getWindowManager().getDefaultDisplay();
        Point outPoint = new Point();

        display.getSize(outPoint);
        Log.d("tag", "winHeight px=" + outPoint.y);

        // Example: a landscape reading of 2340x1080 gives winHeight 2340 and winWidth 1080, and
        // the same phone in portrait gives the same values.
        if (outPoint.x > outPoint.y) {
            winHeight = outPoint.x;
            winWidth = outPoint.y;
        } else {
            winHeight = outPoint.y;
            winWidth = outPoint.x;
        }
        initPermission();

        // The callback is assigned to the field inside the call, so onDestroy removes exactly this
        // instance.
        getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {

                if (activity.getLocalClassName().equals("com.cmic.sso.sdk.activity.LoginAuthActivity")) {
                } else if (activity.getLocalClassName().equals("cn.jiguang.verifysdk.CtLoginActivity")) {
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });


        // The span starts at index 12, the opening book-title bracket. The first twelve characters
        // are the plain lead-in, so only the bracketed agreement title through the end of the
        // string is clickable.
        String exChangeValue = "登录即代表您已阅读并同意《靠谱相亲用户协议及隐私政策》";
        SpannableString clickString = new SpannableString(exChangeValue);
        clickString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the agreement page by route and passes its heading in the "title" extra.
                ARouter.getInstance().build("/project/pingtai_js").withString("title", "用户协议").navigation();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Runs after the default styling, so only the link color is replaced and the rest
                // of the default link look stays.
                ds.setColor(Color.parseColor("#F00000"));
            }
        }, 12, exChangeValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // append keeps any text the layout already gave the view and adds the span after it.
        tvDenglu.append(clickString);
        // Without LinkMovementMethod the span is drawn, but taps on it never reach onClick.
        tvDenglu.setMovementMethod(LinkMovementMethod.getInstance());

        // The flag defaults to false, so a first launch or cleared preferences always shows the
        // privacy dialog. This activity reads the flag but never writes it.
        boolean agree = SPUtils.getInstance().getBoolean("agree", false);
        if (!agree) {
            YinsiHelpDialog yinsiHelpDialog = new YinsiHelpDialog(getContext());
            // Marked not cancelable so back or outside taps cannot dismiss it; the dialog's cancel
            // callback closes this activity instead.
            yinsiHelpDialog.setCancelable(false);
            yinsiHelpDialog.show();
            yinsiHelpDialog.setCancelInterface(new YinsiHelpDialog.CancelInterface() {
                @Override
                public void cancel() {
                    finish();
                }
            });
        }
    }

    @SuppressLint("WrongConstant")
    private void initPermission() {

        // Requests the storage and phone permission groups. Both callbacks are empty, so the rest
        // of init runs the same way whether the groups are granted or denied.
        PermissionUtils.permission("android.permission-group.STORAGE", "android.permission-group.PHONE")
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {

                    }

                    @Override
                    public void onDenied() {

                    }
                })
                .request();
    }


    /**
     * ButterKnife binds this one handler to three views, and the switch on the view id picks the
     * action.
     */
    @OnClick({R.id.ivBack, R.id.tvAccountLogin, R.id.tvLogin})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvAccountLogin:
                // Switches to the separate account login screen by route without closing this one.
                ARouter.getInstance().build("/project/account_login").navigation();
                break;
            case R.id.tvLogin:
                // 获取sdk提供的运营商信息并用该token进行登录，实现一键登录功能
                CommonLoadingDialog commonLoadingDialog = new CommonLoadingDialog(getContext());
                commonLoadingDialog.show();
                // The UI config is set before loginAuth so the authorization page it opens uses
                // it. The full-screen config is passed first and getPortraitConfig second.
                JVerificationInterface.setCustomUIWithConfig(getFullScreenPortraitConfig(), getPortraitConfig());
                // loginAuth reports through onResult with a code, a token and the operator name,
                // and the loading dialog stays up until that callback runs.
                JVerificationInterface.loginAuth(FirstLoginActivity.this, new VerifyListener() {
                    @Override
                    public void onResult(final int code, final String token, final String operator) {
                        Log.e("tag", "onResult: code=" + code + ",operator=" + operator);
                        final String content = "operator=" + operator + ",code=" + code + "\n" + "content=" + token;
                        // onResult is not assumed to run on the main thread, so dismissing the
                        // dialog, navigating and toasting are posted through runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The dialog is dismissed for every code, including cancel, before
                                // the branch.
                                commonLoadingDialog.dismiss();
                                if (code == CODE_LOGIN_SUCCESS) {
                                    Log.e("tag", "onResult: loginSuccess");
                                    // On 6000 the token argument holds the login token that
                                    // toLogin sends to the server.
                                    toLogin(token);
                                } else if (code == CODE_LOGIN_CANCELD) {

                                } else {
                                    Log.e("tag", "onResult: loginError");
                                    // On failure the token argument is passed as the message,
                                    // which showFailedToast shows when it has no fixed text for
                                    // the code.
                                    showFailedToast(code, token);
                                }

                            }
                        });

                    }
                });
                break;
            case R.id.ivBack:
                // The on-screen back arrow finishes only this activity, unlike the hardware back
                // key handled in onKeyDown.
                finish();
                break;
        }
    }

    private void toLogin(String j_login_token) {
        CommonLoadingDialog loadingDialog = new CommonLoadingDialog(getContext());
        // The loading dialog and this activity are handed to ResultCallBack, and onSuccess
        // examines the response body.
        KpRequest.toPhoneLogin(j_login_token, new ResultCallBack<ResultBean<LoginResultBean>>(this, loadingDialog) {
            @Override
            public void onSuccess(ResultBean<LoginResultBean> entity) {
                // HttpResultHandler.handler decides whether the response counts as success. When
                // it returns false, nothing below runs and the login screen stays open.
                if (HttpResultHandler.handler(FirstLoginActivity.this.getContext(), entity)) {
                    MyToastUtils.showSuccessToast("登录成功");
                    // The token is saved before navigating, so the next screen starts with it
                    // stored.
                    SpUserUtils.setUserToken(entity.getData().getToken());
                    // The alias is "kp_" plus the user id, so user 42 becomes "kp_42", and 1 is
                    // the sequence number passed to the push API.
                    JPushInterface.setAlias(FirstLoginActivity.this.getApplicationContext(), 1, "kp_" + entity.getData().getUser_id());
                    // An empty or null sex sends the user to choose one. Otherwise the value is
                    // cached under "sex" before the main screen opens.
                    if (TextUtils.isEmpty(entity.getData().getSex())) {
                        /**
                         * 选择性别
                         */
                        ARouter.getInstance().build("/project/select_sex").navigation();
                    } else {
                        SPUtils.getInstance().put("sex", entity.getData().getSex());
                        ARouter.getInstance().build("/project/main").navigation();
                    }
                    // Finishing after either navigation removes the login screen from the back
                    // stack.
                    FirstLoginActivity.this.finish();
                }
            }
        });
    }

    /**
     * Maps known failure codes to fixed messages and shows the content argument unchanged for any
     * other code. A null content with an unknown code therefore reaches the toast as null.
     */
    private void showFailedToast(final int code, final String content) {

        String result = content;
        // Examples: 2005 shows the request-timeout text, and CODE_LOGIN_FAILED (6001) shows the
        // text about failing to get the login token.
        if (code == 2003) {
            result = "网络连接不通";
        } else if (code == 2005) {
            result = "请求超时";
        } else if (code == 2016) {
            result = "当前网络环境不支持认证";
        } else if (code == 2010) {
            result = "未开启读取手机状态权限";
        } else if (code == CODE_LOGIN_FAILED) {
            result = "获取loginToken失败";
        } else if (code == 6006) {
            result = "预取号结果超时，需要重新预取号";
        }
        MyToastUtils.showErrorToast(result);

    }


    /**
     * 横屏弹窗样式的一键登录授权页配置
     *
     * @return JVerifyUIConfig
     */
    private JVerifyUIConfig getDialogLandscapeConfig() {
        // winWidth is the shorter side, so a 1080 px side at density 3.0 gives 1080 / 3 + 0.5 =
        // 360.5, which is truncated to 360 dp. The second dialog size argument then becomes 260.
        int screenWidthDp = px2dip(this, winWidth);
        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder()
                .setDialogTheme(480, screenWidthDp - 100, 0, 0, false);

        builder.setLogoHidden(true);
        //号码显示位置
        builder.setNumFieldOffsetY(104).setNumberColor(Color.BLACK);
        builder.setNumberSize(22);

        builder.setSloganOffsetY(135);
        builder.setSloganTextColor(0xffd0d0d9);

        builder.setLogBtnOffsetY(161);
        builder.setPrivacyOffsetY(15);
        builder.setCheckedImgPath("cb_chosen");
        builder.setUncheckedImgPath("cb_unchosen");
        builder.setNumberColor(0xff222328);
        builder.setLogBtnImgPath("selector_btn_normal");
        builder.setPrivacyState(true);

        builder.setLogBtnText("一键登录");
        builder.setLogBtnHeight(44);
        builder.setLogBtnWidth(250);
        builder.setAppPrivacyColor(0xffbbbcc5, 0xff8998ff);
        builder.setPrivacyText("登录即同意《",
                "",
                "", "》并授权靠谱相亲获取本机号码");
        builder.setPrivacyCheckboxHidden(true);
        builder.setPrivacyTextCenterGravity(true);
        builder.setPrivacyTextSize(10);

        //设置自定义标题控件
        LinearLayout layoutTitle = new LinearLayout(this);
        RelativeLayout.LayoutParams layoutTitleParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Converts the 20 dp left and 15 dp top margins to pixels for this device; for example, 20
        // dp at density 2.75 gives 55.5, which is truncated to 55.
        layoutTitleParam.setMargins(dp2Pix(this, 20), dp2Pix(this, 15), 0, 0);
        layoutTitleParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutTitleParam.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        layoutTitle.setLayoutParams(layoutTitleParam);

        TextView tvTitle = new TextView(this);
        tvTitle.setText("靠谱相亲");
        tvTitle.setTextSize(19);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        LinearLayout.LayoutParams imgParam = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        imgParam.setMargins(0, 0, dp2Pix(this, 6), 0);


        LinearLayout.LayoutParams titleParam = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        imgParam.setMargins(0, 0, dp2Pix(this, 4), 0);
        // Only the title text goes into the horizontal layout, which is then handed to the builder
        // as a custom view.
        layoutTitle.addView(tvTitle, titleParam);

        builder.addCustomView(layoutTitle, false, null);

        //设置自定义关闭控件
        ImageView iv_dl_close = new ImageView(this);
        RelativeLayout.LayoutParams layoutParamX = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Keeps the close icon 10 dp from the top and right edges, pinned by the two rules below
        // to the top-right corner.
        layoutParamX.setMargins(0, dp2Pix(this, 10), dp2Pix(this, 10), 0);
        layoutParamX.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layoutParamX.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        iv_dl_close.setLayoutParams(layoutParamX);
        iv_dl_close.setImageResource(R.mipmap.close_icon);
        builder.addCustomView(iv_dl_close, true, null);

        return builder.build();
    }

    /**
     * 竖屏弹窗样式的一键登录授权页配置
     *
     * @return JVerifyUIConfig
     */
    private JVerifyUIConfig getDialogPortraitConfig() {
        // The first dialog size argument is the shorter side in dp minus 60, so 360 dp gives 300,
        // and the second is fixed at 300.
        int screenWidthDp = px2dip(this, winWidth);
        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder()
                .setDialogTheme(screenWidthDp - 60, 300, 0, 0, false);

        builder.setLogoHidden(true);
        //号码显示位置
        builder.setNumFieldOffsetY(104).setNumberColor(Color.BLACK);

        builder.setLogBtnOffsetY(161);
        builder.setPrivacyOffsetY(15);
        builder.setCheckedImgPath("cb_chosen");
        builder.setUncheckedImgPath("cb_unchosen");
        builder.setNumberColor(0xff222328);
        builder.setLogBtnImgPath("selector_btn_normal");
        builder.setSloganOffsetY(135);
        builder.setSloganTextColor(0xffd0d0d9);
        builder.setPrivacyState(true);

        builder.setLogBtnText("一键登录");
        builder.setLogBtnHeight(44);
        builder.setLogBtnWidth(250);
        builder.setAppPrivacyColor(0xffbbbcc5, 0xff8998ff);
        builder.setPrivacyText("登录即同意《",
                "",
                "", "》并授权靠谱相亲获取本机号码");
        builder.setPrivacyCheckboxHidden(true);
        builder.setPrivacyTextCenterGravity(true);
        builder.setPrivacyTextSize(10);

        //设置自定义标题控件
        LinearLayout layoutTitle = new LinearLayout(this);
        RelativeLayout.LayoutParams layoutTitleParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Centered horizontally and 50 dp from the top, whereas the landscape title sits at the
        // left with a 20 dp margin.
        layoutTitleParam.setMargins(0, dp2Pix(this, 50), 0, 0);
        layoutTitleParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutTitleParam.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutTitleParam.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        layoutTitle.setLayoutParams(layoutTitleParam);

        TextView tvTitle = new TextView(this);
        tvTitle.setText("靠谱相亲");
        tvTitle.setTextSize(19);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        LinearLayout.LayoutParams imgParam = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        imgParam.setMargins(0, 0, dp2Pix(this, 6), 0);


        LinearLayout.LayoutParams titleParam = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        imgParam.setMargins(0, 0, dp2Pix(this, 4), 0);
        layoutTitle.addView(tvTitle, titleParam);

        builder.addCustomView(layoutTitle, false, null);

        //设置自定义关闭控件
        ImageView iv_dl_close = new ImageView(this);
        RelativeLayout.LayoutParams layoutParamX = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParamX.setMargins(0, dp2Pix(this, 10), dp2Pix(this, 10), 0);
        layoutParamX.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layoutParamX.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        iv_dl_close.setLayoutParams(layoutParamX);
        iv_dl_close.setImageResource(R.mipmap.close_icon);
        builder.addCustomView(iv_dl_close, true, null);

        return builder.build();
    }

    /**
     * Adds 0.5 before the int cast so positive values round to nearest instead of truncating. If
     * reading the display metrics throws, the dp value itself is returned as pixels.
     */
    private int dp2Pix(Context context, float dp) {
        try {
            float density = context.getResources().getDisplayMetrics().density;
            return (int) (dp * density + 0.5f);
        } catch (Exception e) {
            return (int) dp;
        }
    }

    /**
     * Inverse of dp2Pix with the same round-half-up; for example, 1080 px at density 2.75 gives
     * 393.2, which becomes 393. It has no fallback, so a failure reading the metrics propagates.
     */
    private int px2dip(Context context, int pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key finishes every activity Utils tracks and ends the process instead
        // of returning to a previous screen. Returning true marks the key as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Utils.finishAllActivity();
            System.exit(0);
            return true;
        }
        // Other keys return false without calling super, so they are reported as unhandled.
        return false;
    }

    /**
     * Same result handling as the tvLogin branch, but it first checks whether the current network
     * supports verification and returns after a toast when it does not.
     */
    private void loginAuth() {
        boolean verifyEnable = JVerificationInterface.checkVerifyEnable(this);
        if (!verifyEnable) {
            MyToastUtils.showErrorToast("当前网络环境不支持认证");
            return;
        }
        final CommonLoadingDialog commonLoadingDialog = new CommonLoadingDialog(getContext());
        commonLoadingDialog.show();
        // Only the portrait config is set here, with null as the second argument.
        JVerificationInterface.setCustomUIWithConfig(getPortraitConfig(), null);
        JVerificationInterface.loginAuth(FirstLoginActivity.this, new VerifyListener() {
            @Override
            public void onResult(final int code, final String token, final String operator) {
                Log.e("tag", "onResult: code=" + code + ",operator=" + operator);
                final String content = "operator=" + operator + "," + "code=" + code + "\n" + "content=" + token;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        commonLoadingDialog.dismiss();
                        if (code == CODE_LOGIN_SUCCESS) {
                            toLogin(token);
                            Log.i("tag", "onResult: loginSuccess");
                        } else if (code == CODE_LOGIN_CANCELD) {

                        } else {
                            Log.i("tag", "onResult: loginError");
                            showFailedToast(code, token);
                        }

                    }
                });
            }
        });
    }

    /**
     * Builds a non-dialog authorization page with a white navigation bar and a black back icon.
     * The logo, number, slogan and login button are stacked by their vertical offsets, and the
     * agreement title is linked through setAppPrivacyOne.
     */
    private JVerifyUIConfig getPortraitConfig() {

        JVerifyUIConfig.Builder configBuilder = new JVerifyUIConfig.Builder();
        Button loginbtn = new Button(this);
        loginbtn.setText("");
        loginbtn.setTextColor(0xff3a404c);
        loginbtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        RelativeLayout.LayoutParams mLayoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mLayoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        loginbtn.setLayoutParams(mLayoutParams2);


        // Top-to-bottom order comes from the offsets: logo at 50, number at 190, slogan at 220 and
        // login button at 254. setPrivacyState receives false here, while the full-screen config
        // passes true.
        configBuilder.setAuthBGImgPath("")//背景图
                .setNavColor(0xffffffff)
                .setNavText("")
                .setNavTextColor(0xffffffff)
                .setNavReturnImgPath("icon_back_black")
                .setLogoWidth(194)
                .setLogoHeight(45)
                .setLogoHidden(false)
                .setNumberColor(0xff333333)
                .setLogBtnText("本机号码登录")
                .setLogBtnTextColor(0xffFFFFFF)
                .setLogBtnImgPath("icon_button_normal")
                .setAppPrivacyOne("《靠谱相亲用户协议及隐私政策》", "http://terms.example/apiNew/getArticleContent/type/1")
                .setAppPrivacyColor(0xff8d5a25, 0xffF00000)
                .setUncheckedImgPath("umcsdk_uncheck_image")
                .setCheckedImgPath("umcsdk_check_image")
                .setSloganTextColor(0xff999999)
                .setLogoOffsetY(50)
                .setLogoImgPath("icon_kpxq")
                .setNumFieldOffsetY(190)
                .setSloganOffsetY(220)
                .setLogBtnOffsetY(254)
                .setNumberSize(18)
                .setPrivacyState(false)
                .setNavTransparent(false)
                .setPrivacyOffsetY(35);

        return configBuilder.build();

    }

    /**
     * Full-screen variant with a transparent navigation bar. The logo sits at 103 instead of 50,
     * and the login button is 300 by 45 at offset 255.
     */
    private JVerifyUIConfig getFullScreenPortraitConfig() {
        JVerifyUIConfig.Builder uiConfigBuilder = new JVerifyUIConfig.Builder();
        uiConfigBuilder.setSloganTextColor(0xffd0d0d9);
        ///////////logo图片资源///////////////////
        uiConfigBuilder.setLogoOffsetY(103);
        uiConfigBuilder.setNumFieldOffsetY(190);
        // Passed true here while the checkbox is hidden further down; getPortraitConfig keeps the
        // checkbox images and passes false.
        uiConfigBuilder.setPrivacyState(true);
        uiConfigBuilder.setLogoImgPath("icon_kpxq");
        uiConfigBuilder.setLogoWidth(194).setLogoHeight(45);
        uiConfigBuilder.setNavTransparent(true);
        uiConfigBuilder.setNavReturnImgPath("icon_back_black");
        uiConfigBuilder.setCheckedImgPath(null);
        uiConfigBuilder.setNumberColor(0xff222328);
        uiConfigBuilder.setLogBtnImgPath("icon_button_normal");
        uiConfigBuilder.setLogBtnTextColor(0xffFFFFFF);
        ///////////////一键登录按钮文字/////////////////
        uiConfigBuilder.setLogBtnText("一键登录");
        uiConfigBuilder.setLogBtnOffsetY(255);
        uiConfigBuilder.setLogBtnWidth(300);
        uiConfigBuilder.setLogBtnHeight(45);

        uiConfigBuilder.setAppPrivacyOne("《靠谱相亲用户协议及隐私政策》", "http://terms.example/apiNew/getArticleContent/type/1").setAppPrivacyColor(0xff8d5a25, 0xffF00000);
        // 隐藏协议勾选框
        uiConfigBuilder.setPrivacyCheckboxHidden(true);
        // 协议字体居中
        uiConfigBuilder.setPrivacyTextCenterGravity(true);
        // Agreement text at size 12 and centered, versus size 10 in the dialog configs.
        uiConfigBuilder.setPrivacyTextSize(12);
        RelativeLayout.LayoutParams layoutParamChange = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParamChange.setMargins(0, dp2Pix(this, 360), 0, 0);
        layoutParamChange.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParamChange.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        LinearLayout layoutLoginGroup = new LinearLayout(this);
        RelativeLayout.LayoutParams layoutLoginGroupParam = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutLoginGroupParam.setMargins(0, dp2Pix(this, 450), 0, 0);
        layoutLoginGroupParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutLoginGroupParam.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutLoginGroupParam.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        layoutLoginGroup.setLayoutParams(layoutLoginGroupParam);
        return uiConfigBuilder.build();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the instance stored in init, so this relies on init having run and set the
        // field.
        getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }
}
