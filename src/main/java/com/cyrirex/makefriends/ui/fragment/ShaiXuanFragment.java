/*
 * Shows a paged list of user and ad cards fetched with the current filter bean, and keeps that
 * bean in step with city and filter events. Pull-to-refresh, a city change, a new filter and a
 * live-city update each set currentPage to 1, clear the no-more-data flag and call
 * getShaixuanList, while load-more only increments the page first. The response callback clears or
 * appends to the datas list that also backs the adapter. EventBus registration made in init is
 * undone in onDestroy, and the filter bean goes to the filter screen as a parcelable.
 */
package com.cyrirex.makefriends.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.base.BaseFragment;
import com.cyrirex.makefriends.entity.ResultBean;
import com.cyrirex.makefriends.entity.ShaiXBean;
import com.cyrirex.makefriends.entity.UserBean;
import com.cyrirex.makefriends.event.CityEvent;
import com.cyrirex.makefriends.event.ShaiXuanEvent;
import com.cyrirex.makefriends.event.UpdateLiveCityEvent;
import com.cyrirex.makefriends.http.KpRequest;
import com.cyrirex.makefriends.http.callback.ResultCallBack;
import com.cyrirex.makefriends.http.utils.HttpResultHandler;
import com.cyrirex.makefriends.ui.MainActivity;
import com.cyrirex.makefriends.utils.FriendsUtil;
import com.cyrirex.makefriends.utils.MyImageUtils;
import com.me.commlib.utils.CommonUtils;
import com.me.commlib.utils.GsonUtils;
import com.me.commlib.utils.SPUtils;
import com.me.commlib.utils.ScreenUtils;
import com.me.commlib.view.refresh.SmartRefreshLayout;
import com.me.commlib.view.refresh.api.RefreshLayout;
import com.me.commlib.view.refresh.listener.OnRefreshLoadMoreListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShaiXuanFragment extends BaseFragment {

    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    /**
     * Built in init over the datas list, so every change to datas must be followed by setNewData
     * or another notify call to reach the screen.
     */
    private BaseQuickAdapter<UserBean, BaseViewHolder> adapter;
    private List<UserBean> datas = new ArrayList<>();
    /**
     * One-based page index sent to the server; load-more raises it before the request and a failed
     * non-first page lowers it back.
     */
    private int currentPage = 1;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.llEtView)
    RelativeLayout llEtView;

    /**
     * Filter sent with every list request; getShaixuanList may fill in its city fields, and a
     * ShaiXuanEvent replaces the whole object.
     */
    private ShaiXBean shaiXBean = new ShaiXBean();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shaixuan;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        rcv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row holds both an ad layout and a user layout, and convert shows exactly one of
        // them, so both visibilities are set on every bind to undo a recycled row's state.
        adapter = new BaseQuickAdapter<UserBean, BaseViewHolder>(R.layout.layout_shaixuan_new_item, datas) {
            @Override
            protected void convert(BaseViewHolder helper, UserBean item) {
                if ("3".equals(item.getType())) {
                    helper.getView(R.id.rlAd).setVisibility(View.VISIBLE);
                    helper.getView(R.id.rlItem).setVisibility(View.GONE);
                    // Keeps a 375:150 width-to-height ratio; on a 1080 px wide screen the ad row
                    // is 1080 * 150 / 375 = 432 px high.
                    CommonUtils.setHeight(helper.getView(R.id.rlAd), ScreenUtils.getScreenWidth() * 150 / 375);
                    ImageView ivAd = helper.getView(R.id.ivAd);
                    // Concatenating with an empty string turns a null image field into the text
                    // "null" instead of passing null on.
                    MyImageUtils.setBigImage(ivAd, item.getAd_img() + "");
                } else {
                    helper.getView(R.id.rlAd).setVisibility(View.GONE);
                    helper.getView(R.id.rlItem).setVisibility(View.VISIBLE);
                    QMUIRadiusImageView ivHead = helper.getView(R.id.ivHead);
                    MyImageUtils.setHeadImage(ivHead, item.getAvatar() + "");
                    helper.setText(R.id.tvRealName, FriendsUtil.getName(item.getReal_name()) + " | " + item.getJob());
                    ImageView ivSex = helper.getView(R.id.ivSex);
                    String sex = item.getSex();
                    // Only the exact value "男" picks icon_sex_nan; any other value, null included,
                    // falls through to icon_sex_nv.
                    if ("男".equals(sex)) {
                        ivSex.setImageResource(R.mipmap.icon_sex_nan);
                    } else {
                        ivSex.setImageResource(R.mipmap.icon_sex_nv);
                    }
                    TextView tvVip = helper.getView(R.id.tvVip);
                    String grade = item.getGrade();
                    ImageView ivVip = helper.getView(R.id.ivVip);
                    // Grades other than "1", "2" or "3" change neither view, so a recycled row can
                    // keep the previous user's badge.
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
                        tvReal.setText("暂未认证");
                    }
                    helper.setText(R.id.tvUserXinx, item.getAge() + "  " + item.getHeight() + "  " + item.getDegree());
                    helper.setText(R.id.tvMonth, "月收入：" + item.getSalary());
                    helper.setText(R.id.tvTime, item.getUser_status());
                }

                // Runs for ad and user rows alike; only type "1" shows the ivTuijian marker.
                if ("1".equals(item.getType())) {
                    helper.getView(R.id.ivTuijian).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.ivTuijian).setVisibility(View.GONE);
                }
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ad rows open the web screen with a URL for ad_type "2" or inline content for
                // ad_type "3"; any other ad_type makes the tap do nothing.
                if ("3".equals(datas.get(position).getType())) {
                    String type = datas.get(position).getAd_type();
                    if ("2".equals(type)) {
                        ARouter.getInstance().build("/project/web_content")
                                .withString("web_title", "详情")
                                .withString("web_url", datas.get(position).getAd_url()).navigation();
                    } else if ("3".equals(type)) {
                        ARouter.getInstance().build("/project/web_content")
                                .withString("web_title", "详情")
                                .withString("web_content", datas.get(position).getAd_content()).navigation();
                    }
                } else {
                    // Non-ad rows open the detail screen keyed by user_id with page_type "1".
                    ARouter.getInstance().build("/project/vip_service_detail")
                            .withString("user_id", datas.get(position).getUser_id())
                            .withString("page_type", "1").navigation();
                }
            }
        });
        rcv.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request; getShaixuanList reads the new value, and a failed
                // answer brings it back down.
                currentPage++;
                getShaixuanList(shaiXBean);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage = 1;
                // Clears a no-more-data state left by an earlier load-more that came back empty.
                refreshLayout.setNoMoreData(false);
                getShaixuanList(shaiXBean);
            }
        });

        initTopPadd();
    }

    /**
     * Fetches page currentPage with 10 items per page; page 1 replaces the list, later pages
     * append, and an empty later page stops further load-more.
     */
    private void getShaixuanList(ShaiXBean shaiXBean) {
        // The fallback city is written into the shared filter bean, so it stays for all later
        // requests until a city or filter event changes it.
        if (TextUtils.isEmpty(shaiXBean.getLocation_city())) {
            shaiXBean.setLocation_city("上海市");
            shaiXBean.setAd_location_city("上海市");
        }
        // Captured so the callback can tell whether a refresh reset the counter while this request
        // was in flight; if load-more moved it to 3 and a refresh set it back to 1, the page 3
        // answer is ignored.
        final int page = currentPage;
        KpRequest.getUserList(shaiXBean, currentPage, 10, new ResultCallBack<ResultBean<List<UserBean>>>() {
            @Override
            public void onSuccess(ResultBean<List<UserBean>> result) {
                // Both spinners are stopped before the stale-page check, so a dropped answer still
                // ends the loading indicator.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A page answered after the list started again from page one is dropped.
                if (page != currentPage) {
                    return;
                }
                if (HttpResultHandler.handler(getContext(), result)) {
                    List<UserBean> pageItems = result.getData();
                    // A null data list on page 1 still clears datas, leaving an empty list on
                    // screen.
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
     * Pushes the top bar down by the status bar height and fixes it at 50 dp, so it starts below
     * the status bar.
     */
    private void initTopPadd() {
        int statusBarHeight = QMUIStatusBarHelper.getStatusbarHeight(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.dpToPx(50));
        params.setMargins(0, statusBarHeight, 0, 0);
        llEtView.setLayoutParams(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CityEvent event) {
        // Only city selections of type 0 are handled here; SheQFragment reacts to type 1.
        if (event.selectCityType == 0) {
            // Stores the chosen city under "city_name" before reloading the list with it.
            SPUtils.getInstance().put("city_name", event.locationCtiy);
            tvCity.setText(event.locationCtiy);
            setLocationCity(event.locationCtiy);
        }
    }

    /**
     * Sets both the location city and the ad city on the filter, then reloads from page one.
     */
    public void setLocationCity(String locationCity) {
        tvCity.setText(locationCity);
        currentPage = 1;
        refreshLayout.setNoMoreData(false);
        shaiXBean.setLocation_city(locationCity);
        shaiXBean.setAd_location_city(locationCity);
        Log.i("tag", GsonUtils.bean2Json(shaiXBean));
        getShaixuanList(shaiXBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShaiXuanEvent shaiXuanEvent) {
        // Replaces the bean instead of merging, so any field the event's bean leaves empty is
        // empty in the next request, and an empty location city falls back to the default city
        // again.
        shaiXBean = shaiXuanEvent.shaiXBean;
        Log.i("tag", GsonUtils.bean2Json(shaiXBean));
        // The city label shows the filter's live area only when one is set; otherwise it keeps its
        // old text.
        if (!TextUtils.isEmpty(shaiXBean.getLive_area())) {
            tvCity.setText(shaiXBean.getLive_area());
        }
        shuaiXuan();
    }

    /**
     * Reloads from page one with the current filter, resetting the page counter and the
     * no-more-data flag first.
     */
    public void shuaiXuan() {
        currentPage = 1;
        refreshLayout.setNoMoreData(false);
        getShaixuanList(shaiXBean);
    }

    public ShaiXBean getShaiXBean() {
        return shaiXBean;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateLiveCityEvent event) {
        if (!TextUtils.isEmpty(event.liveCity)) {
            shaiXBean.setLive_area(event.liveCity);
            currentPage = 1;
            refreshLayout.setNoMoreData(false);
            getShaixuanList(shaiXBean);
        }
    }

    @OnClick({R.id.llCity, R.id.llEtView})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.llCity:
                // The city picker gets MainActivity's static cityName as its starting value.
                ARouter.getInstance().build("/project/select_city").withString("location_city", MainActivity.cityName).navigation();
                break;
            case R.id.llEtView:
                ARouter.getInstance().build("/project/shaixuan").withParcelable("shuanXuan", getShaiXBean()).navigation();
                break;
        }
    }

    /**
     * Opens the filter screen the same way as a tap on llEtView, passing the current filter under
     * the key "shuanXuan".
     */
    public void goToShaiXuan() {
        ARouter.getInstance().build("/project/shaixuan").withParcelable("shuanXuan", getShaiXBean()).navigation();
    }
}
