/*
 * Builds an IWXAPI for the order's app id and stops with a warning toast when WeChat is not
 * installed. Otherwise it registers the app id and sends a PayReq filled field by field from the
 * WxBean.
 */
package com.cyrirex.makefriends.utils;

import android.app.Activity;

import com.cyrirex.makefriends.entity.WxBean;
import com.me.commlib.utils.MyToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat pay: hands the server's signed order to the WeChat app through its SDK.
 */
public class WXPayUtil {

    /**
     * One shared instance created when the class loads; it holds no state, and each call makes its
     * own IWXAPI.
     */
    private static final WXPayUtil instance = new WXPayUtil();

    public static WXPayUtil getInstance() {
        return instance;
    }

    public void wxPay(Activity activity, WxBean wxBean) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, wxBean.getAppid());
        // Nothing is sent when the app is missing; the caller gets no other signal than the toast.
        if (!api.isWXAppInstalled()) {
            MyToastUtils.showWarnToast("请先安装微信");
            return;
        }
        api.registerApp(wxBean.getAppid());
        PayReq req = new PayReq();
        req.appId = wxBean.getAppid();
        req.partnerId = wxBean.getPartnerid();
        req.prepayId = wxBean.getPrepayid();
        req.packageValue = wxBean.getPackageValue();
        req.nonceStr = wxBean.getNoncestr();
        req.timeStamp = wxBean.getTimestamp();
        req.sign = wxBean.getSign();
        api.sendReq(req);
    }
}
