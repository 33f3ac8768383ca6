/*
 * Shows a two-column staggered feed of posts filtered by sex, age range and city from the
 * launching intent, plus an optional topic chosen from a side drawer. getTopicNewsList fetches 10
 * posts at a time using the shared currentPage and topicId. Pull-to-refresh and a topic pick reset
 * the page to 1 and replace the list; load-more advances the page and appends. Like and unlike
 * update every matching post after the server accepts, then rebind. The drawer's topic list is
 * fetched at start and again each time the drawer opens.
 */
package com.cyrirex.makefriends.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.base.BaseActivity;
import com.cyrirex.makefriends.entity.ResultBean;
import com.cyrirex.makefriends.entity.TopicBean;
import com.cyrirex.makefriends.entity.TopicNewsBean;
import com.cyrirex.makefriends.http.KpRequest;
import com.cyrirex.makefriends.http.callback.ResultCallBack;
import com.cyrirex.makefriends.http.utils.HttpResultHandler;
import com.cyrirex.makefriends.utils.FriendsUtil;
import com.cyrirex.makefriends.utils.MyImageUtils;
import com.cyrirex.makefriends.utils.StaggeredDividerItemDecoration;
import com.me.commlib.view.RoundCornerImageView;
import com.me.commlib.view.dialog.CommonLoadingDialog;
import com.me.commlib.view.refresh.SmartRefreshLayout;
import com.me.commlib.view.refresh.api.RefreshLayout;
import com.me.commlib.view.refresh.listener.OnRefreshLoadMoreListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果
 */
@Route(path = "/project/search_result")
public class SearchResultActivity extends BaseActivity {

    /**
     * Intent extra keys for the three filters; the values are shown in the header and sent
     * unchanged with every feed request.
     */
    public static final String SEX = "sex";
    public static final String AGE_RANGE = "age_range";
    public static final String CITY_PLACE = "city_place";

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    @BindView(R.id.rcvTopicList)
    RecyclerView rcvTopicList;
    @BindView(R.id.main_left_drawer_layout)
    RelativeLayout main_left_drawer_layout;
    @BindView(R.id.main_drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.tvTopic)
    TextView tvTopic;

    /**
     * One-based page number; page 1 replaces the list, any later page appends to it.
     */
    private int currentPage = 1;
    private BaseQuickAdapter<TopicNewsBean, BaseViewHolder> adapter;
    private List<TopicNewsBean> datas = new ArrayList<>();
    private List<TopicBean> topicDatas = new ArrayList<>();
    private BaseQuickAdapter<TopicBean, BaseViewHolder> topicAdapter;
    private String sex = "";// 全部传空
    private String age_range = "";
    /**
     * Overwritten in init by the CITY_PLACE extra, which is null when the extra is absent.
     */
    private String news_place = MainActivity.cityName;

    @Override
    public int getLayoutId() {
        return R.layout.activiyt_search_result;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initTopPadd();
        // A missing extra yields null; the header falls back to "男女不限" for sex and "全国" for city,
        // while the age label is set as given.
        sex = getIntent().getStringExtra(SEX);
        age_range = getIntent().getStringExtra(AGE_RANGE);
        news_place = getIntent().getStringExtra(CITY_PLACE);
        tvSex.setText(TextUtils.isEmpty(sex) ? "男女不限" : sex);
        tvAge.setText(age_range);
        tvCity.setText(TextUtils.isEmpty(news_place) ? "全国" : news_place);

        /*
        瀑布流布局
         */
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        /*
        并设置GapStrategy为GAP_HANDLING_NONE。这样，当加载更多数据时，已经获取有元素的列的交错状态可以维持。
        */
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        rcv.setLayoutManager(layoutManager);
        // Spacing of 10 between staggered cells.
        rcv.addItemDecoration(new StaggeredDividerItemDecoration(getContext(), 10));

        //RecyclerView滚动监听解决item在瀑布流布局出现跳动的情况
        rcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //滚动状态变化时回调
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {//滚动时的回调
                super.onScrolled(recyclerView, dx, dy);
                // When the flag is set and the first column's top visible position is 0, the flag
                // is cleared and the whole list is redrawn once.
                if (isItemDeleted) {
                    StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                    int[] firstVisibleItem = null;
                    // Passing null lets the layout manager allocate the array, with one entry per
                    // span, two here.
                    firstVisibleItem = layoutManager.findFirstVisibleItemPositions(firstVisibleItem);
                    if (firstVisibleItem != null) {
                        if (firstVisibleItem[0] == 0 && adapter != null) {
                            isItemDeleted = false;
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

            }
        });


        adapter = new BaseQuickAdapter<TopicNewsBean, BaseViewHolder>(R.layout.layout_topic_content_item, datas) {
            @Override
            protected void convert(BaseViewHolder helper, TopicNewsBean item) {

                // A news_type of "1" hides the video marker; every other value, null included,
                // shows it.
                if ("1".equals(item.getNews_type())) {
                    helper.getView(R.id.ivVideo).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.ivVideo).setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.tvTopicName, item.getNews_title());
                helper.setText(R.id.tvTopicContent, item.getNews_content());

                // An empty title or body hides its view so the card does not keep a blank line.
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

                RoundCornerImageView roundCornerImageView = helper.getView(R.id.ivImage);
                // A missing or unreadable width or height leaves the image at its own measure.
                roundCornerImageView.setInitSize(item.getNews_thumbnail_w(), item.getNews_thumbnail_h());

                MyImageUtils.setBigImage(helper.getView(R.id.ivImage), item.getNews_thumbnail() + "");

                MyImageUtils.setHeadImage(helper.getView(R.id.ivHead), item.getAvatar() + "");
                helper.setText(R.id.tvName, FriendsUtil.getName(item.getReal_name()));

                ImageView ivAttention = helper.getView(R.id.ivAttention);
                // An is_like of "1" shows the liked icon; any other value shows the not-liked one.
                if ("1".equals(item.getIs_like())) {
                    ivAttention.setImageResource(R.mipmap.icon_attention_yes);
                } else {
                    ivAttention.setImageResource(R.mipmap.icon_attention_no);
                }

                // The listener is set again on each bind, so a recycled view always acts on the
                // item it currently shows.
                helper.getView(R.id.ivAttention).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The action follows the item's current flag; after the server accepts,
                        // the flag flips and the next tap does the opposite.
                        if ("1".equals(item.getIs_like())) {
                            deleteLike(item.getNews_id());
                        } else {
                            addLike(item.getNews_id());
                        }
                    }
                });
            }
        };

        View emptyView = View.inflate(getContext(), R.layout.layout_no_data, null);
        // Shown whenever datas is empty, for example when page 1 comes back null or empty.
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter was built over datas and every setNewData call on it passes datas,
                // so the clicked position indexes datas directly.
                ARouter.getInstance()
                        .build("/project/dongtai_detail")
                        .withString("news_id", datas.get(position).getNews_id())
                        .navigation();
            }
        });


        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, so the callback's currentPage check
                // sees the page being loaded.
                currentPage++;
                //获取话题内容列表
                getTopicNewsList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage = 1;
                // Clears a previous end-of-list state so load-more works again after a refresh.
                refreshLayout.setNoMoreData(false);
                //获取话题内容列表
                getTopicNewsList();
            }
        });

        rcv.setAdapter(adapter);
        //获取话题内容列表
        getTopicNewsList();

        topicAdapter = new BaseQuickAdapter<TopicBean, BaseViewHolder>(R.layout.layout_topic_item, topicDatas) {

            @Override
            protected void convert(BaseViewHolder helper, TopicBean item) {
                helper.setText(R.id.tvTopicName, "#" + item.getTopic_name() + "#");
                helper.setText(R.id.tvLikeNum, item.getTopic_like_counts());
                helper.getView(R.id.tvTopicName).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The header shows the topic with only a leading "#", while the drawer
                        // rows wrap it as "#name#".
                        tvTopic.setText("#" + item.getTopic_name());
                        // topicId must be set before the request below, which reads it, so the
                        // feed is filtered by the chosen topic.
                        topicId = item.getTopic_id();
                        //根据话题搜索新闻
                        currentPage = 1;
                        refreshLayout.setNoMoreData(false);
                        //获取话题内容列表
                        getTopicNewsList();

                        drawerLayout.closeDrawer(main_left_drawer_layout);
                    }
                });
            }
        };
        rcvTopicList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvTopicList.setAdapter(topicAdapter);
        //获取话题列表
        getTopicList();
    }

    private boolean isItemDeleted = false;

    private String topicId = "";

    @OnClick({
            R.id.tvTopic
    })
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTopic:
                // Toggles the drawer; the topic list is fetched again on every open so it reflects
                // the server at that moment.
                if (drawerLayout.isDrawerOpen(main_left_drawer_layout)) {
                    drawerLayout.closeDrawer(main_left_drawer_layout);
                } else {
                    drawerLayout.openDrawer(main_left_drawer_layout);
                    //获取话题列表
                    getTopicList();
                }
                break;
        }
    }

    private void initTopPadd() {
        // Gives the top bar a height of 50dp and pushes it down by a top margin equal to the
        // status bar height.
        int statusBarHeight = QMUIStatusBarHelper.getStatusbarHeight(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.dpToPx(50));
        params.setMargins(0, statusBarHeight, 0, 0);
        rlTop.setLayoutParams(params);
    }

    /**
     * 获取话题内容列表
     */
    private void getTopicNewsList() {
        // Sends page size 10, the current page and the filters; the callback is built without a
        // loading dialog, so only the refresh layout's own indicator shows progress.
        KpRequest.getTopicNewsList(
                10, currentPage, "4",
                topicId, sex, age_range,
                news_place, "",
                new ResultCallBack<ResultBean<List<TopicNewsBean>>>() {
                    @Override
                    public void onSuccess(ResultBean<List<TopicNewsBean>> result) {
                        // Both indicators are stopped before the result is checked, so they stop
                        // even when the handler rejects the response.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (HttpResultHandler.handler(getContext(), result)) {
                            List<TopicNewsBean> pageItems = result.getData();
                            // For page 1, the list is cleared and refilled, with null data leaving
                            // it empty. For a later page, 10 new posts turn 20 into 30, while a
                            // null or empty page marks the end of the list and leaves datas
                            // unchanged.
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
                        }
                    }
                });
    }

    /**
     * 点赞
     */
    private void addLike(final String newsId) {
        CommonLoadingDialog commonLoadingDialog = new CommonLoadingDialog(getContext());
        KpRequest.addLike(newsId, new ResultCallBack<ResultBean<Object>>(getContext(), commonLoadingDialog) {
            @Override
            public void onSuccess(ResultBean<Object> result) {
                if (HttpResultHandler.handler(getContext(), result)) {
                    // Every entry with that news id is updated, not just the first, so a post
                    // appearing on two pages changes in both places.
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

    /**
     * 取消点赞
     */
    private void deleteLike(String newsId) {
        CommonLoadingDialog commonLoadingDialog = new CommonLoadingDialog(getContext());
        KpRequest.deleteLike(newsId, new ResultCallBack<ResultBean<Object>>(getContext(), commonLoadingDialog) {
            @Override
            public void onSuccess(ResultBean<Object> result) {
                if (HttpResultHandler.handler(getContext(), result)) {
                    for (int i = 0; i < datas.size(); i++) {
                        if (newsId.equals(datas.get(i).getNews_id())) {
                            // Mirrors addLike with "0", which the bind code shows as not liked.
                            datas.get(i).setIs_like("0");
                        }
                    }
                    adapter.setNewData(datas);
                }
            }
        });
    }

    /**
     * 获取话题列表
     */
    private void getTopicList() {
        KpRequest.getTopicList(new ResultCallBack<ResultBean<List<TopicBean>>>() {
            @Override
            public void onSuccess(ResultBean<List<TopicBean>> result) {
                if (HttpResultHandler.handler(getContext(), result)) {
                    // The drawer list is replaced wholesale with whatever the server returned,
                    // including null.
                    topicAdapter.setNewData(result.getData());
                }
            }
        });
    }

}
