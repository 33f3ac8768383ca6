/*
 * Payment screen for a daily price. init registers with EventBus and fetches both prices. The user
 * then picks one of two options (isBjSh "1" or "2") and a pay method, and tvSure sends an order
 * through KpRequest. The dashangZfb path finishes inside PayUtil's success listener. The dashangWx
 * path hands off to WXPayUtil and closes only when a PaySucessEvent arrives.
 */
package com.cyrirex.makefriends.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.base.BaseActivity;
import com.cyrirex.makefriends.entity.DaShangPriceBean;
import com.cyrirex.makefriends.entity.ResultBean;
import com.cyrirex.makefriends.entity.WxBean;
import com.cyrirex.makefriends.event.EditPersonalEvent;
import com.cyrirex.makefriends.event.PaySucessEvent;
import com.cyrirex.makefriends.http.KpRequest;
import com.cyrirex.makefriends.http.callback.ResultCallBack;
import com.cyrirex.makefriends.http.utils.HttpResultHandler;
import com.cyrirex.makefriends.utils.PayUtil;
import com.cyrirex.makefriends.utils.WXPayUtil;
import com.me.commlib.utils.GsonUtils;
import com.me.commlib.utils.MyToastUtils;
import com.me.commlib.view.dialog.CommonLoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/project/dashang")
public class DaShangActivity extends BaseActivity {

    @BindView(R.id.rlTrue)
    RelativeLayout rlTrue;
    @BindView(R.id.tvAddressTrue)
    TextView tvAddressTrue;
    @BindView(R.id.tvMoneyTrue)
    TextView tvMoneyTrue;
    @BindView(R.id.rlFalse)
    RelativeLayout rlFalse;
    @BindView(R.id.tvAddressFalse)
    TextView tvAddressFalse;
    @BindView(R.id.tvMoneyFalse)
    TextView tvMoneyFalse;
    @BindView(R.id.ivWx)
    ImageView ivWx;
    @BindView(R.id.ivZfb)
    ImageView ivZfb;

    /**
     * Either "1" or "2". It is sent as the type argument of both order calls and picks which
     * loaded price goes into price.
     */
    private String isBjSh = "1";
    /**
     * Amount string sent with the order. It stays null until the price request succeeds with data.
     */
    private String price;
    /**
     * 1 pays through dashangZfb and 2 through dashangWx. The default is 1.
     */
    private int payType = 1;
    /**
     * Stays null until the price request succeeds with data, which is why onClick checks it before
     * reading.
     */
    DaShangPriceBean daShangPriceBean;
    @Override
    public int getLayoutId() {
        return R.layout.activity_dashang;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitleText("打赏");
        // Registered here and unregistered in onDestroy, so onEvent receives PaySucessEvent only
        // while this screen exists.
        EventBus.getDefault().register(this);
        getDaShangePrice();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any posted PaySucessEvent closes this screen. dashangWx() has no completion callback of its
     * own, so in that path this is the only place the screen finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PaySucessEvent event) {
        finish();
    }

    @OnClick({R.id.rlTrue, R.id.rlFalse,R.id.rlWx, R.id.rlZfb,R.id.tvSure})
    void onClick(View view){
        switch (view.getId()){
            case R.id.rlTrue:
                isBjSh = "1";
                // Each option updates price and restyles both rows as a pair, one checked and one
                // normal. Before the prices load, price stays unset.
                price=daShangPriceBean == null ? null : daShangPriceBean.getBeijing();
                rlTrue.setBackgroundResource(R.mipmap.dashang_item_checked);
                tvAddressTrue.setTextColor(Color.parseColor("#ffff706f"));
                tvMoneyTrue.setTextColor(Color.parseColor("#ffff706f"));
                rlFalse.setBackgroundResource(R.mipmap.dashang_item_normal);
                tvAddressFalse.setTextColor(Color.parseColor("#333333"));
                tvMoneyFalse.setTextColor(Color.parseColor("#333333"));
                break;
            case R.id.rlFalse:
                isBjSh = "2";
                price=daShangPriceBean == null ? null : daShangPriceBean.getUnbeijing();
                rlTrue.setBackgroundResource(R.mipmap.dashang_item_normal);
                tvAddressTrue.setTextColor(Color.parseColor("#333333"));
                tvMoneyTrue.setTextColor(Color.parseColor("#333333"));
                rlFalse.setBackgroundResource(R.mipmap.dashang_item_checked);
                tvAddressFalse.setTextColor(Color.parseColor("#ffff706f"));
                tvMoneyFalse.setTextColor(Color.parseColor("#ffff706f"));
                break;
            // The two pay rows act as a radio pair: the chosen icon is checked and the other is
            // reset to normal.
            case R.id.rlWx:
                payType = 2;
                ivZfb.setImageResource(R.mipmap.check_ov_normal);
                ivWx.setImageResource(R.mipmap.check_ov_checked);
                break;
            case R.id.rlZfb:
                payType = 1;
                ivZfb.setImageResource(R.mipmap.check_ov_checked);
                ivWx.setImageResource(R.mipmap.check_ov_normal);
                break;
            // Sends the current price and option. Once prices have loaded, price is the one of the
            // option chosen, getBeijing() for the default isBjSh of "1".
            case R.id.tvSure:
                if(payType == 1){
                    dashangZfb(price,isBjSh);
                }else {
                    dashangWx(price,isBjSh);
                }
                break;
        }
    }

    /**
     * Uses the no-argument ResultCallBack, unlike the order requests, which pass this screen and a
     * loading dialog.
     */
    private void getDaShangePrice(){
        KpRequest.getDaShangPrice(new ResultCallBack<ResultBean<DaShangPriceBean>>() {
            @Override
            public void onSuccess(ResultBean<DaShangPriceBean> result) {
                // Uses the default handler, so a server error is toasted and both daShangPriceBean
                // and price stay unset.
                if (HttpResultHandler.handler(getContext(), result)) {
                    daShangPriceBean = result.getData();
                    if(daShangPriceBean!=null){
                        // Recomputes price from the current isBjSh, so a row tapped before the
                        // load still gets its price. For example, tapping rlFalse first sets
                        // isBjSh to "2", and this line then takes getUnbeijing().
                        price="1".equals(isBjSh) ? daShangPriceBean.getBeijing() : daShangPriceBean.getUnbeijing();
                        // Both labels are formatted as "¥ <price>元/天".
                        tvMoneyTrue.setText("¥ " + daShangPriceBean.getBeijing() + "元/天");
                        tvMoneyFalse.setText("¥ " +  daShangPriceBean.getUnbeijing() + "元/天");
                    }
                }
            }
        });
    }

    /**
     * Sends "1" as the first argument, matching payType 1. When the handler passes, the response
     * data's toString() goes to PayUtil.zfbPay. Success toasts, posts EditPersonalEvent and closes
     * the screen; failure only toasts, so the user can retry.
     */
    private void dashangZfb(String price,String type){
        // A new dialog is created for each request and given to the callback along with this
        // screen.
        CommonLoadingDialog  commonLoadingDialog = new CommonLoadingDialog(this);
        KpRequest.addWishesZfb("1",price, type, new ResultCallBack<ResultBean<Object>>(this,commonLoadingDialog) {
            @Override
            public void onSuccess(ResultBean<Object> result) {
                if (HttpResultHandler.handler(getContext(), result)) {
                    PayUtil.getInstance().zfbPay(DaShangActivity.this, result.getData().toString(), true, "", new PayUtil.SuccessListener() {
                        @Override
                        public void success() {
                            MyToastUtils.showSuccessToast("支付成功");
                            EventBus.getDefault().post(new EditPersonalEvent());
                            finish();
                        }

                        @Override
                        public void failed() {
                            MyToastUtils.showWarnToast("支付失败");
                        }
                    });
                }
            }
        });
    }

    /**
     * Sends "2" as the first argument. The response data string is parsed by GsonUtils into a
     * WxBean and passed to WXPayUtil.wxPay. Nothing in this method closes the screen; onEvent does
     * that.
     */
    private void dashangWx(String price,String type){
        CommonLoadingDialog  commonLoadingDialog = new CommonLoadingDialog(this);
        KpRequest.addWishesWx("2",price, type, new ResultCallBack<ResultBean<Object>>(this,commonLoadingDialog) {

            @Override
            public void onSuccess(ResultBean<Object> result) {
                if (HttpResultHandler.handler(getContext(), result)) {
                    String payInfo = result.getData().toString();
                    WXPayUtil.getInstance().wxPay(DaShangActivity.this, GsonUtils.json2Bean(payInfo, WxBean.class));
                }
            }
        });
    }

}
