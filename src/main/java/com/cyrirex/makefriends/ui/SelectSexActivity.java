/*
 * Lets the user pick one of two sex buttons and confirm the choice. Taps only record the choice in
 * sex and mirror it in the buttons' selected state. Confirm sends it with KpRequest.saveSex, and
 * only a reply that passes HttpResultHandler leads to caching the value in SPUtils and opening the
 * main route.
 */
package com.cyrirex.makefriends.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.base.BaseActivity;
import com.cyrirex.makefriends.entity.ResultBean;
import com.cyrirex.makefriends.http.KpRequest;
import com.cyrirex.makefriends.http.callback.ResultCallBack;
import com.cyrirex.makefriends.http.utils.HttpResultHandler;
import com.me.commlib.utils.MyToastUtils;
import com.me.commlib.utils.SPUtils;
import com.me.commlib.view.dialog.CommonLoadingDialog;

/**
 * After the first login or registration: the user picks a sex, which is saved on the server and
 * cached under "sex", then the main screen opens.
 */
@Route(path = "/project/select_sex")
public class SelectSexActivity extends BaseActivity {

    @BindView(R.id.tvNan)
    TextView tvNan;
    @BindView(R.id.tvNv)
    TextView tvNv;
    /**
     * Empty until a sex button is tapped; confirm treats empty as no choice and only shows a
     * warning.
     */
    private String sex = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_sex;
    }

    @OnClick({R.id.tvNan, R.id.tvNv, R.id.tvSure})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvNan:
                sex = "男";
                break;
            case R.id.tvNv:
                sex = "女";
                break;
            case R.id.tvSure:
                if (TextUtils.isEmpty(sex)) {
                    MyToastUtils.showWarnToast("请选择性别");
                } else {
                    saveSex();
                }
                break;
        }
        // Runs after every click, confirm included, so only the button matching sex shows as
        // selected, and neither does while sex is empty.
        tvNan.setSelected("男".equals(sex));
        tvNv.setSelected("女".equals(sex));
    }

    private void saveSex() {
        CommonLoadingDialog loadingDialog = new CommonLoadingDialog(getContext());
        // A new loading dialog is made for each confirm and handed with this screen to the
        // callback.
        KpRequest.saveSex(sex, new ResultCallBack<ResultBean<Object>>(this, loadingDialog) {
            @Override
            public void onSuccess(ResultBean<Object> result) {
                // Only a result that HttpResultHandler accepts caches the value and moves on;
                // otherwise the screen stays so the user can confirm again.
                if (HttpResultHandler.handler(SelectSexActivity.this, result)) {
                    SPUtils.getInstance().put("sex", sex);
                    ARouter.getInstance().build("/project/main").navigation();
                    // Finishing takes this screen off the back stack, so going back from the main
                    // screen does not return here.
                    finish();
                }
            }
        });
    }
}
