/*
 * Gives each screen a fixed start-up order and ties the ButterKnife binding to the screen's
 * lifetime.
 */
package com.me.commlib.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base screen: sets the content view from getLayoutId, binds the ButterKnife fields and clicks,
 * then calls init.
 */
public abstract class MyBaseActivity extends BasePermissionActivity {

    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before binding, because ButterKnife looks the views up in
        // it; init runs last so bound fields are ready.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        init(savedInstanceState);
    }

    public abstract int getLayoutId();

    public abstract void init(Bundle savedInstanceState);

    public Activity getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            // Unbinding clears the bound view references.
            unbinder = null;
        }
    }
}
