/*
 * Shows the current user's account page: the verification status, the completion rate and how many
 * of six photo slots are used. Both requests run once in init and again each time an
 * EditPersonalEvent is posted. Registration with EventBus happens in init and is undone in
 * onDestroy, so events reach this fragment only between those two calls. Tapping a row opens
 * another screen by its route.
 */
package com.cyrirex.makefriends.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.base.BaseFragment;
import com.cyrirex.makefriends.entity.ImageResultBean;
import com.cyrirex.makefriends.entity.PhotoBean;
import com.cyrirex.makefriends.entity.ResultBean;
import com.cyrirex.makefriends.entity.UserBean;
import com.cyrirex.makefriends.event.EditPersonalEvent;
import com.cyrirex.makefriends.http.KpRequest;
import com.cyrirex.makefriends.http.callback.ResultCallBack;
import com.cyrirex.makefriends.http.utils.HttpResultHandler;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserFragment extends BaseFragment {

    @BindView(R.id.tvImages)
    TextView tvImages;
    @BindView(R.id.tvWangchengdu)
    TextView tvWangchengdu;
    @BindView(R.id.tvIsReal)
    TextView tvIsReal;

    /**
     * Holds the profile from the last accepted user-info response. It is replaced on each reload.
     */
    private UserBean userBean;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // This pairs with the unregister in onDestroy. EventBus throws if the same subscriber is
        // registered twice without unregistering.
        EventBus.getDefault().register(this);
        getMineInfo();
        getMyPhoto();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every listed row id must have a case below. An id with no case does nothing, and the help
     * row also passes a title to its screen.
     */
    @OnClick({R.id.llAtention, R.id.llPersonalData, R.id.llVipService, R.id.llUploadImage, R.id.llRealname, R.id.llPiPeiSucess, R.id.llSetting, R.id.llShiyong})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.llAtention:
                ARouter.getInstance().build("/project/my_attention").navigation();
                break;
            case R.id.llPersonalData:
                ARouter.getInstance().build("/project/personal_data_new").navigation();
                break;
            case R.id.llPiPeiSucess://匹配成功记录
                ARouter.getInstance().build("/project/pipeisucess").navigation();
                break;
            case R.id.llVipService:
                ARouter.getInstance().build("/project/vip_service").navigation();
                break;
            case R.id.llUploadImage:
                ARouter.getInstance().build("/project/upload_image").navigation();
                break;
            case R.id.llRealname://实名认证
                ARouter.getInstance().build("/project/mine_renzhen").navigation();
                break;
            case R.id.llSetting:
                ARouter.getInstance().build("/project/setting").navigation();
                break;
            case R.id.llShiyong:
                ARouter.getInstance().build("/project/pingtai_js").withString("title","使用说明").navigation();
                break;
        }
    }

    private void getMyPhoto() {
        // Example: a response with 4 images shows "4/6", and a null or empty list shows "0/6". The
        // response data itself is used without a null check.
        KpRequest.getMyPhoto("", new ResultCallBack<ResultBean<PhotoBean>>() {

            @Override
            public void onSuccess(ResultBean<PhotoBean> result) {
                if (HttpResultHandler.handler(getContext(), result)) {
                    List<ImageResultBean> list = result.getData().getImgs();
                    if (list == null || list.size() == 0) {
                        tvImages.setText("0/6");
                    } else {
                        tvImages.setText("" + list.size() + "/6");
                    }
                }
            }
        });
    }

    /**
     * Runs on the main thread whatever thread posted the event. It reloads both parts so edits
     * made elsewhere show up here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EditPersonalEvent event) {
        getMineInfo();
        getMyPhoto();
    }

    private void getMineInfo() {
        KpRequest.getUserInfo("1", "", "", new ResultCallBack<ResultBean<UserBean>>() {

            @Override
            public void onSuccess(ResultBean<UserBean> result) {
                if (HttpResultHandler.handler(getContext(), result)) {
                    userBean = result.getData();
                    // Null data stops here, so both labels keep their earlier text.
                    if (userBean == null) return;
                    // is_certify "1" shows the verified label. Any other value, null included,
                    // shows the unverified one.
                    if ("1".equals(userBean.getIs_certify())) {
                        tvIsReal.setText("已实名认证");
                    } else {
                        tvIsReal.setText("未实名");
                    }
                    // The completion rate is appended as returned, after the fixed label text.
                    tvWangchengdu.setText("完成度" + userBean.getFinish_rate());
                }
            }
        });
    }
}
