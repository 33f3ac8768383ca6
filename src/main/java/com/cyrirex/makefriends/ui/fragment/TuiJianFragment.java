/*
 * Shows a recommended feed of posts in a two-column staggered grid, with an ad banner as the list
 * header, plus pull-to-refresh and paged loading. getTopicNewsList fills the shared datas list
 * page by page for the city in MainActivity.cityName, and getAds fills the banner for the same
 * city. A pull-down runs both requests again, while load-more fetches only the next page. Tapping
 * a card opens the post by its news id. The heart icon on a card toggles a like on the server, and
 * matching rows are then updated in place instead of being fetched again. A scroll listener
 * re-lays out the grid once isItemDeleted is set and the list is back at the top.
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
import com.cyrirex.makefriends.entity.Adbean;
import com.cyrirex.makefriends.entity.ResultBean;
import com.cyrirex.makefriends.entity.TopicNewsBean;
import com.cyrirex.makefriends.http.KpRequest;
import com.cyrirex.makefriends.http.callback.ResultCallBack;
import com.cyrirex.makefriends.http.utils.HttpResultHandler;
import com.cyrirex.makefriends.ui.MainActivity;
import com.cyrirex.makefriends.utils.AdBeanImageLoader;
import com.cyrirex.makefriends.utils.FriendsUtil;
import com.cyrirex.makefriends.utils.MyImageUtils;
import com.cyrirex.makefriends.utils.StaggeredDividerItemDecoration;
import com.me.commlib.view.RoundCornerImageView;
import com.me.commlib.view.dialog.CommonLoadingDialog;
import com.me.commlib.view.refresh.SmartRefreshLayout;
import com.me.commlib.view.refresh.api.RefreshLayout;
import com.me.commlib.view.refresh.listener.OnRefreshLoadMoreListener;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class TuiJianFragment extends BaseFragment {
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter<TopicNewsBean, BaseViewHolder> adapter;
    /**
     * Page numbers start at 1; load-more raises this value and a pull-down resets it to 1.
     */
    private int currentPage = 1;
    private List<TopicNewsBean> datas = new ArrayList<>();
    /**
     * Sits inside the header view built in init, so it scrolls with the list; getAds sets its
     * images and starts it.
     */
    Banner bannerView;

    /**
     * Read and cleared only by the scroll listener set up in init.
     */
    private boolean isItemDeleted = false;// 是否有item被删除, 避免删除item后当前列表落单

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tuijian;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        View headView = View.inflate(getContext(), R.layout.head_topic_tuijian_top_layout, null);
        bannerView = headView.findViewById(R.id.banner_view);
        bannerView.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);// 设置banner样式
        bannerView.setIndicatorGravity(BannerConfig.RIGHT);// 设置指示器的位置
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL); //这里，一行显示2列内容
        layoutManager.setGapStrategy( StaggeredGridLayoutManager.GAP_HANDLING_NONE); // 设置间隙策略
        rcv.setLayoutManager(layoutManager);

        // 设置了rcv分割线
        rcv.addItemDecoration(new StaggeredDividerItemDecoration(getContext(), 10));

        rcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // With GAP_HANDLING_NONE the manager does not move items to close gaps by itself;
                // invalidateSpanAssignments clears each item's remembered column so the next
                // layout can place items again.
                super.onScrollStateChanged(recyclerView, newState);
                //滚动状态变化时 刷新layoutManager
                layoutManager.invalidateSpanAssignments();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only the first column's first visible position is checked, and 0 means the list
                // is at the top. The flag is then cleared and a full rebind re-packs the columns.
                // The adapter null check is needed because this listener is attached before the
                // adapter is created.
                if (isItemDeleted) {
                    StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                    int[] firstVisibleItem = null;
                    firstVisibleItem = layoutManager.findFirstVisibleItemPositions(firstVisibleItem);
                    if (firstVisibleItem != null && firstVisibleItem[0] == 0) {
                        if (adapter != null) {
                            isItemDeleted = false;
                            adapter.notifyDataSetChanged();// 回到第0个item时刷新列表, 重新排列交错布局
                        }
                    }
                }
            }
        });

        adapter = new BaseQuickAdapter<TopicNewsBean, BaseViewHolder>(R.layout.layout_topic_content_item, datas) {
            @Override
            protected void convert(BaseViewHolder helper, final TopicNewsBean item) {
                // A news_type of "1" hides the video badge; any other value, null included, shows
                // it.
                String newsType = item.getNews_type();
                if ("1".equals(newsType)) {
                    //图文
                    helper.getView(R.id.ivVideo).setVisibility(View.GONE);
                } else {
                    //视频
                    helper.getView(R.id.ivVideo).setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.tvTopicName, item.getNews_title());
                helper.setText(R.id.tvTopicContent, item.getNews_content());
                // The pinned badge shows only when news_recommend_top is exactly "1".
                if ("1".equals(item.getNews_recommend_top())) {
                    helper.getView(R.id.btnZhiding).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.btnZhiding).setVisibility(View.GONE);
                }
                // Rows are recycled, so each branch sets visibility in both directions; an empty
                // or null title or content hides its text view.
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
                helper.setText(R.id.tvName, FriendsUtil.getName(item.getReal_name()));
                RoundCornerImageView roundCornerImageView = helper.getView(R.id.ivImage);
                // A missing or unreadable width or height leaves the image at its own measure.
                roundCornerImageView.setInitSize(item.getNews_thumbnail_w(), item.getNews_thumbnail_h());
                // Concatenating with "" turns a null thumbnail or avatar into the text "null"
                // instead of passing null on.
                MyImageUtils.setBigImage(roundCornerImageView, "" + item.getNews_thumbnail());
                QMUIRadiusImageView ivHead = helper.getView(R.id.ivHead);
                MyImageUtils.setHeadImage(ivHead, "" + item.getAvatar());
                ImageView ivAttention = helper.getView(R.id.ivAttention);
                // The heart icon and its click action both read is_like, so a tap sends deleteLike
                // when the icon shows liked and addLike otherwise.
                if ("1".equals(item.getIs_like())) {
                    ivAttention.setImageResource(R.mipmap.icon_attention_yes);
                } else {
                    ivAttention.setImageResource(R.mipmap.icon_attention_no);
                }

                helper.getView(R.id.ivAttention).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("1".equals(item.getIs_like())) {
                            deleteLike(item.getNews_id());
                        } else {
                            addLike(item.getNews_id());
                        }
                    }
                });


            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the post detail by news id only, with position indexing datas directly.
                ARouter.getInstance().build("/project/dongtai_detail").withString("news_id",datas.get(position).getNews_id()).navigation();

            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the next page; pull-to-refresh reloads the feed and the
                // banner ads.
                currentPage++;
                getTopicNewsList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // setNoMoreData(false) lifts the end-of-list state that an earlier empty page set,
                // so load-more works again.
                currentPage = 1;
                refreshLayout.setNoMoreData(false);
                getTopicNewsList();
                getAds();
            }
        });
        View emptyView = View.inflate(getContext(), R.layout.layout_no_data, null);
        adapter.setEmptyView(emptyView);
        adapter.addHeaderView(headView);
        rcv.setAdapter(adapter);
        // Both requests start independently, and their answers can arrive in either order.
        getAds();
        getTopicNewsList();
    }

    private void getTopicNewsList() {
        // Asks for ten posts of currentPage for the current city; the other fixed arguments are
        // passed as they stand.
        KpRequest.getTopicNewsList(10, currentPage, "2", "", "", "", MainActivity.cityName, "", new ResultCallBack<ResultBean<List<TopicNewsBean>>>() {
            @Override
            public void onSuccess(ResultBean<List<TopicNewsBean>> result) {
                // Both spinners stop before the result is checked, so a rejected response still
                // ends them.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (HttpResultHandler.handler(getContext(), result)) {
                    List<TopicNewsBean> pageItems = result.getData();
                    // Page 1 replaces the feed, and a null page leaves it empty. Later pages are
                    // appended, and an empty or null later page marks the end without changing any
                    // rows. Example: after pages of 10 and 4 items, an empty third page leaves 14
                    // cards and the no-more-data footer.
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
        });
    }

    private void getAds() {

        // Requests ads for the current city with the fixed arguments "6" and "0".
        KpRequest.getAds("6", MainActivity.cityName, "0", new ResultCallBack<ResultBean<List<Adbean>>>() {
            @Override
            public void onSuccess(ResultBean<List<Adbean>> result) {
                // This callback also ends a pull-down refresh, so whichever request answers first
                // stops the spinner; the null check skips this while the view is not bound.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                if (HttpResultHandler.handler(getContext(), result)) {
                    final List<Adbean> adbeans = result.getData();

                    // An empty or null ad list leaves the banner as it was, with no images at all
                    // on the first load. A click looks up the ad by banner position: type "2"
                    // opens its url in the web screen, type "3" opens its content, and any other
                    // type does nothing. Images rotate every 5000 ms.
                    if (adbeans != null && adbeans.size() > 0) {
                        //设置图片加载器
                        bannerView.setImageLoader(new AdBeanImageLoader())
                                //设置图片集合
                                .setImages(adbeans)
                                //设置轮播间隔时间
                                .setDelayTime(5000)
                                //设置点击监听事件
                                .setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(int position) {
                                        String type = adbeans.get(position).getType();
                                        if ("2".equals(type)) {
                                            ARouter.getInstance().build("/project/web_content").withString("web_title", "详情").withString("web_url", adbeans.get(position).getUrl()).navigation();

                                        } else if ("3".equals(type)) {
                                            ARouter.getInstance().build("/project/web_content").withString("web_title", "详情").withString("web_content", adbeans.get(position).getContent()).navigation();
                                        }
                                    }
                                })
                                //启动轮播图
                                .start()
                                .startAutoPlay();
                    }

                }

            }
        });
    }

    private void addLike(final String newsId) {
        CommonLoadingDialog commonLoadingDialog = new CommonLoadingDialog(getContext());
        KpRequest.addLike(newsId, new ResultCallBack<ResultBean<Object>>(getContext(), commonLoadingDialog) {
            @Override
            public void onSuccess(ResultBean<Object> result) {
                if (HttpResultHandler.handler(getContext(), result)) {
                    // Scans the whole list and marks every row with that news id as liked, then
                    // passes datas back to the adapter to redraw; nothing is fetched again.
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
                if (HttpResultHandler.handler(getContext(), result)) {
                    // Same as addLike in reverse: every matching row is set to "0" locally and the
                    // adapter redraws.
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
