/*
 * Builds the home screen from one home-data request, sent once in `init` and again on each
 * pull-to-refresh, with load-more turned off. The response's ads go into the banner, which
 * auto-advances every 5000 ms. The response's users are bound to the card pager, which starts on
 * item 1. The click listener reads `bannerImages` when clicked, so clicks always use the list from
 * the most recent response.
 */
package com.cyrirex.makefriends.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.crazysunj.cardslideview.CardViewPager;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.adapter.CardPagerAdapter;
import com.cyrirex.makefriends.entity.BannerBean;
import com.cyrirex.makefriends.entity.HomeBean;
import com.cyrirex.makefriends.entity.ResultBean;
import com.cyrirex.makefriends.entity.UserBean;
import com.cyrirex.makefriends.http.KpRequest;
import com.cyrirex.makefriends.http.callback.ResultCallBack;
import com.cyrirex.makefriends.http.utils.HttpResultHandler;
import com.cyrirex.makefriends.utils.BannerImageLoader;
import com.cyrirex.makefriends.utils.MyCardHandler;
import com.cyrirex.makefriends.view.ShadowTransformer;
import com.me.commlib.base.MyBaseFragment;
import com.me.commlib.utils.CommonUtils;
import com.me.commlib.utils.ScreenUtils;
import com.me.commlib.view.refresh.SmartRefreshLayout;
import com.me.commlib.view.refresh.api.RefreshLayout;
import com.me.commlib.view.refresh.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */

public class HomeFragment extends MyBaseFragment {

    /**
     * Banner whose height is fixed from the screen width in `setBanners` before any data arrives.
     */
    @BindView(R.id.banner_view)
    Banner bannerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.cardViewPager)
    CardViewPager cardViewPager;
    private List<BannerBean> bannerImages = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void init(Bundle savedInstanceState) {

        setBanners();
        refreshLayout.setEnableLoadMore(false);
        getHomeData();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getHomeData();
            }
        });

    }

    private void setBanners() {
        // Keeps a 345:170 aspect ratio with integer math: a 1080 px wide screen gives 1080 * 170 /
        // 345 = 532 px.
        CommonUtils.setHeight(bannerView, ScreenUtils.getScreenWidth() * 170 / 345);
        bannerView.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        bannerView.setIndicatorGravity(BannerConfig.RIGHT);
    }

    /**
     * The request sends "1" and a fixed city name; on success it rebuilds both the banner and the
     * card pager from the returned `HomeBean`, and a null `HomeBean` leaves both as they were.
     */
    private void getHomeData() {
        KpRequest.getHomeData("1", "上海市", new ResultCallBack<ResultBean<HomeBean>>() {
            @Override
            public void onSuccess(ResultBean<HomeBean> result) {
                // Called before the result check so the pull-to-refresh header stops even when the
                // response is rejected.
                refreshLayout.finishRefresh();
                if (HttpResultHandler.handler(getContext(), result, false)) {
                    HomeBean homeBean = result.getData();
                    if (null != homeBean) {
                        bannerImages = homeBean.getAds();
                        bannerView.setImageLoader(new BannerImageLoader()).setImages(bannerImages).setDelayTime(5000).setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                // Type "2" opens the web page at the item's url and type "3" shows
                                // the item's content text in the same route; any other type does
                                // nothing on click.
                                String type = bannerImages.get(position).getType();
                                if ("2".equals(type)) {
                                    ARouter.getInstance().build("/project/web_content").withString("web_title", "详情").withString("web_url", bannerImages.get(position).getUrl()).navigation();
                                } else if ("3".equals(type)) {
                                    ARouter.getInstance().build("/project/web_content").withString("web_title", "详情").withString("web_content", bannerImages.get(position).getContent()).navigation();
                                }
                            }
                        }).start().startAutoPlay();

                        // Replaced on every successful response and rebound to the pager, so each
                        // refresh rebuilds the cards from scratch.
                        userDatas = homeBean.getUsers();

                        cardViewPager.bind(getFragmentManager(), new MyCardHandler(), userDatas);//绑定适配器
                        cardViewPager.setCardTransformer(180, 0.2f);
                        cardViewPager.setCardPadding(30);
                        cardViewPager.setCardMargin(20);//item间距
                        cardViewPager.notifyUI(1);//初始指定item
                    }
                }
            }
        });
    }

    /**
     * Holds the users from the latest home response; starts empty until the first request
     * succeeds.
     */
    private List<UserBean> userDatas = new ArrayList<>();
    private CardPagerAdapter mCardAdapter;
    private ShadowTransformer mCardShadowTransformer;
}
