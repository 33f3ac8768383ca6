/*
 * Shows one post, whose id comes from the NEWS_ID extra, with its author header, text, an image
 * banner or a video, and a paged list of comments with nested replies under an input bar. Every
 * onResume calls getDtDetail, which replaces dtDetailBean and userBean and redraws the header; the
 * click handlers, the more-menu actions and the follow button read those fields at tap time.
 * getCommentList fills the shared datas list one page at a time, keyed by currentPage, which
 * refresh, load-more, new comments and replies reset or advance. Owner actions, likes and follows
 * send a request and then either re-fetch the detail or patch local state. The GiraffePlayer
 * follows the activity's lifecycle and back key.
 */
package com.cyrirex.makefriends.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.base.BaseActivity;
import com.cyrirex.makefriends.entity.CommentBean;
import com.cyrirex.makefriends.entity.DtDetailBean;
import com.cyrirex.makefriends.entity.NewsInfoBean;
import com.cyrirex.makefriends.entity.ReplyBean;
import com.cyrirex.makefriends.entity.ResultBean;
import com.cyrirex.makefriends.entity.UserBean;
import com.cyrirex.makefriends.event.DongtUpdateEvent;
import com.cyrirex.makefriends.http.KpRequest;
import com.cyrirex.makefriends.http.callback.ResultCallBack;
import com.cyrirex.makefriends.http.utils.HttpResultHandler;
import com.cyrirex.makefriends.utils.FabBannerImageLoader;
import com.cyrirex.makefriends.utils.FriendsUtil;
import com.cyrirex.makefriends.utils.KpUtils;
import com.cyrirex.makefriends.utils.MyImageUtils;
import com.cyrirex.makefriends.view.dialog.BottomListDialog;
import com.cyrirex.makefriends.view.dialog.CommCenterTwoDialog;
import com.cyrirex.makefriends.view.dialog.CommonCenterDialog;
import com.cyrirex.makefriends.view.dialog.JuBaoOtherDialog;
import com.cyrirex.makefriends.view.dialog.MineDtDialog;
import com.me.commlib.utils.MyToastUtils;
import com.me.commlib.view.dialog.BaseBottomDialog;
import com.me.commlib.view.dialog.CommonLoadingDialog;
import com.me.commlib.view.refresh.SmartRefreshLayout;
import com.me.commlib.view.refresh.api.RefreshLayout;
import com.me.commlib.view.refresh.listener.OnRefreshLoadMoreListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tcking.github.com.giraffeplayer.GiraffePlayer;

/**
 * ARouter opens this screen by this path, and init reads the post id from the NEWS_ID string
 * extra.
 */
@Route(path = "/project/dongtai_detail")
public class DongTDetailActivity extends BaseActivity {

    /**
     * Intent extra key for the post id; that id is sent with the detail, comment-list, comment,
     * reply and like requests.
     */
    public static final String NEWS_ID = "news_id";
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.ivSex)
    ImageView ivSex;
    /**
     * Backs rcv and is built on datas itself, so setNewData(datas) hands the adapter the same list
     * it already holds.
     */
    private BaseQuickAdapter<CommentBean, BaseViewHolder> adapter;
    /**
     * 1-based page sent to getCommentList. Load-more adds one before the request; refresh, a new
     * comment and a reply set it back to 1. Example: opening the screen and then loading more
     * twice asks for page 3 of 10 items.
     */
    private int currentPage = 1;
    /**
     * Comments of every page loaded so far, in order; it is cleared only when a page-1 response
     * arrives.
     */
    private List<CommentBean> datas = new ArrayList<>();
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    /**
     * Post id from the intent, read once in init.
     */
    private String cmt_news_id;
    @BindView(R.id.etMessage)
    EditText etMessage;
    /**
     * Post author from the last detail response; the header avatar, the follow button and the
     * report item read it when tapped.
     */
    private UserBean userBean;
    /**
     * Header views are found with findViewById in init instead of being bound like the fields
     * above.
     */
    QMUIRadiusImageView ivHead;
    TextView tvKpId;
    TextView tvRealName;
    TextView tvAttention;
    TextView tvNewsTitle;
    TextView tvNewsContent;
    TextView tvCreateTime;
    TextView tvLocationAddress;
    TextView tvCommentNum;
    ImageView ivLike;
    TextView tvLikeNum;
    /**
     * Thumbnail view; the video branch of getDtDetail loads the post's thumbnail into it.
     */
    private ImageView ivVideo;
    @BindView(R.id.app_video_box)
    RelativeLayout rlVideo;
    /**
     * Comment that the next send replies to. While it is non-null, tvSend calls addReply instead
     * of addComment; a comment tap by the post's owner sets it, and any reply response clears it.
     */
    private CommentBean commentBean;
    @BindView(R.id.llMessage)
    LinearLayout llMessage;
    @BindView(R.id.banner_view)
    Banner banner_view;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    /**
     * Replaced by every detail response: on each onResume, after a like change and after a new
     * comment. The more and like taps do nothing before the first one arrives; the other click
     * handlers and onConfigurationChanged assume it has.
     */
    private DtDetailBean dtDetailBean;
    /**
     * Created in initVideo; onResume, onPause, onDestroy, onConfigurationChanged and onBackPressed
     * forward to it and check for null first.
     */
    GiraffePlayer player;
    /**
     * Path last passed to player.play, so repeated detail loads, one per onResume, do not restart
     * the same video.
     */
    private String playedPath;
    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    /**
     * Comment switch, "1" for open; it starts empty and is set from the detail response, by the
     * toggle action and in onConfigurationChanged. The toggle writes the requested value before
     * the request, and the success callback reads it back.
     */
    private String newsCmtEnable = "";
    @BindView(R.id.llUser)
    LinearLayout llUser;
    @BindView(R.id.tvGuanFName)
    TextView tvGuanFName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dongt_detail;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Pushes the top bar below the status bar before the rest of the screen is set up.
        initTopPadd();
        cmt_news_id = getIntent().getStringExtra(NEWS_ID);
        rcv.setLayoutManager(new LinearLayoutManager(this));
        ivVideo = findViewById(R.id.ivVideo);
        // Turns off nested scrolling for the comment list; each reply list below gets the same
        // setting.
        rcv.setNestedScrollingEnabled(false);
        ivHead = findViewById(R.id.ivHead);
        tvRealName = findViewById(R.id.tvRealName);
        tvKpId = findViewById(R.id.tvKpId);
        tvAttention = findViewById(R.id.tvAttention);
        tvNewsTitle = findViewById(R.id.tvNewsTitle);
        tvNewsContent = findViewById(R.id.tvNewsContent);
        tvCreateTime = findViewById(R.id.tvCreateTime);
        tvLocationAddress = findViewById(R.id.tvLocationAddress);
        tvCommentNum = findViewById(R.id.tvCommentNum);
        ivLike = findViewById(R.id.ivLike);
        tvLikeNum = findViewById(R.id.tvLikeNum);

        // Uses the author from the last detail response; before it, a tap does nothing.
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userBean == null) {
                    return;
                }
                ARouter.getInstance().build("/project/vip_service_detail").withString("user_id", userBean.getUser_id()).navigation();
            }
        });
        // Binds one comment row: author line, sex icon, time, id, text, avatar and a nested list
        // of its replies.
        adapter = new BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.rcv_dongtai_comment_item, datas) {

            @Override
            protected void convert(BaseViewHolder helper, final CommentBean item) {
                // Author line reads "name | job | age", the name passed through
                // FriendsUtil.getName.
                helper.setText(R.id.tvRealName, FriendsUtil.getName(item.getReal_name()) + " | " + item
                        .getJob() + " | " + item.getAge());
                ImageView ivSex = helper.getView(R.id.ivSex);
                String sex = item.getSex();
                // Only the sex value "男" picks the first icon; any other value, null included,
                // gets the second.
                if ("男".equals(sex)) {
                    ivSex.setImageResource(R.mipmap.icon_sex_nan);
                } else {
                    ivSex.setImageResource(R.mipmap.icon_sex_nv);
                }
                helper.setText(R.id.tvTime, item.getAdd_time());
                helper.setText(R.id.tvKpId, "靠谱ID：" + item.getCode());
                helper.setText(R.id.tvComment, item.getCmt_content());
                // 评论点击
                helper.getView(R.id.tvComment).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("1".equals(dtDetailBean.getIs_owner())) {
                            commentBean = item;
                            etMessage.setHint("回复：" + item.getReal_name());
                            KpUtils.showKeyboard(DongTDetailActivity.this);
                        }
                    }
                });
                QMUIRadiusImageView ivHead = helper.getView(R.id.ivHead);
                MyImageUtils.setHeadImage(ivHead, "" + item.getAvatar());
                // The avatar opens that commenter's profile by user id.
                helper.getView(R.id.ivHead).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/project/vip_service_detail").withString("user_id", item.getUser_id()).navigation();
                    }
                });
                RecyclerView rcvReply = helper.getView(R.id.rcvReply);
                // This layout manager refuses vertical scrolling, so the reply list cannot scroll
                // on its own inside the comment row.
                rcvReply.setLayoutManager(new LinearLayoutManager(getContext()) {
                    @Override
                    public boolean canScrollVertically() {
                        //禁止滑动
                        return false;
                    }
                });
                rcvReply.setNestedScrollingEnabled(false);
                rcvReply.setHasFixedSize(true);
                rcvReply.setFocusable(false);

                // The reply area is hidden when the comment has no replies; the list is taken to
                // be non-null because size() is called on it.
                List<ReplyBean> replyBeans = item.getNews_reply();
                if (replyBeans.size() == 0) {
                    helper.getView(R.id.rlReply).setVisibility(View.GONE);

                } else {
                    helper.getView(R.id.rlReply).setVisibility(View.VISIBLE);

                }
                // Each bind makes a fresh reply adapter over this comment's reply list.
                BaseQuickAdapter<ReplyBean, BaseViewHolder> replyAdapter = new BaseQuickAdapter<ReplyBean, BaseViewHolder>(R.layout.rcv_reply_item, replyBeans) {
                    @Override
                    protected void convert(BaseViewHolder helper, final ReplyBean item) {
                        QMUIRadiusImageView repayIvHead = helper.getView(R.id.ivHead);
                        MyImageUtils.setHeadImage(repayIvHead, "" + item.getFrom_avatar());
                        // Each reply row shows the same fixed label, not the sender's name, next
                        // to the sender's avatar, which opens the sender's profile.
                        helper.setText(R.id.tvName, "楼主");
                        helper.setText(R.id.tvReplyContent, item.getReply_content());
                        repayIvHead.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ARouter.getInstance().build("/project/vip_service_detail").withString("user_id", item.getFrom_user_id()).navigation();
                            }
                        });
                    }
                };

                rcvReply.setAdapter(replyAdapter);
            }
        };
        // Tapping anywhere else in a row does the same as tapping the comment text, taking the
        // comment from datas by its position.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if ("1".equals(dtDetailBean.getIs_owner())) {
                    commentBean = datas.get(position);
                    etMessage.setHint("回复：" + datas.get(position).getReal_name());
                    KpUtils.showKeyboard(DongTDetailActivity.this);
                }
            }
        });
        // The footer view is added after the rows.
        View footView = View.inflate(getContext(), R.layout.activity_foot_view, null);
        adapter.addFooterView(footView);
        rcv.setAdapter(adapter);

        // Refresh goes back to page 1 and clears the no-more-data flag so load-more works again;
        // load-more advances the page first and then requests it.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                currentPage++;
                getCommentList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage = 1;
                refreshLayout.setNoMoreData(false);
                getCommentList();
            }
        });
        // Asks for the first page here; the post detail is requested from onResume instead.
        getCommentList();
        initVideo();
        // Re-checks the visible window area on each layout pass so the content is padded above
        // anything that covers the bottom, such as the soft keyboard.
        View decorView = getWindow().getDecorView();
        final View contentView = findViewById(android.R.id.content);
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(getGlobalLayoutListener(decorView, contentView));

        // Circle indicator, aligned to the right of the banner.
        banner_view.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner_view.setIndicatorGravity(BannerConfig.RIGHT);


    }

    /**
     * Builds the listener that pads the content view's bottom by the height that the visible frame
     * lacks against the full display height. Example: heightPixels 1920 and a visible bottom of
     * 1100 give a diff of 820 and a bottom padding of 820; when the bottom returns to 1920 the
     * diff is 0 and the padding is reset. Padding is set only when it changes, and each call also
     * sets left, top and right padding to 0.
     */
    @NonNull
    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View decorView, final View contentView) {
        return new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                int height = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
                int diff = height - r.bottom;
                if (diff != 0) {
                    if (contentView.getPaddingBottom() != diff) {
                        contentView.setPadding(0, 0, 0, diff);
                    }
                } else {
                    if (contentView.getPaddingBottom() != 0) {
                        contentView.setPadding(0, 0, 0, 0);
                    }
                }
            }
        };
    }

    /**
     * Creates the player bound to this activity. Completion and info events do nothing, an error
     * shows a short toast, and video is scaled to fill the parent.
     */
    private void initVideo() {
        player = new GiraffePlayer(this);
        player.onComplete(new Runnable() {
            @Override
            public void run() {

            }
        }).onInfo(new GiraffePlayer.OnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                switch (what) {
                    default:
                        return;
                }
            }
        }).onError(new GiraffePlayer.OnErrorListener() {
            @Override
            public void onError(int what, int extra) {
                Toast.makeText(DongTDetailActivity.this.getApplicationContext(), "video play error", Toast.LENGTH_SHORT).show();
            }
        });
        player.setScaleType("fillParent");
    }

    /**
     * Gives rlTop new layout params: full width, 50dp high, with a top margin equal to the status
     * bar height. Example: a 72px status bar gives a 72px top margin above the 50dp bar.
     */
    private void initTopPadd() {
        int statusBarHeight = QMUIStatusBarHelper.getStatusbarHeight(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                QMUIDisplayHelper.dpToPx(50));
        params.setMargins(0, statusBarHeight, 0, 0);
        rlTop.setLayoutParams(params);
    }

    /**
     * ButterKnife routes taps on these five views here.
     */
    @OnClick({R.id.tvSend, R.id.llLike, R.id.ivMore, R.id.ivBack, R.id.app_video_fullscreen})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivMore:
                // Nothing to manage or report before the post has loaded.
                if (dtDetailBean == null) {
                    break;
                }
                // The post's owner gets the manage dialog; anyone else gets the report dialog.
                if ("1".equals(dtDetailBean.getIs_owner())) {
                    final MineDtDialog mineDtDialog = new MineDtDialog(getContext());
                    mineDtDialog.show();
                    // The label offers the opposite of the current state, so an open post ("1")
                    // shows the close action.
                    if ("1".equals(dtDetailBean.getNews_info().getNews_cmt_enable())) {
                        mineDtDialog.setCommentBtn("关闭评论");
                    } else {
                        mineDtDialog.setCommentBtn("开启评论");
                    }
                    mineDtDialog.setBottomClickInterface(new BottomListDialog.BottomClickInterface() {
                        @Override
                        public void onItemClick(int position) {
                            // A new loading dialog is made for each menu tap and given to that
                            // item's request callback.
                            final CommonLoadingDialog commonLoadingDialog = new CommonLoadingDialog(getContext());
                            switch (position) {
                                case 0:// 置顶
                                    // Pins the post and only shows the server message; the detail
                                    // is not re-fetched.
                                    KpRequest.zhiding(dtDetailBean.getNews_info().getNews_id(), new ResultCallBack<ResultBean<Object>>(getContext(), commonLoadingDialog) {
                                        @Override
                                        public void onSuccess(ResultBean<Object> data) {
                                            if (HttpResultHandler.handler(getContext(), data)) {
                                                MyToastUtils.showSuccessToast(data.getMsg());
                                            }

                                        }

                                    });
                                    break;
                                case 1:// 修改
                                    // Opens the publish screen with the post's NewsInfoBean as a
                                    // parcelable; the onResume that follows the return re-fetches
                                    // the detail.
                                    ARouter.getInstance().build("/project/fabu").withParcelable("newsInfoBean", dtDetailBean.getNews_info()).navigation();
                                    break;
                                case 2:// 评论开关
                                    // Sends the opposite of the current switch; on success the new
                                    // value is written into dtDetailBean and the input bar is
                                    // shown or hidden without re-fetching the detail.
                                    if ("1".equals(dtDetailBean.getNews_info().getNews_cmt_enable())) {
                                        newsCmtEnable = "0";
                                    } else {
                                        newsCmtEnable = "1";
                                    }
                                    KpRequest.setCommentStatus(dtDetailBean.getNews_info().getNews_id(), newsCmtEnable, new ResultCallBack<ResultBean<Object>>(getContext(), commonLoadingDialog) {
                                        @Override
                                        public void onSuccess(ResultBean<Object> data) {
                                            if (HttpResultHandler.handler(getContext(), data)) {
                                                MyToastUtils.showSuccessToast(data.getMsg());
                                                dtDetailBean.getNews_info().setNews_cmt_enable(newsCmtEnable);
                                                if ("1".equals(newsCmtEnable)) {
                                                    llMessage.setVisibility(View.VISIBLE);
                                                } else {
                                                    llMessage.setVisibility(View.GONE);
                                                }

                                            }
                                        }

                                    });
                                    break;
                                case 3:// 删除
                                    // Deletion waits for the confirm dialog; on success
                                    // DongtUpdateEvent goes out on the default EventBus before the
                                    // screen finishes.
                                    final CommCenterTwoDialog commCenterTwoDialog = new CommCenterTwoDialog(getContext());
                                    commCenterTwoDialog.setTvTitle("提示");
                                    commCenterTwoDialog.setMessageContent("您是否确认删除此动态，删\n除后不可恢复");
                                    commCenterTwoDialog.show();
                                    commCenterTwoDialog.setOnSureClickInterface(new BaseBottomDialog.OnSureClickInterface() {
                                        @Override
                                        public void onSureListener(Object content) {
                                            KpRequest.deleteDt(dtDetailBean.getNews_info().getNews_id(), new ResultCallBack<ResultBean<Object>>(getContext(), commonLoadingDialog) {
                                                @Override
                                                public void onSuccess(ResultBean<Object> data) {
                                                    if (HttpResultHandler.handler(getContext(), data)) {
                                                        MyToastUtils.showSuccessToast(data.getMsg());
                                                        EventBus.getDefault().post(new DongtUpdateEvent());
                                                        finish();
                                                    }
                                                }

                                            });

                                        }
                                    });
                                    break;
                            }
                        }
                    });


                } else {
                    final JuBaoOtherDialog juBaoOtherDialog = new JuBaoOtherDialog(getContext());
                    juBaoOtherDialog.show();
                    // Each item of the report dialog opens the report screen for the post's
                    // author; the tapped position is not used.
                    juBaoOtherDialog.setBottomClickInterface(new BottomListDialog.BottomClickInterface() {
                        @Override
                        public void onItemClick(int position) {
                            ARouter.getInstance().build("/project/jubao").withString("userId", userBean.getUser_id()).navigation();
                        }
                    });

                }
                break;
            case R.id.tvSend:
                // The text is trimmed and a blank one only shows a warning. With no comment chosen
                // it is posted as a new comment; otherwise as a reply to that comment and its
                // author, with "0" as the parent id.
                String message = etMessage.getText().toString().trim();
                if (TextUtils.isEmpty(message)) {
                    MyToastUtils.showWarnToast("请输入评论内容");
                } else {
                    if (commentBean == null) {
                        addComment(message);
                    } else {
                        addReply(commentBean.getCmt_id(), commentBean.getUser_id(), "0", message);
                    }
                }
                break;
            case R.id.llLike:
                if (dtDetailBean == null) {
                    break;
                }
                // An is_like of "1" means the viewer already likes the post, so the tap removes
                // the like; both paths then re-fetch the detail to update the icon and count.
                if ("1".equals(dtDetailBean.getIs_like())) {
                    deleteLike(cmt_news_id);
                } else {
                    addLike(cmt_news_id);
                }

                break;

            case R.id.ivBack:
                finish();
                break;
            case R.id.app_video_fullscreen:
                // Opens the full-screen video screen with the post's path string as the video url.
                ARouter.getInstance().build("/project/video_all").withString("video_url", "" + dtDetailBean.getNews_info().getNews_paths()).navigation();
                break;


        }


    }

    // 获取评论列表
    private void getCommentList() {
        // Requests 10 comments per page for currentPage. Once refreshLayout is confirmed non-null,
        // both spinners stop whatever the result. Page 1 replaces datas, and a null page leaves it
        // empty. Later pages are appended, or, when null or empty, turn off load-more until the
        // next refresh; currentPage keeps the empty page's number. Example: if page 3 comes back
        // empty, currentPage stays 3 and no items are added.
        KpRequest.getCommentList(cmt_news_id, 10, currentPage, new ResultCallBack<ResultBean<List<CommentBean>>>() {
            @Override
            public void onSuccess(ResultBean<List<CommentBean>> data) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (HttpResultHandler.handler(getContext(), data)) {
                        List<CommentBean> pageItems = data.getData();
                        if (currentPage == 1) {
                            datas.clear();
                            if (pageItems != null) {
                                datas.addAll(pageItems);
                            }
                            adapter.setNewData(datas);
                        } else {
                            if (pageItems == null || pageItems.size() == 0) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                datas.addAll(pageItems);
                                adapter.setNewData(datas);
                            }
                        }
                    }
                }

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        getDtDetail();
        if (player != null) player.onResume();

    }

    private void getDtDetail() {

        // On a handled response, userBean and dtDetailBean are replaced before the view null
        // check, so click handlers see the new data even when the header is not redrawn. The
        // header, comment bar, like state and media are then rebuilt from the response.
        KpRequest.getDtDetail(cmt_news_id, new ResultCallBack<ResultBean<DtDetailBean>>() {
            @Override
            public void onSuccess(ResultBean<DtDetailBean> data) {
                if (HttpResultHandler.handler(getContext(), data)) {
                    userBean = data.getData().getAuthor_info();
                    dtDetailBean = data.getData();
                    // 防止空指针
                    if (llMessage == null || ivHead == null || tvRealName == null || tvKpId == null || tvNewsTitle == null || tvNewsContent == null ||
                            tvAttention == null || tvCreateTime == null || tvLocationAddress == null || tvCommentNum == null || tvLikeNum == null ||
                            ivLike == null || banner_view == null || ivVideo == null || rlVideo == null) {
                        return;
                    }
                    // The sex icon is hidden when the author's sex is empty; as in the rows, only
                    // "男" picks the first icon.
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
                    // The post's comment switch decides whether the input bar is shown.
                    newsCmtEnable = dtDetailBean.getNews_info().getNews_cmt_enable();
                    if ("1".equals(newsCmtEnable)) {
                        llMessage.setVisibility(View.VISIBLE);
                    } else {
                        llMessage.setVisibility(View.GONE);
                    }
                    MyImageUtils.setHeadImage(ivHead, "" + userBean.getAvatar());

                    // An author whose real_name equals this fixed name gets only a name label: the
                    // id, follow button and user line are hidden. Any other author gets the "name
                    // | job | age" line and their id.
                    if ("靠谱相亲官方".equals(userBean.getReal_name())) {
                        tvKpId.setVisibility(View.GONE);
                        tvRealName.setText(FriendsUtil.getName(userBean.getReal_name()));
                        tvAttention.setVisibility(View.GONE);
                        llUser.setVisibility(View.GONE);
                        tvGuanFName.setVisibility(View.VISIBLE);
                        tvGuanFName.setText("靠谱相亲官方");
                    } else {
                        tvKpId.setVisibility(View.VISIBLE);
                        tvKpId.setText("靠谱ID：" + userBean.getCode());
                        tvRealName.setText(FriendsUtil.getName(userBean.getReal_name()) + " | " + userBean.getJob() + " | " + userBean.getAge());
                        tvAttention.setVisibility(View.VISIBLE);
                        llUser.setVisibility(View.VISIBLE);
                        tvGuanFName.setVisibility(View.GONE);
                    }

                    NewsInfoBean newsInfoBean = data.getData().getNews_info();
                    if (TextUtils.isEmpty(newsInfoBean.getNews_title())) {
                        tvNewsTitle.setVisibility(View.GONE);
                    } else {
                        tvNewsTitle.setVisibility(View.VISIBLE);
                        tvNewsTitle.setText(newsInfoBean.getNews_title());
                    }

                    if (TextUtils.isEmpty(newsInfoBean.getNews_content())) {
                        tvNewsContent.setVisibility(View.GONE);
                    } else {
                        tvNewsContent.setVisibility(View.VISIBLE);
                        tvNewsContent.setText(newsInfoBean.getNews_content());
                    }
                    // The follow button stays hidden for the post's owner and for the fixed-name
                    // author; otherwise its text follows is_attention, "1" meaning already
                    // followed.
                    if ("1".equals(data.getData().getIs_owner())) {// 是自己
                        tvAttention.setVisibility(View.GONE);
                    } else {
                        if (!"靠谱相亲官方".equals(userBean.getReal_name())) {
                            tvAttention.setVisibility(View.VISIBLE);
                            if ("1".equals(userBean.getIs_attention())) {
                                tvAttention.setText("已关注");
                            } else {
                                tvAttention.setText("关注");
                            }
                        }
                    }
                    // The listener is set again on each load and reads userBean when tapped, so it
                    // uses the newest author data.
                    tvAttention.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("1".equals(userBean.getIs_attention())) {
                                cancelAttention(userBean.getUser_id());
                            } else {
                                addAttention(userBean.getUser_id());
                            }

                        }
                    });
                    tvCreateTime.setText(newsInfoBean.getNews_ctime());
                    // 定位地址
                    tvLocationAddress.setText(newsInfoBean.getNews_place());
                    // The label is fixed text; no comment count is shown.
                    tvCommentNum.setText("评论");
                    tvLikeNum.setText(newsInfoBean.getNews_like_counts());
                    if ("1".equals(data.getData().getIs_like())) {
                        ivLike.setImageResource(R.mipmap.icon_attention_yes);
                    } else {
                        ivLike.setImageResource(R.mipmap.icon_attention_no);
                    }
                    // news_paths is split on commas into the image list. Example: "a.jpg,b.jpg,"
                    // gives two entries, because String.split drops trailing empty strings.
                    String[] paths = newsInfoBean.getNews_paths().split(",");
                    final List<String> images = new ArrayList<>();
                    if (paths != null && paths.length > 0) {
                        for (int i = 0; i < paths.length; i++) {
                            images.add(paths[i]);
                        }
                    }
                    // Type "1" shows the image banner and hides the video box; any other type
                    // shows the video box and plays the path.
                    if ("1".equals(newsInfoBean.getNews_type())) {// 图文动态
                        banner_view.setVisibility(View.VISIBLE);
                        ivVideo.setVisibility(View.GONE);
                        // Advances every 5000 ms; a tap opens ImageListActivity with every path
                        // and the tapped position, without a transition animation.
                        banner_view.setImageLoader(new FabBannerImageLoader()).setImages(images).setDelayTime(5000).
                                setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(int position) {
                                        List<String> imageUrls = new ArrayList<>();
                                        for (int i = 0; i < images.size(); i++) {
                                            imageUrls.add("" + images.get(i));
                                        }
                                        Intent intent = new Intent(getContext(), ImageListActivity.class);
                                        intent.putStringArrayListExtra("iamge_list", (ArrayList<String>) imageUrls);
                                        intent.putExtra("image_position", position);
                                        startActivity(intent);
                                        // 取消页面跳转动画
                                        overridePendingTransition(0, 0);
                                    }
                                }).start().startAutoPlay();
                        rlVideo.setVisibility(View.GONE);
                    } else {// 视频
                        rlVideo.setVisibility(View.VISIBLE);
                        ivVideo.setVisibility(View.GONE);
                        banner_view.setVisibility(View.GONE);
                        // Played when the video changes, not again on each refresh.
                        if (!("" + newsInfoBean.getNews_paths()).equals(playedPath)) {
                            playedPath = "" + newsInfoBean.getNews_paths();
                            player.play(playedPath);
                        }
                        MyImageUtils.setBigImage(ivVideo, "" + newsInfoBean.getNews_thumbnail());
                    }

                }
            }


        });
    }

    // 添加评论
    private void addComment(String commentContent) {
        // On success the input is cleared and both page 1 of the comments and the detail are
        // reloaded. This path runs only while commentBean is null.
        final CommonLoadingDialog commonLoadingDialog = new CommonLoadingDialog(getContext());
        KpRequest.addComment(cmt_news_id, commentContent, new ResultCallBack<ResultBean<Object>>(this, commonLoadingDialog) {
            @Override
            public void onSuccess(ResultBean<Object> data) {
                if (HttpResultHandler.handler(getContext(), data)) {
                    MyToastUtils.showSuccessToast(data.getMsg());
                    etMessage.setText("");
                    currentPage = 1;
                    refreshLayout.setNoMoreData(false);
                    getCommentList();
                    getDtDetail();
                }

            }

        });

    }

    // 评论回复
    private void addReply(String reply_cmt_id, String reply_to_user_id, String reply_pid, String reply_content) {
        // The input is cleared whatever the result, and the chosen comment and hint are reset on
        // both paths, so the next send is a new comment. Only success reloads page 1, and the
        // detail is not re-fetched.
        KpRequest.addReply(reply_cmt_id, cmt_news_id, reply_to_user_id, reply_pid, reply_content, new ResultCallBack<ResultBean<Object>>() {
            @Override
            public void onSuccess(ResultBean<Object> data) {
                etMessage.setText("");
                if (HttpResultHandler.handler(getContext(), data)) {
                    commentBean = null;
                    etMessage.setHint("说点什么吧");
                    MyToastUtils.showSuccessToast(data.getMsg());
                    currentPage = 1;
                    refreshLayout.setNoMoreData(false);
                    getCommentList();
                } else {
                    commentBean = null;
                    etMessage.setHint("说点什么吧");
                }
            }

        });
    }

    // 添加关注
    private void addAttention(String userId) {
        final CommonLoadingDialog commonLoadingDialog = new CommonLoadingDialog(this);
        // On success it posts DongtUpdateEvent, marks the author followed in userBean and shows a
        // confirmation dialog; confirming it sets the button to the text getDtDetail uses for a
        // followed author.
        KpRequest.addAttention(userId, new ResultCallBack<ResultBean<Object>>(this, commonLoadingDialog) {
            @Override
            public void onSuccess(ResultBean<Object> data) {
                if (HttpResultHandler.handler(getContext(), data)) {
                    EventBus.getDefault().post(new DongtUpdateEvent());
                    tvAttention.setText("取消关注");
                    userBean.setIs_attention("1");

                    final CommonCenterDialog commonCenterDialog = new CommonCenterDialog(getContext());
                    commonCenterDialog.setTvTitle("关注");
                    commonCenterDialog.setMessageContent("您成功关注对方");
                    commonCenterDialog.setDes("“我的”-“我的关注”可查看已关注的人");
                    commonCenterDialog.show();
                    commonCenterDialog.setOnSureClickInterface(new BaseBottomDialog.OnSureClickInterface() {
                        @Override
                        public void onSureListener(Object content) {
                            tvAttention.setText("已关注");
                            userBean.setIs_attention("1");
                        }
                    });

                }

            }

        });
    }

    // 取消关注
    private void cancelAttention(String userId) {
        final CommonLoadingDialog commonLoadingDialog = new CommonLoadingDialog(this);
        // On success it posts DongtUpdateEvent, shows the server message and marks the author
        // unfollowed both on the button and in userBean, so the next tap follows again.
        KpRequest.cancelAttention(userId, new ResultCallBack<ResultBean<Object>>(this, commonLoadingDialog) {
            @Override
            public void onSuccess(ResultBean<Object> data) {
                if (HttpResultHandler.handler(getContext(), data)) {
                    EventBus.getDefault().post(new DongtUpdateEvent());
                    MyToastUtils.showSuccessToast(data.getMsg());
                    tvAttention.setText("关注");
                    userBean.setIs_attention("0");
                }

            }

        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player is paused with the activity and released when it is destroyed.
        if (player != null) player.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) player.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        if (player != null) {
            player.onConfigurationChanged(newConfig);
        }

        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
        newsCmtEnable = dtDetailBean.getNews_info().getNews_cmt_enable();
        int ori = mConfiguration.orientation; //获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            llMessage.setVisibility(View.GONE);
            ivBack.setVisibility(View.GONE);
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            ivBack.setVisibility(View.VISIBLE);
            if ("1".equals(newsCmtEnable)) {
                llMessage.setVisibility(View.VISIBLE);
            } else {
                llMessage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The player handles the press first; only when it returns false, or there is no player,
        // does default handling run.
        if (player == null || !player.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * 点赞
     */
    private void addLike(String newsId) {
        // Adds a like to the post; on success the detail is re-fetched to redraw the like icon and
        // count.
        CommonLoadingDialog commonLoadingDialog = new CommonLoadingDialog(getContext());
        KpRequest.addLike(newsId, new ResultCallBack<ResultBean<Object>>(getContext(), commonLoadingDialog) {
            @Override
            public void onSuccess(ResultBean<Object> data) {
                if (HttpResultHandler.handler(getContext(), data)) {
                    getDtDetail();
                }
            }
        });
    }

    /**
     * 取消点赞
     */
    private void deleteLike(String newsId) {
        // Removes the like; on success the detail is re-fetched the same way.
        CommonLoadingDialog commonLoadingDialog = new CommonLoadingDialog(getContext());
        KpRequest.deleteLike(newsId, new ResultCallBack<ResultBean<Object>>(getContext(), commonLoadingDialog) {
            @Override
            public void onSuccess(ResultBean<Object> data) {
                if (HttpResultHandler.handler(getContext(), data)) {
                    getDtDetail();
                }
            }
        });
    }

    /**
     * Pager adapter whose pages each show one image path from the list it is given; the list is
     * kept as passed, not copied.
     */
    class MyPagerAdapter extends PagerAdapter {

        private List<String> images;

        public MyPagerAdapter(List<String> images) {
            this.images = images;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key is the view that instantiateItem returns, so they are compared by
            // identity.
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page's view that instantiateItem added.
            container.removeView((View) object);
        }

        // 数据刷新时重建所有页面
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // Inflates one page, loads its image, and adds the page to the container before
            // returning it as the key.
            View view = View.inflate(getContext(), R.layout.layout_image_item, null);
            ImageView photoView = view.findViewById(R.id.iv);
            MyImageUtils.setBigImage(photoView, "" + images.get(position));
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap opens ImageListActivity at this position, with every path prefixed by
                    // a fixed base address.
                    List<String> imageUrls = new ArrayList<>();
                    for (int i = 0; i < images.size(); i++) {
                        imageUrls.add("http://app.example/" + images.get(i));
                    }
                    Intent intent = new Intent(getContext(), ImageListActivity.class);
                    intent.putStringArrayListExtra("iamge_list", (ArrayList<String>) imageUrls);
                    intent.putExtra("image_position", position);
                    startActivity(intent);
                    // 取消页面跳转动画
                    overridePendingTransition(0, 0);
                }
            });
            container.addView(view);
            return view;
        }
    }

}
