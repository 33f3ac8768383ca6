/*
 * Handles the intent the WeChat SDK opens this screen with by passing it to handleIntent, which
 * calls back into onResp here. The screen finishes inside onCreate, so it never shows anything.
 * Only pay responses are acted on: success posts a PaySucessEvent on the default EventBus, and any
 * other error code shows a warning toast.
 */
package com.cyrirex.makefriends.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyrirex.makefriends.event.PaySucessEvent;
import com.me.commlib.utils.MyToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat delivers a payment's result here; a paid order posts PaySucessEvent, which closes the
 * VIP and wishes screens.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created with a null app id; in this class it is used only for handleIntent.
        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newer intent instead of the one the screen started
        // with.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(new PaySucessEvent());
            } else {
                MyToastUtils.showWarnToast("支付失败");
            }
        }
    }
}
