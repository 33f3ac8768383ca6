/*
 * Gives list screens a fixed refresh layout with a RecyclerView that is already set to a vertical
 * linear layout.
 */
package com.cyrirex.makefriends.base;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cyrirex.makefriends.R;
import com.me.commlib.view.refresh.SmartRefreshLayout;

public abstract class BaseRefreshActivity extends BaseActivity {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView rcv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comm_refresh_layout;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The layout must contain the refreshLayout and rcv views; if rcv is missing,
        // setLayoutManager throws.
        super.init(savedInstanceState);
        refreshLayout = findViewById(R.id.refreshLayout);
        rcv = findViewById(R.id.rcv);
        rcv.setLayoutManager(new LinearLayoutManager(this));
    }
}
