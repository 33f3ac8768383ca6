/*
 * Fragment that shows a server page in a bridge web view and opens the reward screen when
 * ivDaShang is tapped. init sets up the web view and loads the server's wishes-image path.
 * getZhuFuList fetches paged items into datas: page 1 replaces the list, and later pages append to
 * it or mark the end of the data.
 */
package com.cyrirex.makefriends.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebSettings;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.base.BaseFragment;
import com.cyrirex.makefriends.entity.ResultBean;
import com.cyrirex.makefriends.entity.ZhufuBean;
import com.cyrirex.makefriends.http.KpRequest;
import com.cyrirex.makefriends.http.callback.ResultCallBack;
import com.cyrirex.makefriends.http.utils.HttpResultHandler;
import com.me.commlib.http.ApiFactory;
import com.me.commlib.view.refresh.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ZhufuFragment extends BaseFragment {


    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.webView)
    BridgeWebView webView;
    /**
     * One-based page counter: 1 means replace the list, and any higher value means append.
     */
    private int currentPage = 1;//当前页
    /**
     * Holds every item loaded so far; the same list is passed to the adapter after each change.
     */
    private List<ZhufuBean> datas = new ArrayList<>();
    private BaseQuickAdapter<ZhufuBean, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_zhufu;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // JavaScript is enabled for the bridge page, the cache is bypassed so each load fetches
        // again, and file access is turned off.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // DefaultHandler receives bridge messages from the page that name no registered handler.
        webView.setDefaultHandler(new DefaultHandler());
        webView.getSettings().setDomStorageEnabled(true);
        // The path is appended to serverUrl() with no separator, so the base URL is expected to
        // end with a slash.
        webView.loadUrl(ApiFactory.serverUrl() + "api/getWishesImg");

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * ivDaShang is the only bound id, and it opens the /project/dashang route.
     */
    @OnClick({R.id.ivDaShang})
    void onClick(View view) {
        switch (view.getId()){
            case R.id.ivDaShang:
                ARouter.getInstance()
                        .build("/project/dashang")
                        .navigation();
                break;
        }
    }

    /**
     * Requests page currentPage with a page size of 10. Both refresh and load-more indicators are
     * stopped before the result is checked, so they stop even when the response is rejected.
     */
    private void getZhuFuList() {
        KpRequest.getZhufu(10,currentPage, new ResultCallBack<ResultBean<List<ZhufuBean>>>() {
            @Override
            public void onSuccess(ResultBean<List<ZhufuBean>> result) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (HttpResultHandler.handler(getContext(), result)) {
                    List<ZhufuBean> pageItems = result.getData();
                    // Worked case: after three pages, datas holds 30 items, and a refresh at page
                    // 1 leaves 10. A later page of 10 grows datas to 20, while an empty or null
                    // page ends loading with no more data.
                    if (currentPage == 1) {
                        datas.clear();
                        datas.addAll(pageItems);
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
