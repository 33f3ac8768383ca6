/*
 * Lists topic posts from KpRequest.getUserDtList in a two-column staggered grid, ten per page,
 * with pull-to-refresh and load-more, and lets each card be liked or unliked. init builds the
 * adapter over the shared datas list, wires the refresh listener and the item clicks, then starts
 * the first load. getTopicNewsList fills datas according to the page number held in currentPage.
 * addLike and deleteLike change the is_like flag on matching entries in datas once the server
 * accepts, and rebinding the adapter redraws the like icon. Each answer is checked with
 * HttpResultHandler.handler before any state changes.
 */
package com.cyrirex.makefriends.ui.persoal;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.base.BaseActivity;
import com.cyrirex.makefriends.entity.ResultBean;
import com.cyrirex.makefriends.entity.TopicNewsBean;
import com.cyrirex.makefriends.http.KpRequest;
import com.cyrirex.makefriends.http.callback.ResultCallBack;
import com.cyrirex.makefriends.http.utils.HttpResultHandler;
import com.cyrirex.makefriends.utils.MyImageUtils;
import com.me.commlib.view.RoundCornerImageView;
import com.me.commlib.view.dialog.CommonLoadingDialog;
import com.me.commlib.view.refresh.SmartRefreshLayout;
import com.me.commlib.view.refresh.api.RefreshLayout;
import com.me.commlib.view.refresh.listener.OnRefreshLoadMoreListener;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/project/my_dongt")
public class MyDtActivity extends BaseActivity {
    /**
     * The activity owns this single backing list. The adapter is built on it and every setNewData
     * call passes it back, so whatever is added here is what the grid shows, and item positions
     * index into it.
     */
    private List<TopicNewsBean> datas = new ArrayList<>();
    private BaseQuickAdapter<TopicNewsBean, BaseViewHolder> adapter;

    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;//刷新

    /**
     * One-based page number for the next request. Refresh resets it to 1 and load-more raises it
     * by one. A rejected or failed load-more lowers it again.
     */
    private int currentPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_dongt;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitleText("我的动态");

        // Two columns that stack vertically, so cards of different heights pack into a staggered
        // wall.
        rcv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        adapter = new BaseQuickAdapter<TopicNewsBean, BaseViewHolder>(R.layout.layout_topic_content_item, datas) {
            @Override
            protected void convert(BaseViewHolder helper, final TopicNewsBean item) {

                // Text is set before the visibility checks. An empty or null title or content then
                // hides its view, and a present one shows it again. This matters because a
                // recycled holder keeps the visibility of the card it showed before.
                helper.setText(R.id.tvTopicName, item.getNews_title());
                helper.setText(R.id.tvTopicContent, item.getNews_content());
                //内容有值时显示，无值隐藏
                if (TextUtils.isEmpty(item.getNews_title())) {
                    helper.getView(R.id.tvTopicName).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tvTopicName).setVisibility(View.VISIBLE);
                }
                //内容有值时显示，无值隐藏
                if (TextUtils.isEmpty(item.getNews_content())) {
                    helper.getView(R.id.tvTopicContent).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tvTopicContent).setVisibility(View.VISIBLE);
                }

                QMUIRoundLinearLayout view = helper.getView(R.id.llView);

                RoundCornerImageView ivImage = helper.getView(R.id.ivImage);
                // Appending "" turns a null thumbnail or avatar into the text "null" instead of
                // passing null on.
                MyImageUtils.setBigImage(ivImage, item.getNews_thumbnail() + "");

                QMUIRadiusImageView ivHead = helper.getView(R.id.ivHead);
                MyImageUtils.setHeadImage(ivHead, item.getAvatar() + "");

                helper.setText(R.id.tvName, item.getReal_name());
                ImageView ivAttention = helper.getView(R.id.ivAttention);
                // Only the exact string "1" counts as liked; any other value, including null,
                // shows the not-liked icon.
                if ("1".equals(item.getIs_like())) {
                    ivAttention.setImageResource(R.mipmap.icon_attention_yes);
                } else {
                    ivAttention.setImageResource(R.mipmap.icon_attention_no);
                }

                helper.getView(R.id.ivAttention).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //已点赞则取消点赞，否则点赞
                        if ("1".equals(item.getIs_like())) {
                            deleteLike(item.getNews_id());
                        } else {
                            addLike(item.getNews_id());
                        }
                    }
                });
            }
        };

        //默认显示内容，没有数据时的样式
        View emptyView = View.inflate(getContext(), R.layout.layout_no_data, null);
        // The adapter shows this view in place of rows while datas is empty, for example before
        // the first page arrives or when page 1 comes back empty.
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
                // Clears a no-more-data state left by an earlier load-more, so loading can resume
                // after the reset.
                refreshLayout.setNoMoreData(false);
                getTopicNewsList();
            }
        });

        rcv.setAdapter(adapter);
        // The first load runs with currentPage still at 1, so its answer replaces datas.
        getTopicNewsList();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes datas directly, and the post id goes to the detail route as
                // news_id.
                ARouter.getInstance().build("/project/dongtai_detail").withString("news_id", datas.get(position).getNews_id()).navigation();
            }
        });
    }


    /**
     * 获取我的动态列表
     */
    private void getTopicNewsList() {
        // Asks for ten items of page currentPage; the two string arguments are fixed.
        KpRequest.getUserDtList(10, currentPage, "1", "", new ResultCallBack<ResultBean<List<TopicNewsBean>>>() {
            @Override
            public void onSuccess(ResultBean<List<TopicNewsBean>> result) {
                // Both indicators are stopped first, so whichever gesture started this request
                // ends whether or not the result is accepted.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (HttpResultHandler.handler(getContext(), result)) {
                    List<TopicNewsBean> pageItems = result.getData();
                    // Page 1 replaces the list, so a refresh drops stale posts; a null page-1
                    // result leaves it empty and shows the empty view. Later pages append, and an
                    // empty or null later page marks the end instead. Example: if 25 posts come
                    // back as 10, 10 and 5, the load-more for page 4 gets nothing and disables
                    // further load-more.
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
                if (currentPage > 1) {
                    currentPage--;
                }
            }
        });

    }
    /**
     * 点赞
     */
    private void addLike(final String newsId) {
        CommonLoadingDialog commonLoadingDialog = new CommonLoadingDialog(getContext());
        // Unlike the list request, this callback is built with the context and a loading dialog.
        KpRequest.addLike(newsId, new ResultCallBack<ResultBean<Object>>(getContext(), commonLoadingDialog) {
            @Override
            public void onSuccess(ResultBean<Object> result) {
                if (HttpResultHandler.handler(getContext(), result)) {
                    // Every entry with this news id is updated, not just the first. The whole list
                    // is then rebound so the icon switches to liked. Nothing changes if the server
                    // rejects the request.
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
                    // The reverse of addLike: matching entries are set to "0", and the icon
                    // returns to not-liked after rebinding.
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
