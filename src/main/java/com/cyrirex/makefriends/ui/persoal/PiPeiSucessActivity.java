/*
 * Shows the user list returned by KpRequest.getMateList as a vertical list, ten per page, with
 * pull-to-refresh and load-more, and opens a detail screen for a tapped row. init builds the
 * adapter over datas, wires the row clicks and the refresh listener, then loads page 1.
 * getMateList merges each page into datas according to currentPage. The list widgets rcv and
 * refreshLayout are inherited from BaseRefreshActivity, and super.init is called before anything
 * here uses them.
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
import com.me.commlib.view.refresh.api.RefreshLayout;
import com.me.commlib.view.refresh.listener.OnRefreshLoadMoreListener;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/project/pipeisucess")
public class PiPeiSucessActivity extends BaseRefreshActivity {
    /**
     * Backing list shared with the adapter; row positions in the click handler index straight into
     * it.
     */
    private List<UserBean> datas = new ArrayList<>();
    private BaseQuickAdapter<UserBean, BaseViewHolder> adapter;
    /**
     * One-based page number for the next getMateList call. Refresh sets it to 1 and load-more adds
     * one.
     */
    private int currentPage = 1;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitleText("匹配成功");

        rcv.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new BaseQuickAdapter<UserBean, BaseViewHolder>(R.layout.layout_pipei_sucess_item, datas) {
            @Override
            protected void convert(BaseViewHolder helper, UserBean item) {
                QMUIRadiusImageView ivHead = helper.getView(R.id.ivHead);
                MyImageUtils.setHeadImage(ivHead, item.getAvatar() + "");

                // Each part goes through string concatenation, so a null job or age shows as
                // "null" inside the line.
                helper.setText(R.id.tvRealName, FriendsUtil.getName(item.getReal_name()) + " | " + item.getJob() + " | " + item.getAge());

                ImageView ivSex = helper.getView(R.id.ivSex);
                String sex = item.getSex();
                // Only the exact value "男" picks the first icon; anything else, including null or
                // an empty string, gets the other one.
                if ("男".equals(sex)) {
                    ivSex.setImageResource(R.mipmap.icon_sex_nan);
                } else {
                    ivSex.setImageResource(R.mipmap.icon_sex_nv);
                }


                //vip等级，表示是否有vip
                TextView tvVip = helper.getView(R.id.tvVip);
                String grade = item.getGrade();
                ImageView ivVip = helper.getView(R.id.ivVip);
                // Grade "1" hides both VIP views, while "2" and "3" show them with their own label
                // and icon. Any other value sets nothing here, so the views keep whatever the
                // recycled holder last showed.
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
                // Only "1" shows the certified label; every other value, including null, shows the
                // other text.
                if ("1".equals(is_certify)) {
                    tvReal.setText("实名认证");
                } else {
                    tvReal.setText("未实名");
                }

                // Age appears both here and in the name line above; null parts print as "null".
                helper.setText(R.id.tvUserXinx, item.getAge() + " | " + item.getHeight() + " | " + item.getDegree() + " | " + item.getSalary() + " | 联系人：" + item.getContact());
                helper.setText(R.id.tvTime, item.getUser_status());

            }
        };

        //默认显示内容，没有数据时的样式
        View emptyView = View.inflate(getContext(), R.layout.layout_no_data, null);
        // The adapter shows this view instead of rows while datas is empty.
        adapter.setEmptyView(emptyView);

        rcv.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sends the row's mate_user_id as user_id, with page_type fixed at "4".
                ARouter.getInstance().build("/project/vip_service_detail").withString("user_id", datas.get(position).getMate_user_id())
                        .withString("page_type", "4")
                        .navigation();
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                currentPage++;
                getMateList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage = 1;
                // Clears a no-more-data state from an earlier load-more before starting over at
                // page 1.
                refreshLayout.setNoMoreData(false);
                getMateList();
            }
        });

        // The first load runs with currentPage at 1, so its answer fills datas from empty.
        getMateList();
    }

    /**
     * 获取匹配成功列表
     */
    private void getMateList() {
        // Asks for ten users of page currentPage; this callback is built without a loading dialog.
        KpRequest.getMateList(10, currentPage, new ResultCallBack<ResultBean<List<UserBean>>>() {
            @Override
            public void onSuccess(ResultBean<List<UserBean>> result) {
                // Both indicators stop before the result check, so the gesture that started the
                // request always ends when an answer arrives.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (HttpResultHandler.handler(getContext(), result)) {
                    List<UserBean> pageItems = result.getData();
                    // Page 1 replaces datas, and a null page 1 leaves it empty. A later page
                    // appends, and an empty or null later page marks the end so load-more stops.
                    // Example: 12 users come back as 10 and then 2, and a third load-more gets
                    // nothing.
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
}
