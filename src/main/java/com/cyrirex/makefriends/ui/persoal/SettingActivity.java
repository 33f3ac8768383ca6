/*
 * Settings screen that shows the current cache size and dispatches taps on its rows. Some rows
 * open other screens through ARouter routes. Clearing the cache resets the size label. The exit
 * button sends a logout request and, once the server accepts it, ends the session locally.
 */
package com.cyrirex.makefriends.ui.persoal;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.base.BaseActivity;
import com.cyrirex.makefriends.entity.ResultBean;
import com.cyrirex.makefriends.event.ExitEvent;
import com.cyrirex.makefriends.http.KpRequest;
import com.cyrirex.makefriends.http.callback.ResultCallBack;
import com.cyrirex.makefriends.http.utils.HttpResultHandler;
import com.cyrirex.makefriends.utils.SpUserUtils;
import com.me.commlib.utils.CacheUtil;
import com.me.commlib.utils.MyToastUtils;
import com.me.commlib.view.dialog.CommonLoadingDialog;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/project/setting")
public class SettingActivity extends BaseActivity {

    @BindView(R.id.tvCash)
    TextView tvCash;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;

    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        setTitleText("设置");
        // Measuring the cache can throw. In that case the trace is printed and the label keeps
        // whatever text the layout gave it.
        try {
            tvCash.setText(CacheUtil.getTotalCacheSize(getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @OnClick({R.id.btnExit, R.id.rlFeedback, R.id.rlJieShao, R.id.rlUpdatePwd, R.id.rlPbgl, R.id.rlClear, R.id.rlTuijian})
    void onClick(View view) {

        switch (view.getId()) {
            case R.id.rlFeedback:
                ARouter.getInstance().build("/project/personal_feedback").navigation();
                break;
            case R.id.rlJieShao:
                ARouter.getInstance().build("/project/pingtai_js").withString("title", "平台介绍").navigation();
                break;
            case R.id.btnExit:
                CommonLoadingDialog commonLoadingDialog = new CommonLoadingDialog(getContext());
                // The loading dialog is handed to the callback, which manages it around the
                // request. Nothing local changes unless HttpResultHandler accepts the result.
                KpRequest.exitOut(new ResultCallBack<ResultBean<Object>>(this, commonLoadingDialog) {
                    @Override
                    public void onSuccess(ResultBean<Object> result) {
                        if (HttpResultHandler.handler(SettingActivity.this.getContext(), result)) {
                            // The stored token is blanked before the login screen opens, so the
                            // session is already gone locally when login appears.
                            SpUserUtils.setUserToken("");
                            ARouter.getInstance().build("/project/login").navigation();

                            // Lets any EventBus subscriber react to the logout; then this screen
                            // closes itself.
                            EventBus.getDefault().post(new ExitEvent());

                            finish();
                        }
                    }
                });

                break;
            case R.id.rlUpdatePwd:
                ARouter.getInstance().build("/project/update_pwd").navigation();

                break;
            case R.id.rlPbgl:
                ARouter.getInstance().build("/project/black_list").navigation();
                break;
            case R.id.rlClear:

                CacheUtil.clearAllCache(getApplicationContext());
                // The label is set to a fixed zero value rather than measured again after
                // clearing.
                tvCash.setText("0.00M");
                MyToastUtils.showSuccessToast("缓存清除成功");

                break;
            default:
                break;
        }
    }
}
