/*
 * Shows a two-column staggered feed of posts for one topic and sort order, with an ad banner in a
 * list header above the posts. init sets up the grid, adapter and refresh listeners, then requests
 * the banner ads and the first page. The network callbacks share the datas list and currentPage. A
 * page-1 response replaces the list, later pages append to it, and like or unlike responses change
 * the flag on matching items and rebind. The top-right button opens a chooser that leads to the
 * publish screen in video or image mode.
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
import com.cyrirex.makefriends.view.dialog.BottomListDialog;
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

public class NewOrHotFragment extends BaseFragment {
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    /**
     * Lives inside the inflated header view rather than the fragment layout, so it is found by
     * hand in init and is null before init runs.
     */
    Banner bannerView;
    /**
     * A 1-based page index sent with each list request. Refresh resets it to 1 and load-more
     * increments it before the request is made.
     */
    private int currentPage = 1;
    /**
     * The one list behind the adapter. It is given to the constructor and again to every
     * setNewData call, so changing it and then calling setNewData keeps the data and the view in
     * step.
     */
    private List<TopicNewsBean> datas = new ArrayList<>();
    private BaseQuickAdapter<TopicNewsBean, BaseViewHolder> adapter;

    /**
     * While true, the next scroll that brings position 0 to the top of the first column clears it
     * and rebinds the whole list.
     */
    private boolean isItemDeleted = false;
    private String topicId;
    private String orderType;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tuijian;
    }


    /**
     * Stores the sort type and topic id as arguments under the keys that init reads back.
     */
    public static NewOrHotFragment getInstance(String type, String topicid) {
        NewOrHotFragment fragment = new NewOrHotFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderType", type);
        bundle.putString("topicId", topicid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Requires creation through getInstance. A fragment built without arguments gets null from
        // getArguments() and throws here.
        orderType = getArguments().getString("orderType");
        topicId = getArguments().getString("topicId");
        // Inflated with no parent and added to the adapter as a header further down, so it scrolls
        // with the posts.
        View headView = View.inflate(getContext(), R.layout.head_topic_tuijian_top_layout, null);
        bannerView = headView.findViewById(R.id.banner_view);
        //设置banner样式
        bannerView.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置指示器位置（当banner模式中有指示器时）
        bannerView.setIndicatorGravity(BannerConfig.RIGHT);

        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE keeps the manager from moving items between columns on its own. Gaps
        // are handled by the invalidateSpanAssignments call in the scroll listener instead.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rcv.setLayoutManager(layoutManager);
        rcv.addItemDecoration(new StaggeredDividerItemDecoration(getContext(), 10));
        rcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs on every scroll state change. It drops the current column assignments so
                // the next layout can spread cards of different heights again.
                layoutManager.invalidateSpanAssignments();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isItemDeleted) {
                    StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                    int[] firstVisibleItem = null;
                    // Passing null makes the manager allocate an array with one entry per column,
                    // two here. Index 0 is the left column.
                    firstVisibleItem = layoutManager.findFirstVisibleItemPositions(firstVisibleItem);
                    if (firstVisibleItem != null && firstVisibleItem[0] == 0) {
                        if (adapter != null) {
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
                // A news_type of "1" hides the video marker. Any other value, including null,
                // shows it.
                if ("1".equals(item.getNews_type())) {
                    helper.getView(R.id.ivVideo).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.ivVideo).setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.tvTopicName, item.getNews_title());
                helper.setText(R.id.tvTopicContent, item.getNews_content());
                // The text is set first, then a null or empty title or body hides its view so the
                // card takes no space for it.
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
                // Concatenating with "" turns the value into a String, so a null thumbnail or
                // avatar is passed as the text "null".
                MyImageUtils.setBigImage(roundCornerImageView, "" + item.getNews_thumbnail());
                QMUIRadiusImageView ivHead = helper.getView(R.id.ivHead);
                MyImageUtils.setHeadImage(ivHead, "" + item.getAvatar());
                helper.setText(R.id.tvName, FriendsUtil.getName(item.getReal_name()));
                ImageView ivAttention = helper.getView(R.id.ivAttention);
                // An is_like of "1" shows the filled icon. Every other value shows the empty one.
                if ("1".equals(item.getIs_like())) {
                    ivAttention.setImageResource(R.mipmap.icon_attention_yes);
                } else {
                    ivAttention.setImageResource(R.mipmap.icon_attention_no);
                }
                // The listener reads is_like when tapped, not when bound. After a like response
                // changes the bean, the next tap sends the opposite request. Each bind replaces
                // the listener on the recycled view.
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
                // Indexes datas directly with the position the adapter reports for the clicked
                // item.
                ARouter.getInstance().build("/project/dongtai_detail").withString("news_id", datas.get(position).getNews_id()).navigation();
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more requests the next page. Pull-to-refresh reloads the list and the
                // banner ads.
                currentPage += 1;
                // With currentPage at 2, this asks for page 3.
                getTopicNewsList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage = 1;
                // Clears the no-more-data state that an empty later page sets, so load-more works
                // again after a refresh.
                refreshLayout.setNoMoreData(false);
                getTopicNewsList();
                getAds();
            }
        });
        // The header takes the first list position, above the first post.
        adapter.addHeaderView(headView);
        rcv.setAdapter(adapter);
        // The two requests run on their own and may return in either order. Each one ends the
        // refresh indicator on success.
        getAds();
        getTopicNewsList();
    }

    private void getTopicNewsList() {
        // Asks for 10 posts of page currentPage, filtered by topic, the city held in
        // MainActivity.cityName and orderType. Only onSuccess is handled here.
        KpRequest.getTopicNewsList(10, currentPage, "3", topicId, "", "", MainActivity.cityName, orderType, new ResultCallBack<ResultBean<List<TopicNewsBean>>>() {
            @Override
            public void onSuccess(ResultBean<List<TopicNewsBean>> result) {
                // Both indicators are stopped before the result is checked, so a failed result
                // still ends the spinner for either gesture.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (HttpResultHandler.handler(getContext(), result)) {
                    List<TopicNewsBean> pageItems = result.getData();
                    // Example: page 1 with 10 posts leaves 10 in datas, and page 2 with 10 brings
                    // it to 20. A page 3 with nothing marks no more data and leaves the 20. A
                    // page-1 response with null data still clears the list, leaving only the
                    // header.
                    if (currentPage == 1) {
                        datas.clear();
                        if (pageItems != null) {
                            datas.addAll(pageItems);
                        }
                        // The same datas instance is passed back, so the adapter keeps sharing it.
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
        // Fetches ads for the city and topic. A non-empty list shows and restarts the banner; an
        // empty or null list hides the banner view inside the header.
        KpRequest.getAds("7", MainActivity.cityName, topicId, new ResultCallBack<ResultBean<List<Adbean>>>() {
            @Override
            public void onSuccess(ResultBean<List<Adbean>> result) {
                // Refresh also calls getTopicNewsList, so whichever success response arrives first
                // stops the indicator.
                refreshLayout.finishRefresh();
                if (HttpResultHandler.handler(getContext(), result)) {
                    final List<Adbean> adbeans = result.getData();
                    if (adbeans != null && adbeans.size() > 0) {
                        bannerView.setVisibility(View.VISIBLE);
                        // Each successful response rebuilds the banner from the new list. The
                        // setup is image loader, images, a 5000 ms delay, a click handler, start,
                        // then autoplay.
                        bannerView.setImageLoader(new AdBeanImageLoader())
                                //设置图片集合
                                .setImages(adbeans)
                                //设置轮播时间
                                .setDelayTime(5000)
                                .setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(int position) {

                                        // Type "2" opens the web screen with the ad URL, and type
                                        // "3" opens it with the ad content. Any other type does
                                        // nothing on click. Both use the same fixed title.
                                        String type = adbeans.get(position).getType();
                                        if ("2".equals(type)) {
                                            ARouter.getInstance().build("/project/web_content").withString("web_title", "详情").withString("web_url", adbeans.get(position).getUrl()).navigation();
                                        } else if ("3".equals(type)) {
                                            ARouter.getInstance().build("/project/web_content").withString("web_title", "详情").withString("web_content", adbeans.get(position).getContent()).navigation();
                                        }
                                    }
                                })
                                .start().startAutoPlay();
                    } else {
                        bannerView.setVisibility(View.GONE);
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
        // The loading dialog and context go to the callback. The list changes only if the result
        // handler accepts the response.
        KpRequest.addLike(newsId, new ResultCallBack<ResultBean<Object>>(getContext(), commonLoadingDialog) {
            @Override
            public void onSuccess(ResultBean<Object> result) {
                if (HttpResultHandler.handler(getContext(), result)) {
                    // The loop does not stop at the first match: every entry with this id is
                    // marked liked, then the list is rebound so the icon changes. A null newsId
                    // would throw here.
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
    private void deleteLike(final String newsId) {
        CommonLoadingDialog commonLoadingDialog = new CommonLoadingDialog(getContext());
        KpRequest.deleteLike(newsId, new ResultCallBack<ResultBean<Object>>(getContext(), commonLoadingDialog) {
            @Override
            public void onSuccess(ResultBean<Object> result) {
                if (HttpResultHandler.handler(getContext(), result)) {
                    // Works like addLike, but sets the flag to "0" on every matching entry.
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

    /**
     * Bound by ButterKnife to the right-hand button in the fragment layout.
     */
    @OnClick(R.id.ivRight)
    void onClick() {
        BottomListDialog bottomListDialog = new BottomListDialog(getContext());
        // The label order sets the positions: 0 is the video entry and 1 is the image entry.
        bottomListDialog.setBottomText("视频(30秒内)", "图片");
        bottomListDialog.show();
        bottomListDialog.setBottomClickInterface(new BottomListDialog.BottomClickInterface() {
            @Override
            public void onItemClick(int position) {
                // Both choices open the same publish route. The is_video flag tells the screen
                // which mode to use, and any other position does nothing.
                switch (position) {
                    case 0:
                        //视频
                        ARouter.getInstance().build("/project/fabu").withBoolean("is_video", true).navigation();
                        break;
                    case 1:
                        //图片
                        ARouter.getInstance().build("/project/fabu").withBoolean("is_video", false).navigation();
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
