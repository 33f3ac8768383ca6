/*
 * Robolectric tests of buying a three-month VIP plan on VipServiceActivity, checking the order
 * KpServer stores and what the screen does with each pay answer. payWith runs the shared path: it
 * waits for the price list, picks the plan, opens renewal, picks a pay method by view name,
 * confirms, then lets 500 ms pass. Each test then checks the latest toast, whether the screen is
 * finishing, and the stored order. PaidAlipay.answerPaid sets the Alipay answer, and unpaidAgain
 * sets it back to unpaid after each test so a paid answer can't carry into the next one.
 */
package com.cyrirex.makefriends.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alipay.sdk.app.PaidAlipay;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.ui.persoal.VipServiceActivity;
import com.cyrirex.makefriends.utils.SpUserUtils;
import com.cyrirex.makefriends.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import launcher.Driver;
import stubserver.KpServer;

/** Buying VIP: the order reaches the server and the billing stand-ins answer unpaid. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {

    private final Driver driver = new Driver();
    private KpServer server;
    private String me;

    @Before
    public void logIn() throws Exception {
        server = KpServer.restart();
        me = server.store().addAccount("13800000080", "pw", "男");
        SpUserUtils.setUserToken(server.store().tokenFor(me));
    }

    @After
    public void unpaidAgain() {
        PaidAlipay.answerPaid(false);
    }

    private VipServiceActivity payWith(String method) {
        VipServiceActivity vip = driver.start(VipServiceActivity.class, new Intent());
        assertTrue(Driver.settled(server, 0));
        // Confirms the price list is shown before any click; the order later records 168 for the
        // three-month plan.
        assertEquals("现价68", ((TextView) vip.findViewById(R.id.tvXj1)).getText().toString());
        driver.click("钻石会员3个月");
        driver.click("btnXuFei");
        driver.click(method);
        assertTrue(Driver.afterAnswers(server, () -> driver.click("tvSure")));
        // Lets queued work run for 500 ms, so the pay answer and its toast arrive before payWith
        // returns.
        Driver.run(500);
        return vip;
    }

    @Test
    public void alipayAnswersUnpaidAndTheOrderStaysUnpaid() {
        Activity vip = payWith("rlZfb");
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(vip.isFinishing());
        Map<String, Object> order = server.store().orders().get(0);
        assertEquals("钻石会员90天", order.get("what"));
        assertEquals("the current price shown", "168", order.get("price"));
        // pay_type is "1" for Alipay and "2" for WeChat, as the next test shows; paid stays "0"
        // because the answer was a cancel.
        assertEquals("1", order.get("pay_type"));
        assertEquals("0", order.get("paid"));
    }

    @Test
    public void weChatIsNotInstalledSoNothingIsPaid() {
        Activity vip = payWith("rlWx");
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertFalse(vip.isFinishing());
        // The order was created with pay_type "2" before the app found WeChat missing.
        assertEquals("2", server.store().orders().get(0).get("pay_type"));
    }

    @Test
    public void weChatsPayResponseClosesTheScreenOnlyWhenPaid() {
        Activity vip = payWith("rlWx");
        // A cancel and then ERR_OK reach the same screen in turn, showing that only the second one
        // finishes it.
        deliverPayResponse(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(vip.isFinishing());
        deliverPayResponse(BaseResp.ErrCode.ERR_OK);
        assertTrue(vip.isFinishing());
    }

    /** Sends a pay response to the app's entry activity the way WeChat's SDK does. */
    private void deliverPayResponse(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        // The response travels as a Bundle and is addressed to WXPayEntryActivity by package and
        // class name.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.cyrirex.makefriends";
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        MMessageActV2.send(driver.current(), args);
        // send starts an activity; follow takes it over, and it has to be the app's entry activity
        // for the response to arrive.
        assertTrue(driver.follow() instanceof WXPayEntryActivity);
        // Gives the entry activity 300 ms to act on the response before the caller checks the
        // toast and the VIP screen.
        Driver.run(300);
    }

    @Test
    public void aPaidAnswerClosesTheScreen() {
        // Has to be set before payWith, so the pay call made during payWith gets the paid answer.
        PaidAlipay.answerPaid(true);
        Activity vip = payWith("rlZfb");
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(vip.isFinishing());
    }
}
