/*
 * Shows seven verification rows with a status label for each and opens a separate route for each
 * row. onResume fetches the info every time the screen comes back, so a status changed on a
 * sub-screen shows on return. The success callback stores the whole CerifyInfoBean and turns each
 * status string into a label. onClick reads that stored bean to choose the route and to pass the
 * matching CerBean along. The rows need at least one accepted response before they do anything.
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
import com.cyrirex.makefriends.entity.CerBean;
import com.cyrirex.makefriends.entity.CerifyInfoBean;
import com.cyrirex.makefriends.entity.ResultBean;
import com.cyrirex.makefriends.http.KpRequest;
import com.cyrirex.makefriends.http.callback.ResultCallBack;
import com.cyrirex.makefriends.http.utils.HttpResultHandler;
import com.cyrirex.makefriends.utils.FriendsUtil;

@Route(path = "/project/mine_renzhen")
public class MineRzActivity extends BaseActivity {
    /**
     * Extra key under which each sub-screen receives its CerBean as a Parcelable; the target
     * screens must read this same key.
     */
    public static final String CERIFY_INFO = "cerify_info";
    @BindView(R.id.tvRealName)
    TextView tvRealName;
    @BindView(R.id.tvWxFriend)
    TextView tvWxFriend;
    @BindView(R.id.tvXueli)
    TextView tvXueli;
    @BindView(R.id.tvFangC)
    TextView tvFangC;
    @BindView(R.id.tvCar)
    TextView tvCar;
    @BindView(R.id.tvWork)
    TextView tvWork;
    @BindView(R.id.tvShouru)
    TextView tvShouru;
    /**
     * Null until the first accepted response; each later accepted response replaces it, and a
     * rejected one leaves the previous bean in place.
     */
    private CerifyInfoBean cerifyInfoBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_renz;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitleText("我的认证");
    }

    @Override
    protected void onResume() {
        super.onResume();
        getCerifyInfo();
    }

    @OnClick({R.id.llRealname, R.id.llFriend, R.id.llXueliRz, R.id.llFangcRz, R.id.llCarRz,
            R.id.llWorkRz, R.id.llShourRz})
    void onClick(View view) {
        // The rows open nothing before the statuses have loaded.
        if (cerifyInfoBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.llRealname:
                // A certify_type of "0" goes to the select route, which matches the 点击认证 label
                // that getCerifyInfo sets for it; any other value, including null, goes to the
                // details route.
                if ("0".equals(cerifyInfoBean.getCertify_info().getCertify_type())) {
                    ARouter.getInstance().build("/project/realname_select").navigation();
                } else {
                    ARouter.getInstance().build("/project/benren_xiangqin_hasr").navigation();
                }
                break;
            case R.id.llFriend:
                // Each of these rows passes the CerBean from the last load, not a fresh one, so
                // the target sees the status this screen currently shows.
                ARouter.getInstance().build("/project/wx_friends_rz")
                        .withParcelable(CERIFY_INFO, cerifyInfoBean.getFriend_cer()).navigation();
                break;
            case R.id.llXueliRz:
                ARouter.getInstance().build("/project/xueli")
                        .withParcelable(CERIFY_INFO, cerifyInfoBean.getDegree_cer()).navigation();
                break;
            case R.id.llFangcRz:
                ARouter.getInstance().build("/project/fangchan")
                        .withParcelable(CERIFY_INFO, cerifyInfoBean.getHouse_cer()).navigation();
                break;
            case R.id.llCarRz:
                ARouter.getInstance().build("/project/car_rz")
                        .withParcelable(CERIFY_INFO, cerifyInfoBean.getCar_cer()).navigation();
                break;
            case R.id.llWorkRz:
                ARouter.getInstance().build("/project/work_rz").
                        withParcelable(CERIFY_INFO, cerifyInfoBean.getJob_cer()).navigation();
                break;
            case R.id.llShourRz:
                ARouter.getInstance().build("/project/shouru_rz").
                        withParcelable(CERIFY_INFO, cerifyInfoBean.getIncome_cer()).navigation();
                break;
        }
    }

    private void getCerifyInfo() {
        KpRequest.getCerifyInfo(new ResultCallBack<ResultBean<CerifyInfoBean>>() {
            @Override
            public void onSuccess(ResultBean<CerifyInfoBean> result) {
                if (HttpResultHandler.handler(MineRzActivity.this.getContext(), result)) {
                    cerifyInfoBean = result.getData();
                    // getData, certify_info and the six CerBeans are read without null checks, so
                    // an accepted response must carry all of them.
                    if ("0".equals(cerifyInfoBean.getCertify_info().getCertify_type())) {
                        tvRealName.setText("点击认证");
                    } else {
                        // For any type other than "0", the row shows the real name after it passes
                        // through FriendsUtil.getName instead of a status label.
                        tvRealName.setText(FriendsUtil.getName(cerifyInfoBean.getCertify_info().getReal_name()));
                    }
                    CerBean cerFriend = result.getData().getFriend_cer();
                    // Mapping repeated for all six CerBeans: "-1" or "2" gives 点击认证 and "0" gives
                    // 认证审核中. Anything else gives 认证成功; for example, "1" or null fails both checks
                    // and falls to the last branch.
                    if ("-1".equals(cerFriend.getCer_status()) || "2".equals(cerFriend.getCer_status())) {
                        tvWxFriend.setText("点击认证");
                    } else if ("0".equals(cerFriend.getCer_status())) {
                        tvWxFriend.setText("认证审核中");
                    } else {
                        tvWxFriend.setText("认证成功");
                    }
                    CerBean cerDegree = result.getData().getDegree_cer();
                    if ("-1".equals(cerDegree.getCer_status()) || "2".equals(cerDegree.getCer_status())) {
                        tvXueli.setText("点击认证");
                    } else if ("0".equals(cerDegree.getCer_status())) {
                        tvXueli.setText("认证审核中");
                    } else {
                        tvXueli.setText("认证成功");
                    }
                    CerBean cerFangChan = result.getData().getHouse_cer();
                    if ("-1".equals(cerFangChan.getCer_status()) || "2".equals(cerFangChan.getCer_status())) {
                        tvFangC.setText("点击认证");
                    } else if ("0".equals(cerFangChan.getCer_status())) {
                        tvFangC.setText("认证审核中");
                    } else {
                        tvFangC.setText("认证成功");
                    }
                    CerBean cerCar = result.getData().getCar_cer();
                    if ("-1".equals(cerCar.getCer_status()) || "2".equals(cerCar.getCer_status())) {
                        tvCar.setText("点击认证");
                    } else if ("0".equals(cerCar.getCer_status())) {
                        tvCar.setText("认证审核中");
                    } else {
                        tvCar.setText("认证成功");
                    }
                    CerBean cerWork = result.getData().getJob_cer();
                    if ("-1".equals(cerWork.getCer_status()) || "2".equals(cerWork.getCer_status())) {
                        tvWork.setText("点击认证");
                    } else if ("0".equals(cerWork.getCer_status())) {
                        tvWork.setText("认证审核中");
                    } else {
                        tvWork.setText("认证成功");
                    }
                    CerBean cerIncome = result.getData().getIncome_cer();
                    if ("-1".equals(cerIncome.getCer_status()) || "2".equals(cerIncome.getCer_status())) {
                        tvShouru.setText("点击认证");
                    } else if ("0".equals(cerIncome.getCer_status())) {
                        tvShouru.setText("认证审核中");
                    } else {
                        tvShouru.setText("认证成功");
                    }

                }
            }
        });
    }

}
