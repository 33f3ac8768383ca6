/*
 * Shows the user's profile as five fragment pages in a ViewPager and saves it one page at a time.
 * init starts getMineInfo, and only when that returns data are userBean and the fragments created
 * and the pager given an adapter. Tab clicks and swipes both go through initPosition, which keeps
 * currentPosition, the underlines and the two buttons matched to the shown page. btnNext checks
 * the page's fields, stamps userBean with a type and sends the whole object through
 * editPersonalData, whose success handler moves to the next page or closes the screen after the
 * last one.
 */
package com.cyrirex.makefriends.ui;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.adapter.MyPagerAdapter;
import com.cyrirex.makefriends.base.BaseActivity;
import com.cyrirex.makefriends.entity.ResultBean;
import com.cyrirex.makefriends.entity.UserBean;
import com.cyrirex.makefriends.event.EditPersonalEvent;
import com.cyrirex.makefriends.http.KpRequest;
import com.cyrirex.makefriends.http.callback.ResultCallBack;
import com.cyrirex.makefriends.http.utils.HttpResultHandler;
import com.cyrirex.makefriends.ui.fragment.JiaTingFragment;
import com.cyrirex.makefriends.ui.fragment.JibenFragment;
import com.cyrirex.makefriends.ui.fragment.PersonalTagFragment;
import com.cyrirex.makefriends.ui.fragment.XiangxiFragment;
import com.cyrirex.makefriends.ui.fragment.ZeOuFragment;
import com.cyrirex.makefriends.view.dialog.CommonCenterDialog;
import com.me.commlib.utils.MyToastUtils;
import com.me.commlib.view.dialog.BaseBottomDialog;
import com.me.commlib.view.dialog.CommonLoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * description:个人资料
 */
@Route(path = "/project/personal_data_new")
public class PersonalDataNewActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.btnChongz)
    TextView btnChongz;
    @BindView(R.id.btnNext)
    TextView btnNext;

    @BindView(R.id.viewLine1)
    View viewLine1;

    @BindView(R.id.viewLine2)
    View viewLine2;

    @BindView(R.id.viewLine3)
    View viewLine3;

    @BindView(R.id.viewLine4)
    View viewLine4;

    @BindView(R.id.viewLine5)
    View viewLine5;

    /**
     * Static, so it can be reached as PersonalDataNewActivity.userBean; it is null until
     * getMineInfo succeeds and is set back to null in onDestroy, so each new screen starts empty
     * until its own load finishes.
     */
    public static UserBean userBean;

    private FragmentManager fragmentManager;
    /**
     * Index 0 to 4 of the shown page; btnChongz and btnNext pick their action from it, and a
     * successful save advances it by one.
     */
    private int currentPosition = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_persondata_new;
    }


    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitleText("个人资料");
        // The preview carries whatever userBean holds at tap time, which is null if the profile
        // has not loaded yet.
        setRightText("预览", v -> {
            ARouter.getInstance().build("/project/vip_service_detail")
                    .withParcelable("user_bean", userBean)
                    .navigation();

        });
        fragmentManager = getSupportFragmentManager();
        // The request is asynchronous, so init returns before the pager has an adapter or any
        // fragments.
        getMineInfo();
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes reach initPosition only through here, so the underline and buttons follow
                // the page whether it changed by swipe or by tab click.
                initPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Builds a listener that pads contentView's bottom by the keyboard height, taken as screen
     * height minus the bottom of the visible window frame. Example: screen 2000 px and visible
     * bottom 1200 give heightDiff 800 and bottom padding 800; when the visible bottom is back at
     * 2000, padding returns to 0. Left, top and right padding are set to 0 in both branches.
     */
    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View decorView, final View contentView) {
        return new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                int heightDiff = decorView.getContext().getResources().getDisplayMetrics().heightPixels - r.bottom;
                /**
                 *  heightDiff = (屏幕高度 - 显示区的底部)
                 */
                if (heightDiff == 0) { // 说明键盘是隐藏状态

                    if (contentView.getPaddingBottom() != 0) {
                        contentView.setPadding(0, 0, 0, 0);
                    }
                } else { // 键盘显示状态
                    if (contentView.getPaddingBottom() != heightDiff) { // 防止重复布局
                        contentView.setPadding(0, 0, 0, heightDiff);
                    }
                }
            }
        };
    }

    private JibenFragment jibenFragment;
    private XiangxiFragment xiangxiFragment;
    private ZeOuFragment zeOuFragment;
    private PersonalTagFragment personalTagFragment;
    private JiaTingFragment jiaTingFragment;
    /**
     * Filled in getMineInfo in page order, so an index in this list matches currentPosition and
     * the pager position.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @OnClick({R.id.lljbxx, R.id.llXx, R.id.llZotj, R.id.llTag, R.id.llJtxx, R.id.btnChongz, R.id.btnNext})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.lljbxx:
                // Each tab sets the page and then calls initPosition directly; if the page
                // actually changes, onPageSelected calls it again with the same value, which only
                // repeats the same view settings.
                viewPager.setCurrentItem(0);
                initPosition(0);

                break;
            case R.id.llXx:
                viewPager.setCurrentItem(1);
                initPosition(1);
                break;
            case R.id.llZotj:
                viewPager.setCurrentItem(2);
                initPosition(2);
                break;
            case R.id.llTag:
                viewPager.setCurrentItem(3);
                initPosition(3);


                break;
            case R.id.llJtxx:
                viewPager.setCurrentItem(4);
                initPosition(4);
                break;

            case R.id.btnChongz:
                // The pages exist only once the profile has loaded.
                if (userBean == null) {
                    break;
                }

                // Page 0 has no reset branch; initPosition hides btnChongz on that page.
                if (currentPosition == 1) {
                    xiangxiFragment.chongzhi();
                } else if (currentPosition == 2) {
                    zeOuFragment.chongzhi();
                } else if (currentPosition == 3) {
                    personalTagFragment.chongzhi();
                } else if (currentPosition == 4) {
                    jiaTingFragment.chongzhi();
                }

                break;

            case R.id.btnNext:
                if (userBean == null) {
                    break;
                }
                // The basic page requires each field in a fixed order; the first empty one shows
                // its warning and stops, so one tap gives at most one message and no request.
                if (currentPosition == 0) {

                    if (TextUtils.isEmpty(userBean.getSex())) {
                        MyToastUtils.showWarnToast("请选择性别");
                        break;
                    }

                    if (TextUtils.isEmpty(userBean.getBirth_date())) {
                        MyToastUtils.showWarnToast("请选择出生日期");
                        break;
                    }

                    if (TextUtils.isEmpty(userBean.getMarriage())) {
                        MyToastUtils.showWarnToast("请选择婚姻状况");
                        break;
                    }
                    if (TextUtils.isEmpty(userBean.getHeight())) {
                        MyToastUtils.showWarnToast("请选择身高");
                        break;
                    }
                    if (TextUtils.isEmpty(userBean.getDegree())) {
                        MyToastUtils.showWarnToast("请选择学历");
                        break;
                    }
                    if (TextUtils.isEmpty(userBean.getSalary())) {
                        MyToastUtils.showWarnToast("请选择月收入");
                        break;
                    }
                    if (TextUtils.isEmpty(userBean.getLive_area())) {
                        MyToastUtils.showWarnToast("请选择所在地区");
                        break;
                    }
                    if (TextUtils.isEmpty(userBean.getJob())) {
                        MyToastUtils.showWarnToast("请输入职业");
                        break;
                    }

                    // The type is always the page position plus one, from "1" on page 0 to "5" on
                    // page 4, and is set on userBean just before it is sent.
                    userBean.setType("1");
                    editPersonalData(false);
                } else if (currentPosition == 1) {
                    userBean.setType("2");
                    editPersonalData(false);
                } else if (currentPosition == 2) {
                    // Joins the selected tags with commas and drops the trailing one: ["A","B"]
                    // gives "A,B," and then "A,B". With no adapter or no selection, m_where stays
                    // "" and that empty value is still set on userBean.
                    String m_where = "";
                    if (ZeOuFragment.danWeiAdapter != null) {
                        List<String> tags = ZeOuFragment.danWeiAdapter.getSelectTags();
                        if (tags.size() > 0) {
                            for (String tag : tags) {
                                m_where = m_where + tag + ",";
                            }
                            m_where = m_where.substring(0, m_where.length() - 1);
                        }
                    }

                    userBean.setM_where(m_where);
                    userBean.setType("3");
                    editPersonalData(false);

                } else if (currentPosition == 3) {
                    userBean.setType("4");
                    // Copies the tag fragment's current selection into userBean right before the
                    // request, so the page's choices travel with it.
                    userBean.setLabels(personalTagFragment.getSelectTags());

                    editPersonalData(false);
                } else {
                    userBean.setType("5");
                    editPersonalData(false);
                }

                break;
        }
    }

    /**
     * Keeps currentPosition, the button label, the single visible underline and the reset button in
     * step with the shown page. Expects a position from 0 to 4.
     */
    private void initPosition(int position) {
        currentPosition = position;
        // Only the last page shows "确认完成", which matches editPersonalData closing the screen after
        // a successful save there.
        if (currentPosition == 4) {
            btnNext.setText("确认完成");
        } else {
            btnNext.setText("保存，下一步");
        }

        switch (position) {
            case 0:
                viewLine1.setVisibility(View.VISIBLE);
                viewLine2.setVisibility(View.INVISIBLE);
                viewLine3.setVisibility(View.INVISIBLE);
                viewLine4.setVisibility(View.INVISIBLE);
                viewLine5.setVisibility(View.INVISIBLE);

                // The reset button uses GONE on page 0, so it takes no space, while the underlines
                // use INVISIBLE so they keep their slots.
                btnChongz.setVisibility(View.GONE);

                break;
            case 1:
                viewLine1.setVisibility(View.INVISIBLE);
                viewLine2.setVisibility(View.VISIBLE);
                viewLine3.setVisibility(View.INVISIBLE);
                viewLine4.setVisibility(View.INVISIBLE);
                viewLine5.setVisibility(View.INVISIBLE);
                btnChongz.setVisibility(View.VISIBLE);

                break;
            case 2:
                viewLine1.setVisibility(View.INVISIBLE);
                viewLine2.setVisibility(View.INVISIBLE);
                viewLine3.setVisibility(View.VISIBLE);
                viewLine4.setVisibility(View.INVISIBLE);
                viewLine5.setVisibility(View.INVISIBLE);

                btnChongz.setVisibility(View.VISIBLE);

                break;

            case 3:
                viewLine1.setVisibility(View.INVISIBLE);
                viewLine2.setVisibility(View.INVISIBLE);
                viewLine3.setVisibility(View.INVISIBLE);
                viewLine4.setVisibility(View.VISIBLE);
                viewLine5.setVisibility(View.INVISIBLE);

                btnChongz.setVisibility(View.VISIBLE);


                break;

            case 4:
                viewLine1.setVisibility(View.INVISIBLE);
                viewLine2.setVisibility(View.INVISIBLE);
                viewLine3.setVisibility(View.INVISIBLE);
                viewLine4.setVisibility(View.INVISIBLE);
                viewLine5.setVisibility(View.VISIBLE);

                btnChongz.setVisibility(View.VISIBLE);


                break;
        }
    }

    /**
     * spec ：个人资料提交
     */
    private void editPersonalData(boolean isToYulan) {
        // isToYulan chooses between opening the preview and advancing a page after a save; every
        // call in this class passes false.
        CommonLoadingDialog commonLoadingDialog = new CommonLoadingDialog(PersonalDataNewActivity.this);


        KpRequest.editPersonalData(userBean, new ResultCallBack<ResultBean<Object>>(PersonalDataNewActivity.this, commonLoadingDialog) {
            @Override
            public void onSuccess(ResultBean<Object> result) {
                // Code 2 is checked before HttpResultHandler and shows a fixed notice saying the
                // basic fields need customer service; confirming it calls
                // jibenFragment.chongzhi(), and the page does not advance.
                if (result.getCode() == 2) {
                    CommonCenterDialog noticeDialog = new CommonCenterDialog(PersonalDataNewActivity.this.getContext());
                    noticeDialog.setTvTitle("提示");
                    noticeDialog.setMessageContent("如需修改性别、出生日期、婚姻状况\n和已完成的认证信息，请联系客服");
                    noticeDialog.setSureText("我知道了");
                    noticeDialog.show();

                    noticeDialog.setOnSureClickInterface(new BaseBottomDialog.OnSureClickInterface() {
                        @Override
                        public void onSureListener(Object content) {

                            jibenFragment.chongzhi();
                        }
                    });
                } else {
                    // Only when the handler accepts the result does the screen move on; otherwise
                    // currentPosition and the pager stay where they were.
                    if (HttpResultHandler.handler(PersonalDataNewActivity.this.getContext(), result)) {
                        if (isToYulan) {
                            ARouter.getInstance().build("/project/personal_yulan")
                                    .withString("user_id", userBean.getUser_id()).navigation();
                        } else {
                            MyToastUtils.showSuccessToast(result.getMsg());

                            // Example: a save on page 2 sets currentPosition to 3, updates the
                            // underline and buttons, then moves the pager; a save on page 4
                            // finishes the activity instead.
                            if (currentPosition != 4) {
                                currentPosition++;
                                initPosition(currentPosition);
                                viewPager.setCurrentItem(currentPosition);
                            } else {
                                finish();

                            }
                        }

                        // Posted after every accepted save, including the last one where finish()
                        // has already been called, so other subscribers hear of each page that was
                        // stored.
                        EventBus.getDefault().post(new EditPersonalEvent());

                    }

                }
            }
        });
    }

    /**
     * 获取个人信息
     */
    private void getMineInfo() {
        KpRequest.getUserInfo("1", "", "", new ResultCallBack<ResultBean<UserBean>>() {
            @Override
            public void onSuccess(ResultBean<UserBean> result) {
                // The fragments and the adapter are created only in this branch; if the call fails
                // or returns no data, the pager keeps no adapter.
                if (HttpResultHandler.handler(PersonalDataNewActivity.this.getContext(), result)) {
                    if (result.getData() != null) {
                        // userBean stays null until this branch runs. The Next and reset buttons
                        // do nothing until the first successful load.
                        userBean = result.getData();

                        jibenFragment = new JibenFragment();
                        xiangxiFragment = new XiangxiFragment();
                        zeOuFragment = new ZeOuFragment();
                        personalTagFragment = new PersonalTagFragment();
                        jiaTingFragment = new JiaTingFragment();

                        fragments.add(jibenFragment);
                        fragments.add(xiangxiFragment);
                        fragments.add(zeOuFragment);
                        fragments.add(personalTagFragment);
                        fragments.add(jiaTingFragment);

                        // Page order here fixes the meaning of currentPosition 0 to 4 and the type
                        // values "1" to "5" sent by btnNext.
                        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments));
                        // Called directly because the pager is already at item 0 after setAdapter,
                        // so setCurrentItem(0) reports no page change and onPageSelected would not
                        // run.
                        initPosition(0);
                        viewPager.setCurrentItem(0);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy so a later instance cannot see this screen's data before
        // its own load.
        userBean = null;
    }
}
