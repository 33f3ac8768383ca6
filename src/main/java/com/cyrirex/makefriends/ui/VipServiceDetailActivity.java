/*
 * Shows another member's profile page: a header with avatar, name line, ID, last login, sex icon
 * and certification badges, over two tabs (profile details and posts) kept in step with a
 * ViewPager. The profile comes either as a parcelable in the launch intent, which hides share,
 * more and the bottom bar, or from two chained requests on each resume: the viewer's own grade,
 * then the other user's info. Both paths map the same relation flags to the labels of the two
 * bottom buttons, and onClick picks its action by reading those labels back. Follow, unfollow,
 * send match, accept and refuse each call the server and then update labels, dialogs or the page.
 */
package com.cyrirex.makefriends.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.adapter.MyPagerAdapter;
import com.cyrirex.makefriends.base.BaseActivity;
import com.cyrirex.makefriends.entity.GradleBean;
import com.cyrirex.makefriends.entity.ResultBean;
import com.cyrirex.makefriends.entity.UserBean;
import com.cyrirex.makefriends.event.DongtUpdateEvent;
import com.cyrirex.makefriends.http.KpRequest;
import com.cyrirex.makefriends.http.callback.ResultCallBack;
import com.cyrirex.makefriends.http.utils.HttpResultHandler;
import com.cyrirex.makefriends.ui.fragment.UserDetailFragment;
import com.cyrirex.makefriends.ui.fragment.UserDtFragment;
import com.cyrirex.makefriends.utils.FriendsUtil;
import com.cyrirex.makefriends.utils.MyImageUtils;
import com.cyrirex.makefriends.view.dialog.CommCenterTwoDialog;
import com.cyrirex.makefriends.view.dialog.CommonCenterDialog;
import com.cyrirex.makefriends.view.dialog.JuBaoDialog;
import com.cyrirex.makefriends.view.dialog.ShareDialog;
import com.cyrirex.makefriends.view.dialog.VipDetailTwoDialog;
import com.me.commlib.utils.MyToastUtils;
import com.me.commlib.utils.SPUtils;
import com.me.commlib.view.dialog.BaseBottomDialog;
import com.me.commlib.view.dialog.CommonLoadingDialog;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * VIP服务 - 用户详情
 *
 */
@Route(path = "/project/vip_service_detail")
public class VipServiceDetailActivity extends BaseActivity {
    /**
     * Intent extra key for the profile owner's id; it is overwritten by the bean's id when a
     * USER_BEAN extra is present.
     */
    public static final String USER_ID = "user_id";
    public static final String PAGE_TYPE = "page_type";

    /**
     * Intent extra key for the id of a received match notice; agree and refuse send this id to the
     * server, not the user id.
     */
    public static final String NOTICE_ID = "notice_id";
    /**
     * Intent extra key for a parcelable UserBean; its presence alone decides which loading path
     * init and onResume take.
     */
    public static final String USER_BEAN = "user_bean";

    /**
     * Relation flag from the last loaded bean; the value "2" routes the button labels into the
     * received-request branch.
     */
    private String is_mate_sender;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.ivMore)
    ImageView ivMore;

    @BindView(R.id.tabSegment)
    CommonTabLayout tabSegment;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    /**
     * Pages for the ViewPager, in tab order: index 0 is the details fragment and index 1 the posts
     * fragment, matching the two tab entities built in initTab.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    @BindView(R.id.ivHead)
    QMUIRadiusImageView ivHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvKpId)
    TextView tvKpId;
    @BindView(R.id.tvZxStatus)
    TextView tvZxStatus;
    @BindView(R.id.ivZuanshi)
    ImageView ivZuanshi;
    @BindView(R.id.ivShenfen)
    ImageView ivShenfen;
    @BindView(R.id.ivFriend)
    ImageView ivFriend;
    @BindView(R.id.ivJiaoyu)
    ImageView ivJiaoyu;
    @BindView(R.id.ivFangC)
    ImageView ivFangC;
    @BindView(R.id.ivCar)
    ImageView ivCar;


    @BindView(R.id.ivZhiye)
    ImageView ivZhiye;
    @BindView(R.id.ivShouru)
    ImageView ivShouru;
    @BindView(R.id.ivSex)
    ImageView ivSex;

    @BindView(R.id.tvPiPei)
    TextView tvPiPei;
    @BindView(R.id.tvAttention)
    TextView tvAttention;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;


    /**
     * Id of the profile owner; it is used for follow, match, report, share and the posts fragment.
     */
    private String userId;

    private String pageType;
    private UserBean userBean;
    /**
     * Held so loaded data can be pushed into the details tab; it is null until initTab has run, so
     * any updateUserInfo call depends on initTab having run first.
     */
    private UserDetailFragment userDetailFragment;
    private String notice_mate_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_service_detail;
    }

    /**
     * Reads the intent extras, then either fills the header at once from the passed bean or only
     * builds the tabs and leaves loading to onResume.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Applied before any content so the top bar sits below the status bar from the first
        // layout.
        initTopPadd();
        userId = getIntent().getStringExtra(USER_ID);
        pageType = getIntent().getStringExtra(PAGE_TYPE);
        notice_mate_id = getIntent().getStringExtra(NOTICE_ID);


        // 传入了用户资料时，隐藏分享、更多及底部操作栏，直接展示传入的资料
        if (getIntent().getParcelableExtra(USER_BEAN) != null) {
            ivShare.setVisibility(View.GONE);
            ivMore.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
            // From here on userBean is the passed copy; onResume never replaces it because the
            // same extra check skips getGradle.
            userBean = getIntent().getParcelableExtra(USER_BEAN);
            setUserShenFen(userBean);
            userId = userBean.getUser_id();

            // With a passed bean no grade request is made, so the grade is fixed at "3"; the
            // delayed update below passes the same "3".
            myGradle = "3";

            if (!TextUtils.isEmpty(userBean.getSex())) {
                ivSex.setVisibility(View.VISIBLE);
                String sex = userBean.getSex();
                // Only the exact value "男" picks the male icon; any other non-empty sex value
                // shows the female icon.
                if ("男".equals(sex)) {
                    ivSex.setImageResource(R.mipmap.icon_sex_nan);
                } else {
                    ivSex.setImageResource(R.mipmap.icon_sex_nv);
                }
            } else {
                ivSex.setVisibility(View.GONE);
            }


            MyImageUtils.setHeadImage(ivHead, "" + userBean.getAvatar());
            // The name line joins three fields with "|"; a null job or age is concatenated as the
            // text "null".
            tvName.setText("" + FriendsUtil.getName(userBean.getReal_name()) + "|" + userBean.getJob() + "|" + userBean.getAge());
            tvKpId.setText("靠谱ID：" + userBean.getCode());

            tvZxStatus.setText("最近登录：" + userBean.getUser_status());

            // The same label mapping appears again in getUserInfo, and a change in one needs the
            // same change in the other. Example: is_friend "0", is_mate_sender "2", is_mate_agree
            // "0" gives 拒绝 and 接受, so a tap then refuses or accepts the notice.
            String is_mate_agree = userBean.getIs_mate_agree();
            is_mate_sender = userBean.getIs_mate_sender();

            if ("1".equals(userBean.getIs_friend())) {
                // 已互为好友：展示“匹配成功”
                if ("1".equals(userBean.getIs_attention())) {
                    tvAttention.setText("取消关注");
                } else {
                    tvAttention.setText("关注");
                }
                tvPiPei.setText("匹配成功");
            } else if ("2".equals(is_mate_sender)) {
                // Inside the received-request branch, is_mate_agree values other than "0" or "2"
                // set neither label, so both keep their layout text.
                if ("0".equals(is_mate_agree)) {
                    tvAttention.setText("拒绝");
                    tvPiPei.setText("接受");
                } else if ("2".equals(is_mate_agree)) {
                    if ("1".equals(userBean.getIs_attention())) {
                        tvAttention.setText("取消关注");
                    } else {
                        tvAttention.setText("关注");
                    }

                    tvPiPei.setText("已拒绝");
                }
            } else {
                if ("1".equals(userBean.getIs_attention())) {
                    tvAttention.setText("取消关注");
                } else {
                    tvAttention.setText("关注");
                }
                tvPiPei.setText("匹配");
            }
            // initTab must come before the delayed runnable below, because that runnable
            // dereferences userDetailFragment.
            initTab();

            // 延迟刷新资料页
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Posted to a Handler created on the main thread, so it runs there 300 ms
                    // later; the final argument is 1 here and 0 in the network path.
                    userDetailFragment.updateUserInfo(userBean, "3", 1);
                }
            }, 300);

        } else {
            // 未传入用户资料时，资料在 onResume 中加载
            initTab();
        }

    }

    /**
     * On every resume without a passed bean, the grade and profile are fetched again, so changes
     * made elsewhere show on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 未传入用户资料时，先获取自己的等级再加载对方资料
        if (getIntent().getParcelableExtra(USER_BEAN) == null) {
            getGradle();
        }
    }

    /**
     * The share, more and bottom-bar views are hidden when a bean is passed, so only the
     * load-on-resume path can reach these cases through them.
     */
    @OnClick({R.id.ivShare, R.id.ivMore, R.id.tvAttention, R.id.tvPiPei})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivMore:
                // The report dialog gets userId as it is at click time, which may still be the
                // intent value before loading finishes.
                JuBaoDialog juBaoDialog = new JuBaoDialog(getContext(), userId);
                juBaoDialog.show();
                break;
            case R.id.ivShare:
                // Nothing to share until the profile has loaded.
                if (userBean == null) {
                    break;
                }
                ShareDialog shareDialog = new ShareDialog(VipServiceDetailActivity.this);
                shareDialog.setShareContent("我在靠谱相亲APP真诚寻找相亲对象，快看看我的资料吧",
                        "注册首年（365天）无限制、免费使用所有相亲高级功能",
                        "http://app.example/apiNew/userDetail?id=" + userId,
                        userBean.getAvatar() + "");
                shareDialog.show();
                break;
            case R.id.tvPiPei:
                // The action is chosen from the button's current text, so the label set by the
                // state mapping or by agree decides the behaviour. Labels such as 匹配成功 or 已拒绝 do
                // nothing.
                String pipeiLabel = tvPiPei.getText().toString().trim();
                if ("匹配".equals(pipeiLabel)) {// 发送匹配请求
                    // The remaining count is compared as a string with "0". Example: "3" opens the
                    // confirm dialog showing （今日剩余：3）, "0" opens the cannot-send dialog, and null
                    // is not equal to "0", so it also opens the confirm dialog.
                    String countS = "（今日剩余：" + userBean.getMy_day_left_mate_counts() + "）";
                    String today_noCounts = "0";
                    if (!today_noCounts.equals(userBean.getMy_day_left_mate_counts())) {
                        CommCenterTwoDialog pipeiCenterDialog = new CommCenterTwoDialog(VipServiceDetailActivity.this);
                        pipeiCenterDialog.setTvTitle("匹配");
                        pipeiCenterDialog.setMessageContent("确认后对方将收到您发送的\n匹配的消息请求");
                        pipeiCenterDialog.setDes(countS);
                        pipeiCenterDialog.show();
                        pipeiCenterDialog.setOnSureClickInterface(new BaseBottomDialog.OnSureClickInterface() {
                            @Override
                            public void onSureListener(Object content) {
                                // On confirm, sexes are compared as strings against the locally
                                // stored "sex" value; equal values only show a warning toast and
                                // send nothing.
                                if (TextUtils.equals(userBean.getSex(), SPUtils.getInstance().getString("sex"))) {
                                    MyToastUtils.showWarnToast("同性无法匹配");
                                    return;
                                }
                                sendMateNotice(userId);
                            }
                        });
                    } else {
                        CommonCenterDialog commonCenterDialog = new CommonCenterDialog(VipServiceDetailActivity.this);
                        commonCenterDialog.setTvTitle("无法发送匹配请求");
                        commonCenterDialog.setMessageContent("对方设置了匹配权限，需满\n足对方的择偶基本要求才能\n向对方发送匹配请求");
                        commonCenterDialog.show();
                        commonCenterDialog.setOnSureClickInterface(new BaseBottomDialog.OnSureClickInterface() {
                            @Override
                            public void onSureListener(Object content) {

                            }
                        });
                    }
                } else if ("接受".equals(pipeiLabel)) {// 接受收到的匹配
                    // Accepting uses the notice id from the intent, not userId.
                    agree(notice_mate_id);
                }
                break;
            case R.id.tvAttention:

                // 拒绝 only appears in the received-request state; any other label toggles follow
                // based on the bean's flag, not the text, and is skipped while the bean has not
                // loaded.
                String attentionLabel = tvAttention.getText().toString().trim();
                if ("拒绝".equals(attentionLabel)) {
                    refuse(notice_mate_id);
                } else if (userBean != null) {
                    if ("1".equals(userBean.getIs_attention())) {
                        cancelAttention(userId);
                    } else {
                        addAttention(userId);
                    }
                }
                break;
        }

    }

    // 顶部栏留出状态栏高度
    private void initTopPadd() {
        // Replaces the top bar's layout params with full width, 50 dp height and a top margin of
        // the status-bar height. Example: a 24 px status bar puts the bar 24 px down.
        int statusBarHeight = QMUIStatusBarHelper.getStatusbarHeight(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.dpToPx(50));
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        rlTop.setLayoutParams(layoutParams);
    }


    /**
     * Loads the other user's profile and repeats the header fill and label mapping used by init.
     */
    private void getUserInfo(String other_user_id, String notice_mate_id, String myGradle) {
        String myGradleStatus = "2";
        // The request sends the literal "2" as the grade status; the myGradle parameter goes only
        // to the details fragment.
        KpRequest.getUserInfo(myGradleStatus, other_user_id, notice_mate_id, new ResultCallBack<ResultBean<UserBean>>() {
            @Override
            public void onSuccess(ResultBean<UserBean> resultBean) {
                // HttpResultHandler.handler gates every response in this class; only when it
                // returns true are the data read and the views updated.
                if (HttpResultHandler.handler(VipServiceDetailActivity.this.getContext(), resultBean)) {
                    userBean = resultBean.getData();
                    if (userBean != null) {

                        setUserShenFen(userBean);

                        // The details fragment is updated before the header views; this relies on
                        // initTab having created it during init.
                        userDetailFragment.updateUserInfo(userBean, myGradle, 0);

                        if (!TextUtils.isEmpty(userBean.getSex())) {
                            ivSex.setVisibility(View.VISIBLE);
                            String sex = userBean.getSex();
                            if ("男".equals(sex)) {
                                ivSex.setImageResource(R.mipmap.icon_sex_nan);
                            } else {
                                ivSex.setImageResource(R.mipmap.icon_sex_nv);
                            }
                        } else {
                            ivSex.setVisibility(View.GONE);
                        }
                        MyImageUtils.setHeadImage(ivHead, "" + userBean.getAvatar());
                        tvName.setText("" + FriendsUtil.getName(userBean.getReal_name()) + "|" + userBean.getJob() + "|" + userBean.getAge());
                        tvKpId.setText("靠谱ID：" + userBean.getCode());

                        tvZxStatus.setText("最近登录：" + userBean.getUser_status());

                        String is_mate_agree = userBean.getIs_mate_agree();
                        is_mate_sender = userBean.getIs_mate_sender();

                        if ("1".equals(userBean.getIs_friend())) {
                            // 已互为好友：展示“匹配成功”
                            if ("1".equals(userBean.getIs_attention())) {
                                tvAttention.setText("取消关注");
                            } else {
                                tvAttention.setText("关注");
                            }
                            tvPiPei.setText("匹配成功");
                        } else if ("2".equals(is_mate_sender)) {
                            if ("0".equals(is_mate_agree)) {
                                tvAttention.setText("拒绝");
                                tvPiPei.setText("接受");
                            } else if ("2".equals(is_mate_agree)) {
                                if ("1".equals(userBean.getIs_attention())) {
                                    tvAttention.setText("取消关注");
                                } else {
                                    tvAttention.setText("关注");
                                }

                                tvPiPei.setText("已拒绝");
                            }
                        } else {
                            if ("1".equals(userBean.getIs_attention())) {
                                tvAttention.setText("取消关注");
                            } else {
                                tvAttention.setText("关注");
                            }
                            tvPiPei.setText("匹配");
                        }

                    }
                }
            }
        });
    }


    /**
     * Grade forwarded to the details fragment; it starts at "1", is set to "3" for a passed bean
     * and to the server value after getGradle.
     */
    private String myGradle = "1";

    /**
     * Follows the user behind a loading dialog passed to the callback; on success it posts a
     * DongtUpdateEvent on the default EventBus, flips the label, records the flag on the bean and
     * shows a confirmation.
     */
    private void addAttention(String userId) {
        CommonLoadingDialog loadingDialog = new CommonLoadingDialog(VipServiceDetailActivity.this);
        KpRequest.addAttention(userId, new ResultCallBack<ResultBean<Object>>(VipServiceDetailActivity.this, loadingDialog) {
            @Override
            public void onSuccess(ResultBean<Object> objectResultBean) {
                if (HttpResultHandler.handler(VipServiceDetailActivity.this.getContext(), objectResultBean)) {
                    EventBus.getDefault().post(new DongtUpdateEvent());
                    tvAttention.setText("取消关注");
                    // Keeping the bean flag in step matters because the follow button reads the
                    // flag, not the label, to choose follow or unfollow on the next tap.
                    userBean.setIs_attention("1");

                    CommonCenterDialog commonCenterDialog = new CommonCenterDialog(VipServiceDetailActivity.this);
                    commonCenterDialog.setTvTitle("关注");
                    commonCenterDialog.setMessageContent("您成功关注对方");
                    commonCenterDialog.setDes("“我的”-“我的关注”可查看已关注的人");
                    commonCenterDialog.show();
                    commonCenterDialog.setOnSureClickInterface(new BaseBottomDialog.OnSureClickInterface() {
                        @Override
                        public void onSureListener(Object content) {

                        }
                    });

                }
            }
        });
    }


    /**
     * Mirror of addAttention: on success it posts the same event, shows the server message as a
     * toast and resets the label and flag to not-followed.
     */
    private void cancelAttention(String userId) {
        CommonLoadingDialog loadingDialog = new CommonLoadingDialog(VipServiceDetailActivity.this);
        KpRequest.cancelAttention(userId, new ResultCallBack<ResultBean<Object>>(VipServiceDetailActivity.this, loadingDialog) {
            @Override
            public void onSuccess(ResultBean<Object> objectResultBean) {
                if (HttpResultHandler.handler(VipServiceDetailActivity.this.getContext(), objectResultBean)) {
                    EventBus.getDefault().post(new DongtUpdateEvent());
                    MyToastUtils.showSuccessToast(objectResultBean.getMsg());
                    tvAttention.setText("关注");
                    userBean.setIs_attention("0");
                }
            }
        });
    }


    /**
     * Sends a match request; on success it reloads the profile through getGradle so the button
     * labels reflect the new state, then shows where to track progress.
     */
    private void sendMateNotice(String userId) {
        CommonLoadingDialog commonLoadingDialog = new CommonLoadingDialog(this);
        KpRequest.sendMateNotice(userId, new ResultCallBack<ResultBean<Object>>(VipServiceDetailActivity.this, commonLoadingDialog) {
            @Override
            public void onSuccess(ResultBean<Object> objectResultBean) {
                if (HttpResultHandler.handler(VipServiceDetailActivity.this.getContext(), objectResultBean)) {
                    getGradle();
                    CommonCenterDialog pipeiCenterDialog = new CommonCenterDialog(VipServiceDetailActivity.this);
                    pipeiCenterDialog.setTvTitle("匹配");
                    pipeiCenterDialog.setMessageContent("您的匹配请求已发送，请等\n待对方通过");
                    pipeiCenterDialog.setDes("“消息”-“我的请求”可查看匹配进度");
                    pipeiCenterDialog.show();
                    pipeiCenterDialog.setOnSureClickInterface(new BaseBottomDialog.OnSureClickInterface() {
                        @Override
                        public void onSureListener(Object content) {

                        }
                    });
                }
            }
        });
    }

    /**
     * First link of the resume chain; the profile load happens only after the grade response
     * passes the handler, so a failed grade request leaves the page unrefreshed.
     */
    private void getGradle() {
        KpRequest.getGrade(new ResultCallBack<ResultBean<GradleBean>>() {
            @Override
            public void onSuccess(ResultBean<GradleBean> gradeResult) {
                if (HttpResultHandler.handler(VipServiceDetailActivity.this.getContext(), gradeResult)) {
                    // Reads getData().getGrade() without a null check on the data.
                    myGradle = gradeResult.getData().getGrade();
                    getUserInfo(userId, notice_mate_id, myGradle);
                }
            }
        });
    }


    /**
     * Accepts a received request; the label is set to 匹配成功 at once, and getGradle then reloads the
     * profile and reapplies the mapping from server data.
     */
    private void agree(String notice_mate_id) {
        CommonLoadingDialog loadingDialog = new CommonLoadingDialog(VipServiceDetailActivity.this);
        KpRequest.aggree(notice_mate_id, new ResultCallBack<ResultBean<Object>>(VipServiceDetailActivity.this, loadingDialog) {
            @Override
            public void onSuccess(ResultBean<Object> result) {
                if (HttpResultHandler.handler(VipServiceDetailActivity.this.getContext(), result)) {
                    tvPiPei.setText("匹配成功");
                    getGradle();
                    CommonCenterDialog pipeiCenterDialog = new CommonCenterDialog(VipServiceDetailActivity.this);
                    pipeiCenterDialog.setTvTitle("恭喜匹配成功");
                    pipeiCenterDialog.setMessageContent("如您是钻石会员，可以在会员资料页获得\n对方的联系方式。");
                    pipeiCenterDialog.show();
                    pipeiCenterDialog.setOnSureClickInterface(new BaseBottomDialog.OnSureClickInterface() {
                        @Override
                        public void onSureListener(Object content) {

                        }
                    });
                }

            }
        });
    }

    /**
     * Refusing is a two-step flow: the request is sent only after the user confirms in the dialog.
     */
    private void refuse(String notice_mate_id) {
        VipDetailTwoDialog vipDetailTwoDialog = new VipDetailTwoDialog(getContext());
        vipDetailTwoDialog.setTvTitle("匹配请求");
        vipDetailTwoDialog.setMessageContent("拒绝对方匹配请求后，双方\n均无权限查看对方的沟通联\n系方式。");
        vipDetailTwoDialog.show();
        vipDetailTwoDialog.setOnSureClickInterface(new BaseBottomDialog.OnSureClickInterface() {
            @Override
            public void onSureListener(Object content) {
                // A new loading dialog is created per confirm, so each server call owns its own
                // indicator.
                CommonLoadingDialog loadingDialog = new CommonLoadingDialog(VipServiceDetailActivity.this);
                KpRequest.refuse(notice_mate_id, new ResultCallBack<ResultBean<Object>>(VipServiceDetailActivity.this, loadingDialog) {
                    @Override
                    public void onSuccess(ResultBean<Object> result) {
                        if (HttpResultHandler.handler(VipServiceDetailActivity.this.getContext(), result)) {
                            MyToastUtils.showSuccessToast(result.getMsg());
                            // After a successful refusal the page closes instead of updating its
                            // labels.
                            VipServiceDetailActivity.this.finish();
                        }
                    }
                });
            }
        });
    }


    /**
     * Builds the two pages and two text-only tabs (icon ids 0) and links tab and pager both ways;
     * being called once per init, it adds exactly two fragments.
     */
    private void initTab() {


        userDetailFragment = new UserDetailFragment();
        fragmentList.add(userDetailFragment);
        // The posts fragment is created with userId as known at this point; in the passed-bean
        // path that is the bean's id, set before initTab.
        fragmentList.add(UserDtFragment.getUserDtFragment(userId));

        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        mTabEntities.add(new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return "个人资料";
            }

            @Override
            public int getTabSelectedIcon() {
                return 0;
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }
        });
        mTabEntities.add(new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return "动态";
            }

            @Override
            public int getTabSelectedIcon() {
                return 0;
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }
        });


        // The adapter is set before the tab data, and both lists have two entries, so tab
        // positions map one-to-one to pages.
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragmentList));
        tabSegment.setTabData(mTabEntities);
        tabSegment.setCurrentTab(0);
        tabSegment.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps scroll the pager with animation; the page listener below then sets the
                // same tab again, so either control updates the other.
                viewPager.setCurrentItem(position, true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tabSegment.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


    }

    /**
     * Only turns badges to their checked icons; it never resets them, so badges set by an earlier
     * load stay checked if a later load clears a flag. Certify_type counts as verified for any
     * value other than "0", null included.
     */
    private void setUserShenFen(UserBean userBean) {
        // 是否是钻石会员
        if ("3".equals(userBean.getGrade())) {
            ivZuanshi.setImageResource(R.mipmap.icon_zuanshi_check);
        }
        // 身份认证
        if (!"0".equals(userBean.getCertify_type())) {
            ivShenfen.setImageResource(R.mipmap.icon_shenfen_check);
        }
        // 好友认证
        if ("1".equals(userBean.getIs_friend_cer())) {
            ivFriend.setImageResource(R.mipmap.icon_friend_check);
        }

        // 学历认证
        if ("1".equals(userBean.getIs_degree_cer())) {
            ivJiaoyu.setImageResource(R.mipmap.icon_jiaoyu_check);
        }

        // 房产认证
        if ("1".equals(userBean.getIs_house_cer())) {
            ivFangC.setImageResource(R.mipmap.icon_fangchan_check);
        }

        // 汽车认证
        if ("1".equals(userBean.getIs_car_cer())) {
            ivCar.setImageResource(R.mipmap.icon_car_check);
        }

        // 工作认证
        if ("1".equals(userBean.getIs_job_cer())) {
            ivZhiye.setImageResource(R.mipmap.icon_zhiye_check);
        }
        // 收入认证
        if ("1".equals(userBean.getIs_income_cer())) {
            ivShouru.setImageResource(R.mipmap.icon_shour_check);
        }

    }


}
