/*
 * Keeps one root view per fragment instance, so a recreated view reuses the inflated layout and
 * its bindings. init runs only the first time a view is created.
 */
package com.me.commlib.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base fragment: inflates getLayoutId, binds the ButterKnife fields and clicks, then calls init,
 * once per instance; a pager that asks for the view again gets the same root view back.
 */
public abstract class MyBaseFragment extends Fragment {

    private Unbinder unbinder;
    private View rootView;
    private boolean initDone;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A cached view still attached to its old parent is detached first, because a view that
        // already has a parent cannot be added to the new container.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initDone stops a second init when the view is created again for the same instance.
        if (!initDone) {
            initDone = true;
            init(savedInstanceState);
        }
    }

    public abstract int getLayoutId();

    public abstract void init(Bundle savedInstanceState);

    @Override
    public void onDestroy() {
        // Unbinding waits for onDestroy, not onDestroyView, because the cached root view and its
        // bindings are reused while the instance lives.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
