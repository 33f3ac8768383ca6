package com.me.commlib.http;

/**
 * What HttpManager reports for one call, on the main thread: onStart, then onSuccess with the
 * parsed body or onFailure with an error code and message, then onFinish.
 */
public abstract class BaseResultCallBack<T> {

    public void onStart() {
    }

    public abstract void onSuccess(T result);

    public void onFailure(int errorCode, String msg) {
    }

    public void onFinish() {
    }
}
