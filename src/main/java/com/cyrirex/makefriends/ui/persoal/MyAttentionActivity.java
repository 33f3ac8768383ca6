/*
 * Lists the users that the current user follows, in pages of 10, with pull-to-refresh, load-more,
 * and a swipe action that unfollows. currentPage is shared by the refresh listener,
 * getAttentionList and cancelAttention: refresh and unfollow reset it to 1, and load-more raises
 * it before its request. datas is the list the adapter shows; page 1 replaces its contents and
 * later pages append to it. A reply for a page other than the current one is dropped, and a failed
 * later page moves the counter back.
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
import com.cyrirex.makefriends.utils.FriendsUtil;
import com.cyrirex.makefriends.utils.MyImageUtils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.me.commlib.utils.MyToastUtils;
import com.me.commlib.view.dialog.CommonLoadingDialog;
import com.me.commlib.view.refresh.api.RefreshLayout;
import com.me.commlib.view.refresh.listener.OnRefreshLoadMoreListener;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/project/my_attention")
public class MyAttentionActivity extends BaseRefreshActivity {

    /**
     * The adapter is built on this list and setNewData is given the same list, so changes here are
     * what the rows show.
     */
    private List<UserBean> datas = new ArrayList<>();
    private BaseQuickAdapter<UserBean, BaseViewHolder> adapter;
    /**
     * 1-based number of the page most recently requested.
     */
    private int currentPage = 1;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitleText("我的关注");
        rcv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<UserBean, BaseViewHolder>(R.layout.layout_my_attention_item, datas) {
            @Override
            protected void convert(BaseViewHolder helper, UserBean item) {
                QMUIRadiusImageView ivHead = helper.getView(R.id.ivHead);
                // Concatenating "" turns a null avatar into the text "null" instead of passing
                // null.
                MyImageUtils.setHeadImage(ivHead, item.getAvatar() + "");
                helper.setText(R.id.tvRealName, FriendsUtil.getName(item.getReal_name()) + " | " + item.getJob()
                        + " | " + item.getAge());
                ImageView ivSex = helper.getView(R.id.ivSex);
                String sex = item.getSex();
                // Any value other than exactly 男, including null, shows the second icon.
                if ("男".equals(sex)) {
                    ivSex.setImageResource(R.mipmap.icon_sex_nan);
                } else {
                    ivSex.setImageResource(R.mipmap.icon_sex_nv);
                }
                TextView tvVip = helper.getView(R.id.tvVip);
                String grade = item.getGrade();
                ImageView ivVip = helper.getView(R.id.ivVip);
                // Holders are reused across rows, so each matched grade sets both badge views'
                // visibility again instead of relying on the holder's earlier state.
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
                if ("1".equals(is_certify)) {
                    tvReal.setText("实名认证");
                } else {
                    tvReal.setText("未实名");
                }
                helper.setText(R.id.tvUserXinx, item.getAge() + " | " + item.getHeight() + " | " + item.getDegree()
                        + " | " + item.getSalary() + " | 联系人：" + item.getContact());
                helper.setText(R.id.tvTime, item.getUser_status());
                SwipeMenuLayout llbg = helper.getView(R.id.llbg);
                // Listeners are set again on each bind, so a reused holder acts on the item it now
                // shows. The swipe menu closes before the unfollow request so that the row isn't
                // left open while the list reloads.
                helper.getView(R.id.rlDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        llbg.smoothClose();
                        cancelAttention(item.getAttention_user_id());
                    }
                });
                helper.getView(R.id.rlItem).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ARouter.getInstance().build("/project/vip_service_detail").withString("user_id", item.getAttention_user_id())
                                .withString("page_type", "2").navigation();
                    }
                });
            }
        };
        // Shows when datas is empty, for example after page 1 returns no items or null.
        View emptyView = View.inflate(getContext(), R.layout.layout_no_data, null);
        adapter.setEmptyView(emptyView);
        rcv.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is raised before the request; if that page fails,
                // getAttentionList steps it back.
                currentPage++;
                getAttentionList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage = 1;
                // Clears the no-more-data state that an earlier empty page set, so load-more works
                // again after a refresh.
                refreshLayout.setNoMoreData(false);
                getAttentionList();
            }
        });
        getAttentionList();
    }

    private void getAttentionList() {
        // Records which page this request is for, so the reply can tell if currentPage moved while
        // the request was pending. For example, load-more asks for page 3 and then a refresh sets
        // currentPage to 1; the reply for page 3 sees 3 != 1 and is dropped.
        final int page = currentPage;
        KpRequest.getAttentionList(10, currentPage, new ResultCallBack<ResultBean<List<UserBean>>>() {
            @Override
            public void onSuccess(ResultBean<List<UserBean>> result) {
                // Both indicators stop before any check, so the layout stops spinning even when
                // the reply is dropped or rejected.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A page answered after the list started again from page one is dropped.
                if (page != currentPage) {
                    return;
                }
                if (HttpResultHandler.handler(MyAttentionActivity.this.getContext(), result)) {
                    List<UserBean> pageItems = result.getData();
                    // Page 1 replaces the whole list, so users removed on the server disappear; a
                    // null page leaves the list empty and shows the empty view.
                    if (currentPage == 1) {
                        datas.clear();
                        if (pageItems != null) {
                            datas.addAll(pageItems);
                        }
                        adapter.setNewData(datas);
                    } else if (pageItems == null || pageItems.size() == 0) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        datas.addAll(pageItems);
                        adapter.setNewData(datas);
                    }
                } else if (currentPage > 1) {
                    // The next load-more asks for the page that failed again.
                    currentPage--;
                }
            }
        });
    }

    private void cancelAttention(String userId) {
        CommonLoadingDialog dialog = new CommonLoadingDialog(this);
        KpRequest.cancelAttention(userId, new ResultCallBack<ResultBean<Object>>(this, dialog) {
            @Override
            public void onSuccess(ResultBean<Object> result) {
                if (HttpResultHandler.handler(MyAttentionActivity.this.getContext(), result)) {
                    MyToastUtils.showSuccessToast(result.getMsg());
                    // After an unfollow the list reloads from page 1, so any later pages already
                    // loaded are discarded along with the removed user.
                    currentPage = 1;
                    refreshLayout.setNoMoreData(false);
                    getAttentionList();
                }
            }
        });
    }
}
