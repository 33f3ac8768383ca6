/*
 * Binds an optional loading view to a request's lifecycle: onStart shows it unless it is already
 * showing, onFinish dismisses and releases it, and onFailure toasts the error message and
 * dismisses it.
 */
package com.cyrirex.makefriends.http.callback;

import android.content.Context;

import com.me.commlib.http.BaseResultCallBack;
import com.me.commlib.http.ILoadingView;
import com.me.commlib.utils.MyToastUtils;

public abstract class ResultCallBack<T> extends BaseResultCallBack<T> {

    private Context context;
    private ILoadingView view;

    public ResultCallBack() {
    }

    public ResultCallBack(Context context) {
        this.context = context;
    }

    public ResultCallBack(Context context, ILoadingView view) {
        this.context = context;
        this.view = view;

    }

    @Override
    public void onStart() {
        if (view != null && !view.isShowing()) {
            view.show();
        }
    }

    @Override
    public void onFinish() {

        if (view != null) {
            view.dismiss();
            // Dropping the reference means a later onStart on this instance shows no view.
            view = null;
        }

    }

    @Override
    public void onFailure(int errorCode, String msg) {
        MyToastUtils.showErrorToast(msg);
        // Unlike onFinish, the reference is kept, so the view can still be dismissed again
        // afterwards.
        if (view != null) {
            view.dismiss();
        }


    }
}
