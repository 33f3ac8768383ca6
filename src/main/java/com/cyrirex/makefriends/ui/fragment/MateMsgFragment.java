package com.cyrirex.makefriends.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.base.BaseFragment;
import com.cyrirex.makefriends.entity.MessageBean;
import com.cyrirex.makefriends.entity.ResultBean;
import com.cyrirex.makefriends.event.MessageEvent;
import com.cyrirex.makefriends.event.UpdateMsgNumEvent;
import com.cyrirex.makefriends.http.KpRequest;
import com.cyrirex.makefriends.http.callback.ResultCallBack;
import com.cyrirex.makefriends.http.utils.HttpResultHandler;
import com.cyrirex.makefriends.utils.FriendsUtil;
import com.cyrirex.makefriends.utils.MyImageUtils;
import com.cyrirex.makefriends.view.dialog.CommCenterTwoDialog;
import com.me.commlib.utils.MyToastUtils;
import com.me.commlib.view.dialog.BaseBottomDialog;
import com.me.commlib.view.dialog.CommonLoadingDialog;
import com.me.commlib.view.refresh.SmartRefreshLayout;
import com.me.commlib.view.refresh.api.RefreshLayout;
import com.me.commlib.view.refresh.listener.OnRefreshLoadMoreListener;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows one page-by-page list of mate messages for the type passed to getInstance. It supports
 * pull to refresh, load more and deleting an item with a long press.
 */
public class MateMsgFragment extends BaseFragment {

    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    private int currentPage = 1;
    private BaseQuickAdapter<MessageBean, BaseViewHolder> adapter;
    private List<MessageBean> datas = new ArrayList<>();
    private String type;

    /**
     * Keeps the type in the fragment arguments, where init reads it back. The parent passes "2"
     * and "3".
     */
    public static MateMsgFragment getInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        MateMsgFragment mateMsgFragment = new MateMsgFragment();
        mateMsgFragment.setArguments(bundle);
        return mateMsgFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.comm_refresh_layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so a destroyed fragment stops getting
        // MessageEvent.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Must run before getMessageList, because the request sends type and convert branches on
        // it.
        type = getArguments().getString("type");
        EventBus.getDefault().register(this);
        rcv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<MessageBean, BaseViewHolder>(R.layout.layout_message_system_item, datas) {
            @Override
            protected void convert(BaseViewHolder helper, final MessageBean item) {
                QMUIRadiusImageView ivHead = helper.getView(R.id.ivHead);
                // Concatenating with "" turns a null avatar into the text "null", so the call
                // never receives null.
                MyImageUtils.setHeadImage(ivHead, item.getAvatar() + "");

                helper.getView(R.id.rlItem).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ARouter.getInstance().build("/project/vip_service_detail")
                                .withString("user_id", item.getOther_user_id())
                                .withString("notice_id", item.getNotice_mate_id())
                                .navigation();
                    }
                });
                TextView tvTitle = helper.getView(R.id.tvTitle);
                tvTitle.setText(FriendsUtil.getName(item.getReal_name()) + "｜" + item.getJob() + "｜" + item.getAge());

                String isRead = item.getIs_read();
                TextView tvChakan = helper.getView(R.id.tvChakan);
                // Only the exact string "1" counts as read. Any other value, including null, shows
                // the red dot.
                if ("1".equals(isRead)) {
                    helper.getView(R.id.ivIsRed).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.ivIsRed).setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.tvTime, item.getSend_time());
                String notice_mate_status = item.getNotice_mate_status();
                // Type "2" shows the title line and the receiver-side status labels. Every other
                // type gets the sender-side labels.
                if ("2".equals(type)) {
                    tvTitle.setVisibility(View.VISIBLE);
                    if ("0".equals(notice_mate_status)) {
                        tvChakan.setText("点击查看");
                        tvChakan.setTextColor(Color.parseColor("#F00000"));
                    } else if ("1".equals(notice_mate_status)) {
                        tvChakan.setText("已阅读");
                        tvChakan.setTextColor(Color.parseColor("#F00000"));
                    } else if ("2".equals(notice_mate_status)) {
                        tvChakan.setText("匹配成功");
                        tvChakan.setTextColor(Color.parseColor("#FF706F"));
                    } else if ("3".equals(notice_mate_status)) {
                        tvChakan.setText("已拒绝");
                        tvChakan.setTextColor(Color.parseColor("#FF706F"));
                    }
                } else {
                    if ("0".equals(notice_mate_status)) {
                        tvChakan.setText("对方未查看");
                        tvChakan.setTextColor(Color.parseColor("#5A5A5A"));
                    } else if ("1".equals(notice_mate_status)) {
                        tvChakan.setText("对方已阅读");
                        tvChakan.setTextColor(Color.parseColor("#F00000"));
                    } else if ("2".equals(notice_mate_status)) {
                        tvChakan.setText("匹配成功");
                        tvChakan.setTextColor(Color.parseColor("#FF706F"));
                    } else if ("3".equals(notice_mate_status)) {
                        tvChakan.setText("已拒绝");
                        tvChakan.setTextColor(Color.parseColor("#FF706F"));
                    }
                }
            }
        };

        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                final String noticeId = datas.get(position).getNotice_id();
                CommCenterTwoDialog commCenterTwoDialog = new CommCenterTwoDialog(getContext());
                commCenterTwoDialog.setTvTitle("提示");
                commCenterTwoDialog.setMessageContent("确认删除此消息？");
                commCenterTwoDialog.show();
                commCenterTwoDialog.setOnSureClickInterface(new BaseBottomDialog.OnSureClickInterface() {
                    @Override
                    public void onSureListener(Object content) {
                        // The message is the one long-pressed, even if the list reloaded since.
                        deleteMessage(noticeId);
                    }
                });
                return false;
            }
        });

        View emptyView = View.inflate(getContext(), R.layout.layout_no_data, null);
        adapter.setEmptyView(emptyView);
        rcv.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request because getMessageList sends
                // currentPage.
                currentPage = currentPage + 1;
                getMessageList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage = 1;
                // Clears the no-more-data state left by an earlier empty page, so load more works
                // again after a refresh.
                refreshLayout.setNoMoreData(false);
                getMessageList();
            }
        });
        getMessageList();
    }

    /**
     * Asks for pages of 10. Page 1 replaces the list, and later pages are appended. An empty later
     * page marks the end of the list and leaves datas unchanged.
     */
    private void getMessageList() {
        KpRequest.getMateMsg(10, currentPage, type, new ResultCallBack<ResultBean<List<MessageBean>>>() {
            @Override
            public void onSuccess(ResultBean<List<MessageBean>> result) {
                // Both spinners are stopped before the result is checked, so they also stop when
                // the handler rejects the result.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (HttpResultHandler.handler(getContext(), result, false)) {
                    List<MessageBean> pageItems = result.getData();
                    if (currentPage == 1) {
                        datas.clear();
                        if (pageItems != null) {
                            datas.addAll(pageItems);
                        }
                        // Page 1 always reaches the adapter, even when the page is empty, so the
                        // empty view can appear.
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

    /**
     * After a successful delete, this fragment reloads from page 1. MessageEvent then makes every
     * registered MateMsgFragment, this one included, refresh again, and makes the parent reload
     * the counts.
     */
    private void deleteMessage(String noticeId) {
        CommonLoadingDialog commonLoadingDialog = new CommonLoadingDialog(getContext());
        KpRequest.deleteMessage(noticeId, new ResultCallBack<ResultBean<Object>>(getContext(), commonLoadingDialog) {
            @Override
            public void onSuccess(ResultBean<Object> result) {
                if (HttpResultHandler.handler(getContext(), result)) {
                    MyToastUtils.showSuccessToast(result.getMsg());
                    currentPage = 1;
                    refreshLayout.setNoMoreData(false);
                    getMessageList();
                    EventBus.getDefault().post(new MessageEvent());
                }
            }
        });
    }

    /**
     * 刷新
     */
    public void refresh() {
        // Does nothing while refreshLayout is null. The parent can call this before the views are
        // bound.
        if (refreshLayout != null) {
            currentPage = 1;
            refreshLayout.setNoMoreData(false);
            getMessageList();
            // Tells MessageFragment to reload the unread counts.
            EventBus.getDefault().post(new UpdateMsgNumEvent());
        }
    }

    /**
     * Runs on the main thread because refresh touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent e) {
        refresh();
    }


    /**
     * 查看
     *
     * @param noticeId
     */
    private void getMessageDetail(String noticeId) {
        CommonLoadingDialog commonLoadingDialog = new CommonLoadingDialog(getContext());
        KpRequest.getMessageDetail(noticeId, new ResultCallBack<ResultBean<MessageBean>>(getContext(), commonLoadingDialog) {
            @Override
            public void onSuccess(ResultBean<MessageBean> result) {
                // Refreshes this list, and the posted MessageEvent then refreshes every registered
                // list and the counts as well.
                refresh();
                EventBus.getDefault().post(new MessageEvent());
            }
        });
    }
}
