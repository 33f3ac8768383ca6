/*
 * Shows a two-column staggered grid of topic news cards, loaded 10 per page into `datas`, which is
 * the same list the adapter displays. Pull-to-refresh and a `DongtUpdateEvent` both reset
 * `currentPage` to 1 and reload; load-more moves to the next page. Tapping the like icon on a card
 * calls `addLike` or `deleteLike`. On success, these flip `is_like` on every matching item and
 * redraw. `init` registers the fragment with EventBus and `onDestroy` unregisters it, so the two
 * must stay paired.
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
import com.cyrirex.makefriends.ui.MainActivity;
import com.cyrirex.makefriends.utils.FriendsUtil;
import com.cyrirex.makefriends.utils.MyImageUtils;
import com.cyrirex.makefriends.utils.StaggeredDividerItemDecoration;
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
 * 关注
 */

public class AttentionFragment extends BaseFragment {

    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    /**
     * Adapter's backing list: every `setNewData` call hands this same instance back, so changes
     * here are what the grid shows.
     */
    private List<TopicNewsBean> datas = new ArrayList<>();
    private BaseQuickAdapter<TopicNewsBean, BaseViewHolder> adapter;
    /**
     * 1-based page index sent with each list request; load-more raises it before the request and a
     * failed load-more lowers it again.
     */
    private int currentPage = 1;
    private boolean isItemDeleted = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tuijian;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Needed so `onEvent` receives `DongtUpdateEvent`; without the matching unregister in
        // `onDestroy` the bus would keep a reference to this fragment and keep calling it.
        EventBus.getDefault().register(this);
        // Two vertical columns; cards of different heights are placed into whichever column the
        // layout manager picks.
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        //防止item 交换位置
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rcv.setLayoutManager(layoutManager);
        //添加分割线
        rcv.addItemDecoration(new StaggeredDividerItemDecoration(getContext(), 10));
        rcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Makes the layout manager recompute which column each item belongs to, so columns
                // are re-laid out after scrolling stops.
                layoutManager.invalidateSpanAssignments();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isItemDeleted) {
                    StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                    int[] firstVisibleItem = null;
                    firstVisibleItem = layoutManager.findFirstVisibleItemPositions(firstVisibleItem);
                    if (firstVisibleItem != null) {
                        if (firstVisibleItem[0] == 0) {
                            if (adapter != null) {
                                isItemDeleted = false;
                                adapter.notifyDataSetChanged();
                            }
                        }

                    }
                }
            }
        });
        // Binds one card: any `news_type` other than "1", including null, shows the video marker;
        // an empty title or content hides its text view instead of leaving a blank line.
        adapter = new BaseQuickAdapter<TopicNewsBean, BaseViewHolder>(R.layout.layout_topic_content_item, datas) {
            @Override
            protected void convert(BaseViewHolder helper, final TopicNewsBean item) {
                if ("1".equals(item.getNews_type())) {
                    helper.getView(R.id.ivVideo).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.ivVideo).setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.tvTopicName, item.getNews_title());
                helper.setText(R.id.tvTopicContent, item.getNews_content());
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
                // String concatenation turns a null thumbnail or avatar into the text "null"
                // rather than passing null to the image loader.
                MyImageUtils.setBigImage(roundCornerImageView, item.getNews_thumbnail() + "");
                QMUIRadiusImageView ivHead = helper.getView(R.id.ivHead);
                MyImageUtils.setHeadImage(ivHead, item.getAvatar() + "");
                helper.setText(R.id.tvName, FriendsUtil.getName(item.getReal_name()));
                ImageView ivAttention = helper.getView(R.id.ivAttention);
                // Only the exact value "1" counts as liked; any other value shows the not-liked
                // icon.
                if ("1".equals(item.getIs_like())) {
                    ivAttention.setImageResource(R.mipmap.icon_attention_yes);
                } else {
                    ivAttention.setImageResource(R.mipmap.icon_attention_no);
                }

                helper.getView(R.id.ivAttention).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // `is_like` is read at tap time, not bind time, so after a successful
                        // `addLike` the next tap on the same card calls `deleteLike`.
                        if ("1".equals(item.getIs_like())) {
                            deleteLike(item.getNews_id());
                        } else {
                            addLike(item.getNews_id());
                        }
                    }
                });
            }
        };

        // Shown by the adapter whenever `datas` is empty, e.g. when page 1 comes back with no
        // items.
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
                // Re-enables load-more, which `finishLoadMoreWithNoMoreData` turns off once a
                // later page comes back empty.
                refreshLayout.setNoMoreData(false);
                getTopicNewsList();
            }
        });
        rcv.setAdapter(adapter);
        getTopicNewsList();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // `position` indexes `datas` directly because it is the adapter's own list; the
                // card's `news_id` is the only value handed to the detail route.
                ARouter.getInstance().build("/project/dongtai_detail").withString("news_id", datas.get(position).getNews_id()).navigation();
            }
        });
    }


    private void getTopicNewsList() {
        // Page size 10 and the current page are sent with the city held in
        // `MainActivity.cityName`; the remaining filter arguments are passed as empty strings.
        KpRequest.getTopicNewsList(10, currentPage, "1", "", "", "", MainActivity.cityName, "", new ResultCallBack<ResultBean<List<TopicNewsBean>>>() {
            @Override
            public void onSuccess(ResultBean<List<TopicNewsBean>> result) {
                // Both spinners are stopped before the result is checked, so a failed request
                // still ends whichever gesture started it.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (HttpResultHandler.handler(getContext(), result)) {
                    List<TopicNewsBean> pageItems = result.getData();
                    // Page 1 replaces the list. For example, a refresh returning 10 items leaves
                    // `datas` at 10, while a null page leaves it empty. Later pages append: page 2
                    // with 10 items makes 20, and an empty or null page 2 marks the list as having
                    // no more data.
                    if (currentPage == 1) {
                        datas.clear();
                        if (pageItems != null) {
                            datas.addAll(pageItems);
                        }
                        adapter.setNewData(datas);
                    } else {
                        if (pageItems != null && pageItems.size() != 0) {
                            datas.addAll(pageItems);
                            adapter.setNewData(datas);
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();

                        }
                    }
                } else if (currentPage > 1) {
                    // The next load-more asks for the page that failed again.
                    currentPage--;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void addLike(final String newsId) {
        CommonLoadingDialog commonLoadingDialog = new CommonLoadingDialog(getContext());

        KpRequest.addLike(newsId, new ResultCallBack<ResultBean<Object>>(getContext(), commonLoadingDialog) {
            @Override
            public void onSuccess(ResultBean<Object> result) {
                if (HttpResultHandler.handler(getContext(), result)) {
                    // Every item with a matching id is updated, not just the first, and the whole
                    // list is re-set so each card's icon is rebound.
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
        // The dialog goes to the callback together with the context; the list is only changed when
        // `HttpResultHandler` accepts the result.
        CommonLoadingDialog commonLoadingDialog = new CommonLoadingDialog(getContext());


        KpRequest.deleteLike(newsId, new ResultCallBack<ResultBean<Object>>(getContext(), commonLoadingDialog) {
            @Override
            public void onSuccess(ResultBean<Object> result) {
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DongtUpdateEvent event) {
        // Same reset as a pull-to-refresh, but the refresh header is not animated, only the list
        // is reloaded from page 1.
        currentPage = 1;
        refreshLayout.setNoMoreData(false);
        getTopicNewsList();
    }
}
