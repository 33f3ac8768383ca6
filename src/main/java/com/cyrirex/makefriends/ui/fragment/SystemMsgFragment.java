/*
 * Shows a paged list of system notices in a pull-to-refresh list and marks each one as read or
 * unread. getMessageList fetches pages of ten into the shared datas list, which both the adapter
 * and the long-press delete handler index into. currentPage decides whether a response replaces
 * that list or adds to it. Tapping a row requests the notice detail and opens the detail screen,
 * and long-pressing offers deletion; a successful request in either case reloads the list from
 * page one. The fragment registers on EventBus in init and unregisters in onDestroy, so every
 * MessageEvent, including the ones it posts itself, reloads the list.
 */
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
import com.cyrirex.makefriends.view.dialog.CommCenterTwoDialog;
import com.me.commlib.utils.MyToastUtils;
import com.me.commlib.view.dialog.BaseBottomDialog;
import com.me.commlib.view.dialog.CommonLoadingDialog;
import com.me.commlib.view.refresh.SmartRefreshLayout;
import com.me.commlib.view.refresh.api.RefreshLayout;
import com.me.commlib.view.refresh.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SystemMsgFragment extends BaseFragment {

    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    /**
     * Holds the rows on screen; after each change to datas the code calls setNewData(datas) so the
     * adapter shows the updated list.
     */
    private BaseQuickAdapter<MessageBean, BaseViewHolder> adapter;
    /**
     * Page numbers start at 1. Load-more raises it, and every reload path (pull-down, delete,
     * refresh) sets it back to 1 before fetching.
     */
    private int currentPage = 1;
    private List<MessageBean> datas = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.comm_refresh_layout;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Pairs with the unregister in onDestroy; while registered, onEvent runs on the main
        // thread for each MessageEvent.
        EventBus.getDefault().register(this);
        rcv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<MessageBean, BaseViewHolder>(R.layout.layout_message_system_item, datas) {
            @Override
            protected void convert(BaseViewHolder helper, final MessageBean item) {
                // The red dot is hidden only when is_read is exactly "1".
                String isRead = item.getIs_read();
                TextView tvChakan = helper.getView(R.id.tvChakan);
                if ("1".equals(isRead)) {
                    helper.getView(R.id.ivIsRed).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.ivIsRed).setVisibility(View.VISIBLE);
                }
                String notice_mate_status = item.getNotice_mate_status();
                // The label turns red and says unread only when is_read is exactly "0"; any other
                // value, null included, gets the grey read text.
                if ("0".equals(isRead)) {
                    tvChakan.setText("未阅读");
                    tvChakan.setTextColor(Color.parseColor("#F00000"));
                } else {
                    tvChakan.setText("已阅");
                    tvChakan.setTextColor(Color.parseColor("#5A5A5A"));
                }
                helper.getView(R.id.rlItem).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The detail request and the navigation run side by side: the screen opens
                        // at once with the row's own bean as a Parcelable, and the request's
                        // success reloads this list.
                        getMessageDetail(item.getNotice_id());
                        ARouter.getInstance().build("/project/message_detail").withParcelable("message_detail", item).navigation();
                    }
                });
                helper.setText(R.id.tvTime, item.getSend_time());
                helper.setText(R.id.tvTitle, item.getTitle());
            }
        };
        View emptyView = View.inflate(getContext(), R.layout.layout_no_data, null);
        adapter.setEmptyView(emptyView);
        rcv.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is raised before the request and is not rolled back if that page
                // comes back empty or fails; the next reload resets it.
                currentPage++;
                getMessageList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage = 1;
                // Clears the no-more-data state that an earlier empty page set, so load-more works
                // again after a reload.
                refreshLayout.setNoMoreData(false);
                getMessageList();
            }
        });

        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                CommCenterTwoDialog commCenterTwoDialog = new CommCenterTwoDialog(getContext());
                commCenterTwoDialog.setTvTitle("提示");
                commCenterTwoDialog.setMessageContent("确认删除此消息？");
                commCenterTwoDialog.show();
                commCenterTwoDialog.setOnSureClickInterface(new BaseBottomDialog.OnSureClickInterface() {
                    @Override
                    public void onSureListener(Object content) {
                        // position is read when the user confirms, so it indexes datas as it is at
                        // that moment.
                        deleteMessage(datas.get(position).getNotice_id());
                    }
                });
                return false;
            }
        });
        getMessageList();
    }


    private void getMessageList() {
        KpRequest.getMateMsg(10, currentPage, "1", new ResultCallBack<ResultBean<List<MessageBean>>>() {
            @Override
            public void onSuccess(ResultBean<List<MessageBean>> result) {
                // Both spinners stop before the result is checked, so they also stop when the
                // handler rejects the response.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (HttpResultHandler.handler(getContext(), result, false)) {
                    List<MessageBean> pageItems = result.getData();
                    // Page 1 replaces the whole list, and a null page leaves it empty. Later pages
                    // are appended, and an empty or null later page only marks the end. Example:
                    // pages of 10, 10 and then 0 items leave 20 rows and the no-more-data footer.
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


    private void deleteMessage(String noticeId) {
        CommonLoadingDialog commonLoadingDialog = new CommonLoadingDialog(getContext());
        KpRequest.deleteMessage(noticeId, new ResultCallBack<ResultBean<Object>>(getContext(), commonLoadingDialog) {
            @Override
            public void onSuccess(ResultBean<Object> result) {
                // After a successful delete the list reloads from page one. The MessageEvent
                // posted next also reaches this fragment's own onEvent, which reloads again and
                // posts UpdateMsgNumEvent.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the handler can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent e) {
        refresh();
    }


    /**
     * Reloads from page one and posts UpdateMsgNumEvent for other subscribers. The null check
     * skips both while the views are not bound, for example when this is called from outside
     * before init.
     */
    public void refresh() {
        if (refreshLayout != null) {
            currentPage = 1;
            refreshLayout.setNoMoreData(false);
            getMessageList();
            EventBus.getDefault().post(new UpdateMsgNumEvent());
        }

    }

    private void getMessageDetail(String noticeId) {
        CommonLoadingDialog commonLoadingDialog = new CommonLoadingDialog(getContext());
        KpRequest.getMessageDetail(noticeId, new ResultCallBack<ResultBean<MessageBean>>(getContext(), commonLoadingDialog) {
            @Override
            public void onSuccess(ResultBean<MessageBean> result) {
                // Success reloads the list directly, then a second time through the posted
                // MessageEvent and onEvent; the response body itself is never read.
                refresh();
                EventBus.getDefault().post(new MessageEvent());
            }
        });
    }



}
