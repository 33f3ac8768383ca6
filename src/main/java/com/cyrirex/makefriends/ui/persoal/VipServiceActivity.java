/*
 * Runs the membership page: init registers with EventBus, strikes through the two original-price
 * labels, requests price data for MainActivity.cityName and styles the banner. A successful
 * response fills the price labels, the grade and end-date texts and the banner ads. Tapping llHj1
 * or llHj2 sets selectPosition to 0 or 1. btnXuFei opens a PayDialog whose confirmation picks the
 * price pair and unit type and starts buyVipServiceZfb or buyVipServiceWx. The Zfb path finishes
 * the page from its own success callback, while the Wx path finishes when a PaySucessEvent
 * arrives; the EventBus registration lasts from init to onDestroy.
 */
package com.cyrirex.makefriends.ui.persoal;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.base.BaseActivity;
import com.cyrirex.makefriends.entity.BannerBean;
import com.cyrirex.makefriends.entity.ResultBean;
import com.cyrirex.makefriends.entity.UserInfoBean;
import com.cyrirex.makefriends.entity.VpPriceBean;
import com.cyrirex.makefriends.entity.WxBean;
import com.cyrirex.makefriends.event.EditPersonalEvent;
import com.cyrirex.makefriends.event.PaySucessEvent;
import com.cyrirex.makefriends.http.KpRequest;
import com.cyrirex.makefriends.http.callback.ResultCallBack;
import com.cyrirex.makefriends.http.utils.HttpResultHandler;
import com.cyrirex.makefriends.ui.MainActivity;
import com.cyrirex.makefriends.utils.BannerImageLoader;
import com.cyrirex.makefriends.utils.PayUtil;
import com.cyrirex.makefriends.utils.WXPayUtil;
import com.cyrirex.makefriends.view.dialog.PayDialog;
import com.me.commlib.utils.CommonUtils;
import com.me.commlib.utils.MyToastUtils;
import com.me.commlib.utils.ScreenUtils;
import com.me.commlib.view.dialog.BaseBottomDialog;
import com.me.commlib.view.dialog.CommonLoadingDialog;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/project/vip_service")
public class VipServiceActivity extends BaseActivity {
    @BindView(R.id.banner_view)
    Banner bannerView;
    @BindView(R.id.tvGrade)
    TextView tvGrade;
    @BindView(R.id.tvEndDate)
    TextView tvEndDate;
    @BindView(R.id.llHj1)
    LinearLayout llHj1;
    @BindView(R.id.tvHjXj1)
    TextView tvHjXj1;
    @BindView(R.id.llHj2)
    LinearLayout llHj2;
    @BindView(R.id.tvHjXj2)
    TextView tvHjXj2;
    @BindView(R.id.tvXj1)
    TextView tvXj1;
    @BindView(R.id.tvYj1)
    TextView tvYj1;
    @BindView(R.id.tvXj2)
    TextView tvXj2;
    @BindView(R.id.tvYj2)
    TextView tvYj2;

    /**
     * Null until getVipPrice receives a response with data; the pay dialog callback reads its
     * price, so the page relies on the request having completed before a purchase.
     */
    private VpPriceBean vpPriceBean;
    /**
     * Holds 0 or 1 as set by onClick; 0 selects the diamond_m prices with unit type "30", and 1
     * selects the diamond_q prices with unit type "90".
     */
    private int selectPosition = 0;
    private List<VpPriceBean.PriceBean> priceBeanList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_service;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitleText("会员服务");
        // Paired with the unregister in onDestroy so that onEvent can receive PaySucessEvent;
        // EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
        // setFlags replaces the paint's whole flag set rather than adding to it, so these labels
        // keep only the strike-through flag.
        tvYj1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvYj2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The request is asynchronous, so the banner receives its images and starts auto-play only
        // in the success callback; setBanners only sizes and styles it.
        getVipPrice();
        setBanners();
    }

    private void setBanners() {
        // Keeps a 375:200 aspect ratio by multiplying before dividing in integer arithmetic, e.g.
        // a 1080-pixel screen gives 1080*200/375 = 576 pixels of height.
        CommonUtils.setHeight(bannerView, ScreenUtils.getScreenWidth() * 200 / 375);
        bannerView.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        bannerView.setIndicatorGravity(BannerConfig.RIGHT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.llHj1, R.id.llHj2, R.id.btnXuFei})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.llHj1:
                // Only the two plan layouts are highlighted here, each click swapping the
                // background and text colour between the chosen and the other option.
                selectPosition = 0;
                llHj1.setBackgroundResource(R.mipmap.vip_check_bg);
                llHj2.setBackgroundResource(R.mipmap.vip_normal_bg);
                tvHjXj1.setTextColor(Color.parseColor("#ffffff"));
                tvHjXj2.setTextColor(Color.parseColor("#333333"));
                break;
            case R.id.llHj2:
                selectPosition = 1;
                llHj1.setBackgroundResource(R.mipmap.vip_normal_bg);
                llHj2.setBackgroundResource(R.mipmap.vip_check_bg);
                tvHjXj1.setTextColor(Color.parseColor("#333333"));
                tvHjXj2.setTextColor(Color.parseColor("#ffffff"));
                break;
            case R.id.btnXuFei:
                // The dialog is shown first and its listener is attached afterwards; the purchase
                // starts only when the dialog reports a confirmation.
                PayDialog payDialog = new PayDialog(this);
                payDialog.show();
                payDialog.setOnSureClickInterface(new BaseBottomDialog.OnSureClickInterface() {
                    @Override
                    public void onSureListener(Object content) {
                        // The dialog content is cast to String; "1" takes the Zfb path, and any
                        // other value, including null, takes the Wx path.
                        String selectPayType = (String) content;
                        VpPriceBean.PriceBean priceBean = vpPriceBean.getPrice();
                        String yj, xj, unitType;
                        // Example: with selectPosition 1 the order is sent with the diamond_q
                        // original and current prices and unit type "90".
                        if (selectPosition == 0) {
                            yj = priceBean.getDiamond_m_original_price();
                            unitType = "30";
                            xj = priceBean.getDiamond_m_current_price();
                        } else {
                            yj = priceBean.getDiamond_q_original_price();
                            unitType = "90";
                            xj = priceBean.getDiamond_q_current_price();
                        }
                        if ("1".equals(selectPayType)) {
                            // 支付宝支付
                            buyVipServiceZfb(yj, xj, unitType);
                        } else {
                            // 微信支付
                            buyVipServiceWx(yj, xj, unitType);
                        }
                    }
                });
                break;
        }
    }

    private void selectPosition() {
        switch (selectPosition) {
            case 0:
                llHj1.setBackgroundResource(R.mipmap.vip_checked);
                tvHjXj1.setTextColor(Color.parseColor("#ff8f3f"));
                llHj2.setBackgroundResource(R.mipmap.vip_normal);
                tvHjXj2.setTextColor(Color.parseColor("#333333"));
                break;
            case 1:
                llHj1.setBackgroundResource(R.mipmap.vip_normal);
                tvHjXj1.setTextColor(Color.parseColor("#333333"));
                llHj2.setBackgroundResource(R.mipmap.vip_checked);
                tvHjXj2.setTextColor(Color.parseColor("#ff8f3f"));
                break;
            case 2:
                llHj1.setBackgroundResource(R.mipmap.vip_normal);
                tvHjXj1.setTextColor(Color.parseColor("#333333"));
                llHj2.setBackgroundResource(R.mipmap.vip_normal);
                tvHjXj2.setTextColor(Color.parseColor("#333333"));
                break;
            case 3:
                llHj1.setBackgroundResource(R.mipmap.vip_normal);
                tvHjXj1.setTextColor(Color.parseColor("#333333"));
                llHj2.setBackgroundResource(R.mipmap.vip_normal);
                tvHjXj2.setTextColor(Color.parseColor("#333333"));
                break;
            case 4:
                llHj1.setBackgroundResource(R.mipmap.vip_normal);
                tvHjXj1.setTextColor(Color.parseColor("#333333"));
                llHj2.setBackgroundResource(R.mipmap.vip_normal);
                tvHjXj2.setTextColor(Color.parseColor("#333333"));
                break;
            case 5:
                llHj1.setBackgroundResource(R.mipmap.vip_normal);
                tvHjXj1.setTextColor(Color.parseColor("#333333"));
                llHj2.setBackgroundResource(R.mipmap.vip_normal);
                tvHjXj2.setTextColor(Color.parseColor("#333333"));
                break;
        }
    }

    private void getVipPrice() {
        // The city name is read from MainActivity's static field at call time, so it reflects
        // whatever value it holds when this page opens.
        KpRequest.getVipPrice(MainActivity.cityName, new ResultCallBack<ResultBean<VpPriceBean>>() {
            @Override
            public void onSuccess(ResultBean<VpPriceBean> result) {
                // UI updates happen only when HttpResultHandler.handler returns true for this
                // result; a null data object also leaves the page unchanged.
                if (HttpResultHandler.handler(VipServiceActivity.this.getContext(), result)) {
                    vpPriceBean = result.getData();
                    if (vpPriceBean != null) {
                        tvXj1.setText("现价" + vpPriceBean.getPrice().getDiamond_m_current_price());
                        tvYj1.setText("原价" + vpPriceBean.getPrice().getDiamond_m_original_price());
                        tvXj2.setText("现价" + vpPriceBean.getPrice().getDiamond_q_current_price());
                        tvYj2.setText("原价" + vpPriceBean.getPrice().getDiamond_q_original_price());
                        UserInfoBean userInfoBean = vpPriceBean.getUser_info();
                        // Only grade "1" shows the ordinary-member text with the expiry phrased in
                        // the past; any other grade value shows the diamond-member text.
                        if ("1".equals(userInfoBean.getGrade())) {
                            tvGrade.setText("您现在是普通会员");
                            tvEndDate.setText("钻石会员已于" + userInfoBean.getEnd_date() + "到期");
                        } else {
                            tvGrade.setText("您现在是钻石会员");
                            tvEndDate.setText("钻石会员将于" + userInfoBean.getEnd_date() + "到期");
                        }

                        List<BannerBean> bannerImages = vpPriceBean.getAds();
                        // Loader, image list, 3000 ms interval and click listener must all be set
                        // before start(), which builds the pages, and startAutoPlay() then begins
                        // rotation.
                        bannerView.setImageLoader(new BannerImageLoader()).setImages(bannerImages).setDelayTime(3000).setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                // Type "2" opens the web page with the ad's URL, type "3" opens it
                                // with the ad's inline content, and every other type does nothing.
                                String type = bannerImages.get(position).getType();
                                if ("2".equals(type)) {
                                    ARouter.getInstance().build("/project/web_content").
                                            withString("web_title", "详情").
                                            withString("web_url", bannerImages.get(position).getUrl()).navigation();
                                } else if ("3".equals(type)) {
                                    ARouter.getInstance().build("/project/web_content").
                                            withString("web_title", "详情").
                                            withString("web_content", bannerImages.get(position).getContent()).navigation();
                                }
                            }
                        }).start().startAutoPlay();
                    }
                }
            }
        });
    }


    private void buyVipServiceZfb(String original_price, String current_price, String unit_type) {
        CommonLoadingDialog commonLoadingDialog = new CommonLoadingDialog(this);
        // The Zfb order request always sends "1" as its pay-type argument, and the callback is
        // given the loading dialog so it can be shown during the request.
        KpRequest.buyVipServiceZfb(original_price, current_price, unit_type, "1", new ResultCallBack<ResultBean<Object>>(this, commonLoadingDialog) {
            @Override
            public void onSuccess(ResultBean<Object> result) {
                if (HttpResultHandler.handler(VipServiceActivity.this.getContext(), result)) {
                    // The response data is converted with toString() and handed to PayUtil as the
                    // payment order string.
                    PayUtil.getInstance().zfbPay(VipServiceActivity.this, result.getData().toString(), true, "", new PayUtil.SuccessListener() {
                        @Override
                        public void success() {
                            MyToastUtils.showSuccessToast("支付成功");
                            // EditPersonalEvent is posted before finish so that other subscribers
                            // can refresh after this page closes.
                            EventBus.getDefault().post(new EditPersonalEvent());
                            VipServiceActivity.this.finish();
                        }

                        @Override
                        public void failed() {
                            MyToastUtils.showSuccessToast("支付失败");
                        }
                    });
                }
            }
        });
    }

    private void buyVipServiceWx(String original_price, String current_price, String unit_type) {
        CommonLoadingDialog commonLoadingDialog = new CommonLoadingDialog(this);
        // The Wx order request always sends "2" as its pay-type argument and expects a WxBean as
        // its data.
        KpRequest.buyVipServiceWx(original_price, current_price, unit_type, "2", new ResultCallBack<ResultBean<WxBean>>(this, commonLoadingDialog) {
            @Override
            public void onSuccess(ResultBean<WxBean> result) {
                if (HttpResultHandler.handler(VipServiceActivity.this.getContext(), result)) {

                    WxBean wxBean = result.getData();
                    // Nothing is closed here; the page finishes only when a PaySucessEvent later
                    // reaches onEvent.
                    WXPayUtil.getInstance().wxPay(VipServiceActivity.this, wxBean);
                }
            }
        });
    }

    /**
     * Delivered on the main thread, so finish() is called there whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PaySucessEvent event) {
        finish();
    }
}
