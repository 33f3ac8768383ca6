package com.me.commlib.http;

/**
 * A view that shows while a request runs.
 */
public interface ILoadingView {
    void show();

    void dismiss();

    boolean isShowing();
}
