/*
 * Stand-in for Alipay's PayTask (billing, not rebuilt). It always answers unpaid: the user
 * cancelled (resultStatus 6001). A test may set it to paid by code that lies among the tests.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    static String answer = "resultStatus={6001};memo={用户中途取消};result={}";

    public PayTask(Activity activity) {
    }

    /** Blocks like the real SDK and returns Alipay's result string. */
    public String pay(String orderInfo, boolean showLoading) {
        return answer;
    }
}
