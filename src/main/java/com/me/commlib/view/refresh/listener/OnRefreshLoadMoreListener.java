/*
 * Adds the load more callback; only a listener of this kind lets pull-up loading start.
 */
package com.me.commlib.view.refresh.listener;

import android.support.annotation.NonNull;

import com.me.commlib.view.refresh.api.RefreshLayout;

public interface OnRefreshLoadMoreListener extends OnRefreshListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
