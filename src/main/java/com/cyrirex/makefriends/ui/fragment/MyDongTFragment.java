/*
 * Shows a paged list of posts in a two-column staggered grid, with pull-to-refresh, load-more and
 * a like toggle on each card. Every loading path goes through getTopicNewsList: the first load in
 * init, pull-to-refresh, load-more and a DongtUpdateEvent from EventBus. That method reads and
 * adjusts the shared currentPage and fills the shared datas list the adapter shows. Like and
 * unlike requests mark the matching entries in datas and redraw them. Tapping a card opens the
 * detail route, and the add button offers a video or image choice that opens the publish route.
 */
package com.cyrirex.makefriends.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.base.BaseFragment;
import com.cyrirex.makefriends.entity.ResultBean;
import com.cyrirex.makefriends.entity.TopicNewsBean;
import com.cyrirex.makefriends.event.DongtUpdateEvent;
import com.cyrirex.makefriends.http.KpRequest;
import com.cyrirex.makefriends.http.callback.ResultCallBack;
import com.cyrirex.makefriends.http.utils.HttpResultHandler;
import com.cyrirex.makefriends.utils.FriendsUtil;
import com.cyrirex.makefriends.utils.MyImageUtils;
import com.cyrirex.makefriends.utils.StaggeredDividerItemDecoration;
import com.cyrirex.makefriends.view.dialog.BottomListDialog;
import com.me.commlib.view.RoundCornerImageView;
import com.me.commlib.view.dialog.CommonLoadingDialog;
import com.me.commlib.view.refresh.SmartRefreshLayout;
import com.me.commlib.view.refresh.api.RefreshLayout;
import com.me.commlib.view.refresh.listener.OnRefreshLoadMoreListener;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的动态
 */

public class MyDongTFragment extends BaseFragment {

    /**
     * The layout from getLayoutId must contain views with the ids rcv, refreshLayout and ivAdd,
     * which these bindings and the click binding below look up.
     */
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter<TopicNewsBean, BaseViewHolder> adapter;

    /**
     * The adapter is built over this one list. It is cleared and appended to in place, and each
     * change is followed by setNewData so the grid redraws.
     */
    private List<TopicNewsBean> datas = new ArrayList<>();
    /**
     * Pages count from 1. Load-more raises this before a request, and a failed request lowers it
     * again, so it names the page most recently asked for.
     */
    private int currentPage = 1;
    /**
     * Read and cleared by the scroll listener below, which redraws the whole grid once the list is
     * back at its top.
     */
    private boolean isItemDeleted = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tuijian;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Paired with the unregistration in onDestroy. EventBus rejects a second registration of
        // the same subscriber, so init must not run twice without onDestroy in between.
        EventBus.getDefault().register(this);

        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE the manager does not move items between columns by itself. The
        // scroll listener therefore asks it to recompute span assignments on each scroll state
        // change.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rcv.setLayoutManager(layoutManager);
        StaggeredDividerItemDecoration divider = new StaggeredDividerItemDecoration(getContext(), 10);
        rcv.addItemDecoration(divider);

        rcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                layoutManager.invalidateSpanAssignments();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //有条目被删除且已滚动到顶部时，刷新整个列表
                if (isItemDeleted) {
                    StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                    int[] firstVisibleItem = null;
                    // Passing null lets the manager allocate one entry per column. Entry 0 is the
                    // first visible position of the first column, and only 0 counts as being at
                    // the top.
                    firstVisibleItem = manager.findFirstVisibleItemPositions(firstVisibleItem);
                    if (firstVisibleItem == null || firstVisibleItem[0] != 0) {
                        return;
                    }
                    if (adapter != null) {
                        // The flag is cleared before redrawing, so the full refresh happens once
                        // rather than on every later scroll event.
                        isItemDeleted = false;
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

        adapter = new BaseQuickAdapter<TopicNewsBean, BaseViewHolder>(R.layout.layout_topic_content_item, datas) {
            @Override
            protected void convert(BaseViewHolder helper, final TopicNewsBean item) {

                // Only a news_type of exactly "1" hides the video marker; any other value, null
                // included, shows it.
                if ("1".equals(item.getNews_type())) {
                    helper.getView(R.id.ivVideo).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.ivVideo).setVisibility(View.VISIBLE);
                }

                helper.setText(R.id.tvTopicName, item.getNews_title());
                helper.setText(R.id.tvTopicContent, item.getNews_content());

                // TextUtils.isEmpty treats null and "" alike, so a missing title or content hides
                // its text view entirely.
                if (TextUtils.isEmpty(item.getNews_title())) {
                    helper.getView(R.id.tvTopicName).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tvTopicName).setVisibility(View.VISIBLE);
                }

                if (TextUtils.isEmpty(item.getNews_content())) {
                    helper.getView(R.id.tvTopicContent).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tvTopicContent).setVisibility(View.VISIBLE);
                }

                QMUIRoundLinearLayout view = helper.getView(R.id.llView);

                RoundCornerImageView roundCornerImageView = helper.getView(R.id.ivImage);
                // A missing or unreadable width or height leaves the image at its own measure.
                roundCornerImageView.setInitSize(item.getNews_thumbnail_w(), item.getNews_thumbnail_h());
                MyImageUtils.setBigImage(roundCornerImageView, item.getNews_thumbnail() + "");

                QMUIRadiusImageView ivHead = helper.getView(R.id.ivHead);
                MyImageUtils.setHeadImage(ivHead, item.getAvatar() + "");
                helper.setText(R.id.tvName, FriendsUtil.getName(item.getReal_name()));

                ImageView ivAttention = helper.getView(R.id.ivAttention);
                if ("1".equals(item.getIs_like())) {
                    ivAttention.setImageResource(R.mipmap.icon_attention_yes);
                } else {
                    ivAttention.setImageResource(R.mipmap.icon_attention_no);
                }
                helper.getView(R.id.ivAttention).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The like state is read at tap time, not bind time, so once a toggle
                        // succeeds the next tap goes the other way.
                        if ("1".equals(item.getIs_like())) {
                            deleteLike(item.getNews_id());
                        } else {
                            addLike(item.getNews_id());
                        }
                    }
                });
            }
        };
        // The adapter shows layout_no_data whenever it holds no items, for example after page one
        // comes back empty.
        View emptyView = View.inflate(getContext(), R.layout.layout_no_data, null);
        adapter.setEmptyView(emptyView);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                currentPage++;
                getTopicNewsList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage = 1;
                // Turns load-more back on after an empty page had switched it off.
                refreshLayout.setNoMoreData(false);//恢复上拉状态
                getTopicNewsList();
            }
        });

        rcv.setAdapter(adapter);

        getTopicNewsList();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes datas directly, because no header is added and datas is the
                // list the adapter shows.
                ARouter.getInstance().build("/project/dongtai_detail")
                        .withString("news_id", datas.get(position).getNews_id())
                        .navigation();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it touches refreshLayout. It restarts from page one like a
     * pull-to-refresh, but without the refresh indicator.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DongtUpdateEvent event) {
        currentPage = 1;
        refreshLayout.setNoMoreData(false);//恢复上拉状态
        getTopicNewsList();
    }

    private void getTopicNewsList() {
        // Remembers which page this request asked for, since currentPage can change before the
        // answer arrives. For example, a load-more asks for 3, a refresh then sets currentPage to
        // 1, and the check below compares 3 with 1.
        final int page = currentPage;
        KpRequest.getUserDtList(10, currentPage, "1", "", new ResultCallBack<ResultBean<List<TopicNewsBean>>>() {
            @Override
            public void onSuccess(ResultBean<List<TopicNewsBean>> result) {
                // Both indicators stop on every answer, including one that is dropped.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A page answered after the list started again from page one is dropped.
                if (page != currentPage) {
                    return;
                }
                if (HttpResultHandler.handler(getContext(), result)) {

                    List<TopicNewsBean> pageItems = result.getData();

                    // Page one replaces the whole list even when it holds no items, which leaves
                    // the empty view showing. Page one never sets the no-more-data state.
                    if (currentPage == 1) {
                        datas.clear();
                        if (pageItems != null) {
                            datas.addAll(pageItems);
                        }
                        adapter.setNewData(datas);
                        return;
                    }

                    // An empty later page switches load-more off until a refresh or update event
                    // clears it, and currentPage keeps that page's number.
                    if (pageItems == null || pageItems.size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        return;
                    }

                    // Otherwise the items are appended; with full pages, page 2 adds entries 11 to
                    // 20.
                    datas.addAll(pageItems);
                    adapter.setNewData(datas);
                } else if (currentPage > 1) {
                    // The next load-more asks for the page that failed again.
                    currentPage--;
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // Without an answer the indicators stop too, and the next load-more asks for the
                // same page again.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Page one is never lowered, so a failed first load or refresh keeps currentPage
                // at 1.
                if (currentPage > 1) {
                    currentPage--;
                }
            }
        });
    }

    @OnClick(R.id.ivAdd)
    void onClick() {
        BottomListDialog bottomListDialog = new BottomListDialog(getContext());
        // The label order fixes the positions handled below: 0 is the video entry (under 30
        // seconds) and 1 the image entry.
        bottomListDialog.setBottomText("视频(30秒内)", "图片");
        bottomListDialog.show();
        bottomListDialog.setBottomClickInterface(new BottomListDialog.BottomClickInterface() {
            @Override
            public void onItemClick(int position) {
                // Both choices open the same publish route and differ only in the is_video flag;
                // any other position does nothing.
                switch (position) {
                    case 0:
                        ARouter.getInstance().build("/project/fabu")
                                .withBoolean("is_video", true)
                                .navigation();
                        break;
                    case 1:
                        ARouter.getInstance().build("/project/fabu")
                                .withBoolean("is_video", false)
                                .navigation();
                        break;
                }
            }
        });
    }

    private void addLike(final String newsId) {
        CommonLoadingDialog commonLoadingDialog = new CommonLoadingDialog(getContext());
        KpRequest.addLike(newsId, new ResultCallBack<ResultBean<Object>>(getContext(), commonLoadingDialog) {
            @Override
            public void onSuccess(ResultBean<Object> result) {
                // The list changes only when the handler accepts the answer, so a rejected like
                // leaves the icon as it was.
                if (HttpResultHandler.handler(getContext(), result)) {

                    // Every entry with this news_id is marked, so a post loaded twice across pages
                    // shows one state.
                    for (int i = 0; i < datas.size(); i++) {
                        if (newsId.equals(datas.get(i).getNews_id())) {
                            datas.get(i).setIs_like("1");
                        }
                    }
                    adapter.setNewData(datas);
                }
            }
        });
    }

    private void deleteLike(final String newsId) {
        CommonLoadingDialog commonLoadingDialog = new CommonLoadingDialog(getContext());
        KpRequest.deleteLike(newsId, new ResultCallBack<ResultBean<Object>>(getContext(), commonLoadingDialog) {
            @Override
            public void onSuccess(ResultBean<Object> result) {
                // Mirrors addLike, setting is_like to "0" on every matching entry once the answer
                // is accepted.
                if (HttpResultHandler.handler(getContext(), result)) {

                    for (int i = 0; i < datas.size(); i++) {
                        if (newsId.equals(datas.get(i).getNews_id())) {
                            datas.get(i).setIs_like("0");
                        }
                    }
                    adapter.setNewData(datas);
                }
            }
        });
    }
}
