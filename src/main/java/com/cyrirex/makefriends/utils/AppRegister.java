/*
 * On any broadcast it receives, creates a WeChat SDK API object and registers the app id with it,
 * without reading the intent's contents.
 */
package com.cyrirex.makefriends.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver  {
    @Override
    public void onReceive(Context context, Intent intent) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);

// 将该app注册到微信
        api.registerApp("YOUR_WX_APP_ID");
 
    }
}
