/*
 * Shows one user's posts in a two-column staggered grid that loads 10 posts per page.
 * Pull-to-refresh reloads page 1, and load-more fetches the next page. The list datas is shared by
 * the adapter and every network callback: page results, like and unlike results all change it in
 * place and then hand it back to the adapter. currentPage records which page the next response
 * belongs to. The fragment has to be made through getUserDtFragment, because init reads the user
 * id from its arguments.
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
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class UserDtFragment extends BaseFragment {

    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.ivEdit)
    ImageView ivEdit;
    /**
     * The adapter is built over datas, the same list instance, so the callbacks only need to
     * refresh it after they change that list.
     */
    private BaseQuickAdapter<TopicNewsBean, BaseViewHolder> adapter;
    private List<TopicNewsBean> datas = new ArrayList<>();
    /**
     * One-based page number. A response while it is 1 replaces the list, and any higher value
     * appends to it.
     */
    private int currentPage = 1;
    private String userId;
    /**
     * When set, the first scroll that brings position 0 back into view clears the flag and redraws
     * the whole grid.
     */
    private boolean isItemDeleted = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tuijian;
    }

    /**
     * Stores userId under "userId", the key init reads back. A fragment made any other way has no
     * arguments, and init fails on getArguments().
     */
    public static UserDtFragment getUserDtFragment(String userId) {
        UserDtFragment userDtFragment = new UserDtFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        userDtFragment.setArguments(bundle);
        return userDtFragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The edit button in this layout stays hidden on this screen.
        ivEdit.setVisibility(View.GONE);
        userId = getArguments().getString("userId");
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With gap handling off, items stay in the column where they were first laid out. Calling
        // invalidateSpanAssignments on each scroll-state change lets the manager pick columns
        // again, so gaps left by items of different heights close on the next layout.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rcv.setLayoutManager(layoutManager);
        rcv.addItemDecoration(new StaggeredDividerItemDecoration(getContext(), 10));
        rcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                layoutManager.invalidateSpanAssignments();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findFirstVisibleItemPositions returns one position per column. Index 0 is the
                // first column, so the check is true only when the top item is visible.
                if (isItemDeleted) {
                    StaggeredGridLayoutManager layoutManager
                            = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                    //获取首个显示元素的位置
                    int firstItem = layoutManager.findFirstVisibleItemPositions(null)[0];
                    //判断是否滑动到首部
                    if (firstItem == 0) {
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
            protected void convert(BaseViewHolder helper, final TopicNewsBean item) {
                // A news_type of "1" hides the video marker. Any other value, null included, shows
                // it.
                if ("1".equals(item.getNews_type())) {
                    helper.getView(R.id.ivVideo).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.ivVideo).setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.tvTopicName, item.getNews_title());
                helper.setText(R.id.tvTopicContent, item.getNews_content());
                // An empty or null title or content hides its text view entirely instead of
                // leaving a blank line.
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
                MyImageUtils.setBigImage(roundCornerImageView, "" + item.getNews_thumbnail());
                QMUIRadiusImageView ivHead = helper.getView(R.id.ivHead);
                MyImageUtils.setHeadImage(ivHead, "" + item.getAvatar());
                helper.setText(R.id.tvName, FriendsUtil.getName(item.getReal_name()));
                ImageView ivAttention = helper.getView(R.id.ivAttention);
                // is_like "1" shows the liked icon. Every other value shows the unliked icon.
                if ("1".equals(item.getIs_like())) {
                    ivAttention.setImageResource(R.mipmap.icon_attention_yes);
                } else {
                    ivAttention.setImageResource(R.mipmap.icon_attention_no);
                }

                // The listener reads is_like when tapped, not when bound. After addLike or
                // deleteLike changes the item and rebinds, the next tap therefore sends the
                // opposite request.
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
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request. If the response is rejected,
                // getTopicNewsList steps it back.
                currentPage++;
                getTopicNewsList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage = 1;
                // This re-enables load-more after an earlier empty page marked the list as
                // finished.
                refreshLayout.setNoMoreData(false);
                getTopicNewsList();
            }
        });
        View emptyView = View.inflate(getContext(), R.layout.layout_no_data, null);
        adapter.setEmptyView(emptyView);
        rcv.setAdapter(adapter);
        // Loads page 1 at once. Later loads come only from the refresh and load-more gestures.
        getTopicNewsList();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position indexes straight into datas to find the post's id for the
                // detail route.
                ARouter.getInstance().build("/project/dongtai_detail").withString("news_id", datas.get(position).getNews_id()).navigation();
            }
        });
    }

    /**
     * Requests up to 10 posts for currentPage and userId. The response is applied according to the
     * page that was asked for.
     */
    private void getTopicNewsList() {
        KpRequest.getUserDtList(10, currentPage, "2", userId, new ResultCallBack<ResultBean<List<TopicNewsBean>>>() {

            @Override
            public void onSuccess(ResultBean<List<TopicNewsBean>> result) {
                // Both indicators are stopped, because the callback cannot tell whether a refresh
                // or a load-more started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // When the result is rejected, datas is left as it was, so a failed page-1 refresh
                // keeps showing the old posts.
                if (HttpResultHandler.handler(getContext(), result)) {
                    List<TopicNewsBean> pageItems = result.getData();
                    // Example: page 1 returning 10 posts replaces the grid with those 10. A later
                    // page 3 returning none leaves the list unchanged and stops further load-more,
                    // and currentPage stays at 3 until a refresh resets it to 1.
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
        });
    }

    /**
     * Creates a loading dialog and passes it to the callback along with the context. Only an
     * accepted result changes local state; otherwise the icon stays as it was.
     */
    private void addLike(final String newsId) {
        CommonLoadingDialog commonLoadingDialog = new CommonLoadingDialog(getContext());
        KpRequest.addLike(newsId, new ResultCallBack<ResultBean<Object>>(getContext(), commonLoadingDialog) {
            @Override
            public void onSuccess(ResultBean<Object> result) {
                if (HttpResultHandler.handler(getContext(), result)) {
                    // Every entry with this news id is marked liked, so duplicate entries of one
                    // post stay in step.
                    for (int i = 0; i < datas.size(); i++) {
                        if (newsId.equals(datas.get(i).getNews_id())) {
                            datas.get(i).setIs_like("1");
                        }
                    }
                    // Rebinding makes convert run again, which swaps the icon and the tap action.
                    adapter.setNewData(datas);
                }
            }
        });
    }

    /**
     * Mirrors addLike, but it sends the unlike request and sets matching entries to "0", which
     * convert shows as not liked.
     */
    private void deleteLike(final String newsId) {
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
}
