package com.me.commlib.view.refresh.api;

/**
 * A layout that refreshes when pulled down and loads more when pulled up at the end.
 */
public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    /** Ends loading more and shows that there is no more data. */
    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout setNoMoreData(boolean noMoreData);

    RefreshLayout setEnableLoadMore(boolean enabled);
}
