/*
 * Runs an Alipay payment and reports the outcome. zfbPay stores the activity, order string, finish
 * flag and listener in the one shared instance, and pay calls the SDK on a new thread. The result
 * comes back as a message to mHandler, which calls the listener. pay reads those stored fields, so
 * zfbPay must set them first.
 */
package com.cyrirex.makefriends.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

public class PayUtil {
    private static PayUtil instance;
    private SuccessListener listener;
    private boolean finish;
    private Activity activity;
    private String orderInfo;
    private String orderNo;

    /**
     * Creates the instance lazily on the first call and returns it afterwards, so the fields below
     * are shared by every caller.
     */
    public static PayUtil getInstance() {
        if (instance == null) {
            instance = new PayUtil();
        }
        return instance;
    }

    /**
     * A second call before the first result arrives overwrites the stored listener and activity,
     * so the earlier payment reports to the later caller.
     */
    public void zfbPay(Activity activity,String orderInfo, boolean finish, String orderNo, SuccessListener listener) {
        this.activity = activity;
        this.finish = finish;
        this.orderInfo = orderInfo;
        this.listener = listener;
        this.orderNo = orderNo;
        pay();
    }

    /**
     * 支付宝支付业务
     *
     */
    public void pay() {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // Blocks this background thread until the payment flow ends.
                String result = alipay.pay(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    Log.i("tag", "resultStatus:" + resultStatus);
                    // On 9000, listener.success runs before the optional finish, so the listener
                    // still sees a live activity. 8000 only shows a toast and calls neither
                    // listener method.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        listener.success();
                        if (finish) {
                            activity.finish();
                        }
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            listener.failed();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public interface SuccessListener {
        void success();
        void failed();
    }
}
