/*
 * Screen that shows the signed-in user's certification details and lets them go on to change their
 * contact details. It fetches certification info on every resume and again when an
 * EditPersonalEvent arrives. It fills four text views and sets the title from the certification
 * type. The fetched CerBean is kept so the right-hand button can pass it to the update-phone
 * route.
 */
package com.cyrirex.makefriends.ui.persoal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.base.BaseActivity;
import com.cyrirex.makefriends.entity.CerBean;
import com.cyrirex.makefriends.entity.CerifyInfoBean;
import com.cyrirex.makefriends.entity.ResultBean;
import com.cyrirex.makefriends.event.EditPersonalEvent;
import com.cyrirex.makefriends.http.KpRequest;
import com.cyrirex.makefriends.http.callback.ResultCallBack;
import com.cyrirex.makefriends.http.utils.HttpResultHandler;
import com.cyrirex.makefriends.utils.FriendsUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/project/benren_xiangqin_hasr")
public class BenRHasRActivity extends BaseActivity {

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvIdCard)
    TextView tvIdCard;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvWx)
    TextView tvWx;

    /**
     * Last fetched certification info. It stays null until the first successful fetch, so a click
     * before then passes null to the update-phone screen.
     */
    private CerBean userBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_benrhasr;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Registration here is paired with unregister in onDestroy; without that, the bus would
        // keep delivering events to a destroyed activity.
        EventBus.getDefault().register(this);
        setRightText("修改联系方式",new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/project/update_phone")
                        .withParcelable("userBean",userBean)
                        .navigation();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fetch runs on every resume, so returning from the update-phone screen shows fresh
        // data.
        getCertifyInfo();
    }

    private void getCertifyInfo() {
        KpRequest.getCerifyInfo(new ResultCallBack<ResultBean<CerifyInfoBean>>() {
            @Override
            public void onSuccess(ResultBean<CerifyInfoBean> result) {
                if (HttpResultHandler.handler(getContext(), result)) {
                    // userBean is assigned before the liveness check, so it is updated even when
                    // the views are no longer written.
                    userBean = result.getData().getCertify_info();
                    if (userBean == null || isDestroyed() || isFinishing()) return;
                    // Name and ID number go through FriendsUtil before display, while phone and
                    // WeChat are shown as received.
                    tvName.setText("姓名："+FriendsUtil.getName(userBean.getReal_name()));
                    tvIdCard.setText("身份证号："+FriendsUtil.getIdCard(userBean.getId_card_num()));
                    tvPhone.setText("手机号："+userBean.getContact_phone());
                    tvWx.setText("微信号："+userBean.getWechat_num());
                    // Title by type: "1" gives 本人相亲, "2" gives the father title, "3" gives the
                    // mother title, and any other non-empty value gives 亲朋好友帮相亲. An empty type
                    // leaves the current title unchanged.
                    String certify_type = userBean.getCertify_type();
                    if (!TextUtils.isEmpty(certify_type)) {
                        switch (certify_type) {
                            case "1":
                                setTitleText("本人相亲");
                                break;
                            case "2":
                                setTitleText("父亲替子女相亲");
                                break;
                            case "3":
                                setTitleText("母亲替子女相亲");
                                break;
                            default:
                                setTitleText("亲朋好友帮相亲");
                                break;
                        }
                    }

                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivers the event on the UI thread, so the fetch and view updates start there.
     * BenRenActivity posts this event after a successful submission.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EditPersonalEvent event) {
        if (isDestroyed() || isFinishing()) return;
        getCertifyInfo();
    }
}
