/*
 * Searches users by a typed code and shows the matches in a paged list. A keyboard search or a
 * pull-to-refresh resets currentPage to 1 and calls getUserListByCode, while a pull-up raises
 * currentPage first. The response callback then replaces datas on page 1 or appends to it on later
 * pages. datas is the same list the adapter renders and the click handler indexes, so a clicked
 * position maps straight to its bean. Rows of type "3" render as ad banners that open web content,
 * and all other rows show a user card that opens that user's detail route.
 */
package com.cyrirex.makefriends.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.base.BaseActivity;
import com.cyrirex.makefriends.entity.ResultBean;
import com.cyrirex.makefriends.entity.UserBean;
import com.cyrirex.makefriends.http.KpRequest;
import com.cyrirex.makefriends.http.callback.ResultCallBack;
import com.cyrirex.makefriends.http.utils.HttpResultHandler;
import com.cyrirex.makefriends.utils.FriendsUtil;
import com.cyrirex.makefriends.utils.MyImageUtils;
import com.me.commlib.utils.CommonUtils;
import com.me.commlib.utils.ScreenUtils;
import com.me.commlib.view.refresh.SmartRefreshLayout;
import com.me.commlib.view.refresh.api.RefreshLayout;
import com.me.commlib.view.refresh.listener.OnRefreshLoadMoreListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/project/id_search")
public class IdSearchActivity extends BaseActivity {

    @BindView(R.id.etSearch)
    EditText etSearch;

    @BindView(R.id.rlTop)
    RelativeLayout rlTop;

    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Backing list handed to the adapter by reference; getUserListByCode mutates it in place and
     * then passes it back through setNewData.
     */
    private List<UserBean> datas = new ArrayList<>();
    private BaseQuickAdapter<UserBean, BaseViewHolder> adapter;
    /**
     * Last trimmed query, overwritten by every search, refresh or load-more trigger before it is
     * sent.
     */
    String code;

    /**
     * One-based page number sent with a fixed page size of 20; only the response handler's page-1
     * check decides between replacing and appending.
     */
    private int currentPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_id_search;
    }


    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initTopPadd();
        watchSearch();

        rcv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<UserBean, BaseViewHolder>(R.layout.layout_shaixuan_new_item, datas) {

            @Override
            protected void convert(BaseViewHolder helper, UserBean item) {
                // Type "3" rows show only the ad block. Its height keeps a 375:150 ratio to screen
                // width, so a 1080px-wide screen gives 1080*150/375 = 432px.
                if ("3".equals(item.getType())) {
                    helper.getView(R.id.rlAd).setVisibility(View.VISIBLE);
                    helper.getView(R.id.rlItem).setVisibility(View.GONE);
                    CommonUtils.setHeight(helper.getView(R.id.rlAd), ScreenUtils.getScreenWidth() * 150 / 375);
                    ImageView ivAd = helper.getView(R.id.ivAd);
                    // The + "" turns a null image value into the text "null" rather than passing
                    // null to the image loader.
                    MyImageUtils.setBigImage(ivAd, item.getAd_img() + "");
                } else {
                    helper.getView(R.id.rlAd).setVisibility(View.GONE);
                    helper.getView(R.id.rlItem).setVisibility(View.VISIBLE);
                    QMUIRadiusImageView ivHead = helper.getView(R.id.ivHead);
                    MyImageUtils.setHeadImage(ivHead, item.getAvatar() + "");
                    helper.setText(R.id.tvRealName, FriendsUtil.getName(item.getReal_name()) + " | " + item.getJob());

                    ImageView ivSex = helper.getView(R.id.ivSex);
                    String sex = item.getSex();
                    // Only an exact match of the sex value picks the first icon, so an empty or
                    // unknown value falls through to the other icon.
                    if ("男".equals(sex)) {
                        ivSex.setImageResource(R.mipmap.icon_sex_nan);
                    } else {
                        ivSex.setImageResource(R.mipmap.icon_sex_nv);
                    }


                    TextView tvVip = helper.getView(R.id.tvVip);
                    String grade = item.getGrade();
                    ImageView ivVip = helper.getView(R.id.ivVip);
                    // Grades other than "2" or "3", including null, hide both badge views; each of
                    // the two grades sets its own label text and icon.
                    if (!"2".equals(grade) && !"3".equals(grade)) {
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
                    // Fields are joined with two spaces and no null check, so a missing value
                    // prints as "null".
                    helper.setText(R.id.tvUserXinx, item.getAge() + "  " + item.getHeight() + "  " + item.getDegree());
                    helper.setText(R.id.tvMonth,  "月收入：" + item.getSalary());
                    helper.setText(R.id.tvTime, item.getUser_status());

                }

                // Runs after both branches, so the recommended marker is visible only for type
                // "1"; ad rows, being type "3", always hide it.
                if ("1".equals(item.getType())) {
                    helper.getView(R.id.ivTuijian).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.ivTuijian).setVisibility(View.GONE);
                }
            }
        };
        // The adapter's own load-more is switched off because paging is driven by the refresh
        // layout's pull-up instead.
        adapter.setEnableLoadMore(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ad rows with ad_type "2" open the web page by URL, and ad_type "3" passes inline
                // content instead. Any other ad_type does nothing on click.
                if ("3".equals(datas.get(position).getType())) {
                    String type = datas.get(position).getAd_type();
                    if ("2".equals(type)) {
                        ARouter.getInstance().build("/project/web_content").withString("web_title", "详情").withString("web_url", datas.get(position).getAd_url()).navigation();
                    } else if ("3".equals(type)) {
                        ARouter.getInstance().build("/project/web_content").withString("web_title", "详情").withString("web_content", datas.get(position).getAd_content()).navigation();
                    }
                } else {
                    // Non-ad rows open the user's detail screen keyed by user_id, with page_type
                    // fixed to "1".
                    ARouter.getInstance().build("/project/vip_service_detail").withString("user_id", datas.get(position).getUser_id()).withString("page_type", "1").navigation();
                }
            }
        });

        rcv.setAdapter(adapter);


        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                code = etSearch.getText().toString().trim();
                getUserListByCode(code);
            }
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });

        // Both handlers ignore an empty query. Refresh resets to page 1 and clears the
        // no-more-data flag so pull-up works again, and load-more advances the page before
        // fetching.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                code = etSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(code)) {
                    //加载更多
                    currentPage++;
                    getUserListByCode(code);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                code = etSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(code)) {
                    //刷新
                    currentPage = 1;
                    refreshLayout.setNoMoreData(false);
                    getUserListByCode(code);
                }
            }
        });
    }

    /**
     * Fetches one page of 20 users for the given code using the current value of currentPage, so
     * callers must set the page before calling.
     */
    private void getUserListByCode(String code) {
        KpRequest.getUserListByCode(currentPage, 20, code, new ResultCallBack<ResultBean<List<UserBean>>>() {
            @Override
            public void onSuccess(ResultBean<List<UserBean>> result) {
                // Both indicators are stopped before the result is checked, so the spinner ends
                // even when the handler rejects the response.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (HttpResultHandler.handler(getContext(), result)) {
                    List<UserBean> pageItems = result.getData();
                    // Page 1 replaces the whole list, and a null body leaves it empty. A later
                    // page that comes back null or empty marks the end of the data instead of
                    // appending.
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
     * Gives the header a fixed 50dp height and a top margin equal to the status bar height, e.g. a
     * 72px status bar pushes it down 72px. The LinearLayout params assume rlTop's parent is a
     * LinearLayout.
     */
    private void initTopPadd() {
        int statusBarHeight = QMUIStatusBarHelper.getStatusbarHeight(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.dpToPx(50));
        params.setMargins(0, statusBarHeight, 0, 0);
        rlTop.setLayoutParams(params);
    }

    public void watchSearch() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; returning false for other actions leaves
                // them to default handling.
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    handled = true;
                    code = etSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(code)) {
                        // A new search starts again from page one.
                        currentPage = 1;
                        refreshLayout.setNoMoreData(false);
                        getUserListByCode(code);
                    }
                }

                return handled;
            }
        });
    }

}
