/*
 * Wraps a Retrofit call so its callback sees onStart, then one of onSuccess or onFailure, then
 * onFinish, each run on the main thread through post. The request itself runs through enqueue. One
 * shared instance and its main-thread handler serve every call.
 */
package com.me.commlib.http;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs Retrofit calls and hands each result to its callback on the main thread.
 */
public class HttpManager {

    private static final HttpManager instance = new HttpManager();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static HttpManager getInstance() {
        return instance;
    }

    public <T> void execute(Call<T> call, final BaseResultCallBack<T> callBack) {
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, final Response<T> response) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        // A success status with a null body also counts as a failure; a reply with
                        // code 500 gives onFailure(500, ...) with the code in the message.
                        if (response.isSuccessful() && response.body() != null) {
                            callBack.onSuccess(response.body());
                        } else {
                            callBack.onFailure(response.code(), "服务器错误(" + response.code() + ")");
                        }
                        callBack.onFinish();
                    }
                });
            }

            @Override
            public void onFailure(Call<T> call, final Throwable t) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Failures with no reply at all, such as no connection, use error code -1.
                        callBack.onFailure(-1, "网络连接失败");
                        callBack.onFinish();
                    }
                });
            }
        });
    }

    /** The same, for a caller that names its request; the name is not sent. */
    public <T> void execute(Call<T> call, Object requestId, BaseResultCallBack<T> callBack) {
        execute(call, callBack);
    }

    private void post(Runnable runnable) {
        // On the main thread the runnable runs at once, so onStart happens before the call is
        // enqueued; from another thread it is queued on the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
