/*
 * Lists users from KpRequest.getMyBlackList, ten per page, with pull-to-refresh and load-more, and
 * lets each row be removed from that list through a swipe menu. init builds the adapter over
 * datas, binding click handlers for each row, then loads page 1. getMyBlackList fills datas
 * according to currentPage. cancelPingbi sends the removal and, once the server accepts it,
 * restarts paging at page 1 so the list is fetched again rather than edited in place. rcv and
 * refreshLayout are inherited from BaseRefreshActivity, and super.init runs before either is used.
 */
package com.cyrirex.makefriends.ui.persoal;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.base.BaseRefreshActivity;
import com.cyrirex.makefriends.entity.ResultBean;
import com.cyrirex.makefriends.entity.UserBean;
import com.cyrirex.makefriends.http.KpRequest;
import com.cyrirex.makefriends.http.callback.ResultCallBack;
import com.cyrirex.makefriends.http.utils.HttpResultHandler;
import com.cyrirex.makefriends.utils.MyImageUtils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.me.commlib.utils.MyToastUtils;
import com.me.commlib.view.dialog.CommonLoadingDialog;
import com.me.commlib.view.refresh.api.RefreshLayout;
import com.me.commlib.view.refresh.listener.OnRefreshLoadMoreListener;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/project/black_list")
public class PingbiActivity extends BaseRefreshActivity {
    /**
     * Backing list shared with the adapter; a reload from page 1 replaces its contents.
     */
    private List<UserBean> datas = new ArrayList<>();
    private BaseQuickAdapter<UserBean, BaseViewHolder> adapter;
    /**
     * One-based page for the next getMyBlackList call. Refresh and a successful cancel set it to
     * 1, and load-more adds one.
     */
    private int currentPage = 1;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitleText("屏蔽管理");

        rcv.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new BaseQuickAdapter<UserBean, BaseViewHolder>(R.layout.layout_my_attention_item, datas) {
            @Override
            protected void convert(BaseViewHolder helper, final UserBean item) {
                // The label of tvCancel is set on every bind, since this row layout is shared
                // under another name.
                helper.setText(R.id.tvCancel, "取消");

                QMUIRadiusImageView ivHead = helper.getView(R.id.ivHead);
                MyImageUtils.setHeadImage(ivHead, item.getAvatar() + "");

                helper.setText(R.id.tvRealName, item.getReal_name() + " | " + item.getJob() + " | " + item.getAge());

                ImageView ivSex = helper.getView(R.id.ivSex);
                String sex = item.getSex();
                // Only "男" picks the first icon; null or any other value gets the other one.
                if ("男".equals(sex)) {
                    ivSex.setImageResource(R.mipmap.icon_sex_nan);
                } else {
                    ivSex.setImageResource(R.mipmap.icon_sex_nv);
                }


                //vip等级，表示是否有vip
                TextView tvVip = helper.getView(R.id.tvVip);
                String grade = item.getGrade();
                ImageView ivVip = helper.getView(R.id.ivVip);
                // Grade "1" hides both VIP views, and "2" or "3" show them with their own label
                // and icon. Other values leave the views as the recycled holder had them.
                if ("1".equals(grade)) {
                    tvVip.setVisibility(View.GONE);
                    ivVip.setVisibility(View.GONE);
                } else if ("2".equals(grade)) {
                    ivVip.setVisibility(View.VISIBLE);
                    tvVip.setVisibility(View.VISIBLE);
                    tvVip.setText("黄金会员");
                    ivVip.setImageResource(R.mipmap.icon_vip_red);
                } else if ("3".equals(grade)) {
                    ivVip.setVisibility(View.VISIBLE);
                    tvVip.setVisibility(View.VISIBLE);
                    tvVip.setText("钻石会员");
                    ivVip.setImageResource(R.mipmap.icon_shuaixuan_zuanshi);
                }

                TextView tvReal = helper.getView(R.id.tvReal);
                String is_certify = item.getIs_certify();
                // Only "1" shows the certified label.
                if ("1".equals(is_certify)) {
                    tvReal.setText("实名认证");
                } else {
                    tvReal.setText("未实名");
                }

                helper.setText(R.id.tvUserXinx, item.getAge() + " | " + item.getHeight() + " | " + item.getDegree() + " | " + item.getSalary() + " | 联系人：" + item.getContact());
                helper.setText(R.id.tvTime, item.getUser_status());

                // Held in a final local so the delete handler below can close this row's own swipe
                // menu.
                final SwipeMenuLayout llbg = helper.getView(R.id.llbg);
                helper.getView(R.id.rlDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The menu closes before the request, so the row slides back even if the
                        // server rejects the cancel.
                        llbg.smoothClose();
                        // The blocked user's id, not a row position, identifies what to remove, so
                        // it stays correct if the list changes meanwhile.
                        cancelPingbi(item.getBlk_other_user_id());
                    }
                });

                // Row taps are bound on rlItem inside convert rather than through
                // setOnItemClickListener. They send the blocked user's id with page_type "2".
                helper.getView(R.id.rlItem).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ARouter.getInstance().build("/project/vip_service_detail").withString("user_id", item.getBlk_other_user_id())
                                .withString("page_type", "2")
                                .navigation();
                    }
                });
            }
        };

        //默认显示内容，没有数据时的样式
        View emptyView = View.inflate(getContext(), R.layout.layout_no_data, null);
        // The adapter shows this view instead of rows while datas is empty, including after the
        // last user is removed and page 1 comes back empty.
        adapter.setEmptyView(emptyView);

        rcv.setAdapter(adapter);


        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                currentPage++;
                getMyBlackList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage = 1;
                // Clears a no-more-data state from an earlier load-more before starting over at
                // page 1.
                refreshLayout.setNoMoreData(false);
                getMyBlackList();
            }
        });

        getMyBlackList();
    }

    /**
     * 获取屏蔽列表
     */
    private void getMyBlackList() {
        // Asks for ten users of page currentPage; no loading dialog is attached here.
        KpRequest.getMyBlackList(10, currentPage, new ResultCallBack<ResultBean<List<UserBean>>>() {
            @Override
            public void onSuccess(ResultBean<List<UserBean>> result) {
                // Both indicators stop first, so a refresh or load-more gesture ends whether or
                // not the result is accepted.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (HttpResultHandler.handler(getContext(), result)) {
                    List<UserBean> pageItems = result.getData();
                    // Page 1 replaces datas and later pages append. An empty or null later page
                    // marks the end, so load-more stops.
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

    /**
     * 取消屏蔽
     */
    private void cancelPingbi(String userId) {
        // Both the dialog and the callback take the activity itself as their context.
        CommonLoadingDialog commonLoadingDialog = new CommonLoadingDialog(PingbiActivity.this);
        KpRequest.cancelPingbi(userId, new ResultCallBack<ResultBean<Object>>(PingbiActivity.this, commonLoadingDialog) {
            @Override
            public void onSuccess(ResultBean<Object> result) {
                if (HttpResultHandler.handler(getContext(), result)) {
                    // Shows the server's message, then reloads from page 1 with no-more-data
                    // cleared, so the removed user drops out and load-more works again. If the
                    // server rejects the request, the list stays as it is.
                    MyToastUtils.showSuccessToast(result.getMsg());
                    currentPage = 1;
                    refreshLayout.setNoMoreData(false);
                    getMyBlackList();
                }
            }
        });
    }
}
