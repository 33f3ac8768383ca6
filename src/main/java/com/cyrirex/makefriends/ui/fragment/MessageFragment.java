package com.cyrirex.makefriends.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.adapter.MyPagerAdapter;
import com.cyrirex.makefriends.base.BaseFragment;
import com.cyrirex.makefriends.entity.MessageBean;
import com.cyrirex.makefriends.entity.MsgNumBean;
import com.cyrirex.makefriends.entity.ResultBean;
import com.cyrirex.makefriends.event.MessageEvent;
import com.cyrirex.makefriends.event.UpdateMsgNumEvent;
import com.cyrirex.makefriends.http.KpRequest;
import com.cyrirex.makefriends.http.callback.ResultCallBack;
import com.cyrirex.makefriends.http.utils.HttpResultHandler;
import com.me.commlib.view.dialog.CommonLoadingDialog;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts three tabs: system messages, matching (type "2") and my posts (type "3"). view1 to view3
 * are the underline indicators, and the text views show the count for each tab.
 */
public class MessageFragment extends BaseFragment {
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.tvSystemNum)
    TextView tvSystemNum;
    @BindView(R.id.tvPipei)
    TextView tvPipei;
    @BindView(R.id.tvMyPost)
    TextView tvMyPost;
    @BindView(R.id.llMsgTop)
    LinearLayout llMsgTop;

    private MateMsgFragment pipeiFragment;
    private MateMsgFragment myPostFragment;
    private SystemMsgFragment systemMsgFragment;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_msg;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Registers first so that count updates posted by the child lists are received.
        EventBus.getDefault().register(this);

        initTopPadd();

        getMsgNum();
        // The pager opens on page 0, so the first indicator is shown to match.
        initPosition(0);
        // The order of the pages must match indices 0, 1 and 2 as used by onClick and
        // initPosition.
        List<Fragment> fragments = new ArrayList<>();
        //系统消息
        systemMsgFragment = new SystemMsgFragment();
        fragments.add(systemMsgFragment);

        //匹配
        pipeiFragment = MateMsgFragment.getInstance("2");
        fragments.add(pipeiFragment);

        //我的帖子
        myPostFragment = MateMsgFragment.getInstance("3");
        fragments.add(myPostFragment);

        viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), fragments));
        // Keeps the indicator in step when the user swipes instead of tapping a tab.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                initPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Gives the top bar a fixed height of 60dp and pushes it below the status bar. These params
     * replace the ones from the layout, so the parent of llMsgTop must be a LinearLayout.
     */
    private void initTopPadd() {
        int statusBarHeight = QMUIStatusBarHelper.getStatusbarHeight(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.dpToPx(60));
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        llMsgTop.setLayoutParams(layoutParams);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each tab reloads its list before switching to it. MateMsgFragment.refresh does nothing if
     * its views do not exist yet.
     */
    @OnClick({R.id.llSystem, R.id.llPipei, R.id.llMyPost})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.llSystem:
                initPosition(0);
                systemMsgFragment.refresh();
                viewPager.setCurrentItem(0);
                break;
            case R.id.llPipei:
                initPosition(1);
                pipeiFragment.refresh();
                viewPager.setCurrentItem(1);
                break;
            case R.id.llMyPost:
                initPosition(2);
                myPostFragment.refresh();
                viewPager.setCurrentItem(2);
                break;
        }
    }

    /**
     * Shows only the indicator for the given page. A position outside 0 to 2 leaves all three
     * unchanged.
     */
    private void initPosition(int position) {
        switch (position) {
            case 0:
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.INVISIBLE);
                view3.setVisibility(View.INVISIBLE);
                break;
            case 1:
                view1.setVisibility(View.INVISIBLE);
                view2.setVisibility(View.VISIBLE);
                view3.setVisibility(View.INVISIBLE);
                break;
            case 2:
                view1.setVisibility(View.INVISIBLE);
                view2.setVisibility(View.INVISIBLE);
                view3.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * Deleting or viewing a message changes the counts, so they are fetched again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        getMsgNum();
    }

    /**
     * Posted by the child lists when they refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateMsgNumEvent event) {
        getMsgNum();
    }


    /**
     * 查看
     *
     * @param noticeId
     */
    private void getMessageDetail(String noticeId) {
        CommonLoadingDialog commonLoadingDialog = new CommonLoadingDialog(getContext());
        KpRequest.getMessageDetail(noticeId, new ResultCallBack<ResultBean<MessageBean>>(getContext(), commonLoadingDialog) {
            @Override
            public void onSuccess(ResultBean<MessageBean> result) {
                if (HttpResultHandler.handler(getContext(), result)) {
                    // Opens the detail page for the message's user with page_type "1". This runs
                    // only when the handler accepts the result.
                    ARouter.getInstance().build("/project/vip_service_detail")
                            .withString("user_id", result.getData().getOther_user_id())
                            .withString("page_type", "1")
                            .withString("notice_id", result.getData().getNotice_mate_id())
                            .navigation();
                }
            }
        });
    }

    /**
     * Reloads the three tab counts. A null data object leaves the previous counts on screen.
     */
    public void getMsgNum() {
        KpRequest.getMsgNumber(new ResultCallBack<ResultBean<MsgNumBean>>() {
            @Override
            public void onSuccess(ResultBean<MsgNumBean> result) {
                if (HttpResultHandler.handler(getContext(), result)) {
                    MsgNumBean msgNumBean = result.getData();
                    if (msgNumBean != null) {
                        tvSystemNum.setText(msgNumBean.getSys_counts());
                        tvPipei.setText(msgNumBean.getOther_mate_counts());
                        tvMyPost.setText(msgNumBean.getMy_mate_counts());
                    }
                }
            }
        });
    }

}
