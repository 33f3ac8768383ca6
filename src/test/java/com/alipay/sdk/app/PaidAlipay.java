package com.alipay.sdk.app;

/** Sets the Alipay stand-in to answer paid; tests alone may. */
public final class PaidAlipay {

    private PaidAlipay() {
    }

    public static void answerPaid(boolean paid) {
        PayTask.answer = paid ? "resultStatus={9000};memo={};result={paid}" : "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
