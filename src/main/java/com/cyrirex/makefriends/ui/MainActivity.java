/*
 * Runs the app's main screen: a five-tab bottom bar that switches fragments, a left drawer listing
 * topics loaded from the server, and a single location lookup whose city is passed to the filter
 * fragment. init sets things up in this order: it registers with EventBus, configures and starts
 * the location client, requests runtime permissions and restarts location if they are granted,
 * builds the fragment list for the navigation bar, attaches the topic adapter, and fetches topics.
 * Two fields carry state between callbacks. shaiXBean is set by ShaiXuanEvent and decides which
 * center view tab 2 shows. checkPosition lets a tab click compare itself with the tab chosen
 * before it. onDestroy undoes the EventBus registration and releases the location client.
 */
package com.cyrirex.makefriends.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.base.BaseActivity;
import com.cyrirex.makefriends.entity.ResultBean;
import com.cyrirex.makefriends.entity.ShaiXBean;
import com.cyrirex.makefriends.entity.TopicBean;
import com.cyrirex.makefriends.event.EditPersonalEvent;
import com.cyrirex.makefriends.event.ExitEvent;
import com.cyrirex.makefriends.event.MessageEvent;
import com.cyrirex.makefriends.event.ShaiXuanEvent;
import com.cyrirex.makefriends.http.KpRequest;
import com.cyrirex.makefriends.http.callback.ResultCallBack;
import com.cyrirex.makefriends.http.utils.HttpResultHandler;
import com.cyrirex.makefriends.ui.fragment.HomeFragment;
import com.cyrirex.makefriends.ui.fragment.MessageFragment;
import com.cyrirex.makefriends.ui.fragment.MineFragment;
import com.cyrirex.makefriends.ui.fragment.ShaiXuanFragment;
import com.cyrirex.makefriends.ui.fragment.SheQFragment;
import com.cyrirex.makefriends.ui.fragment.ZhufuFragment;
import com.me.commlib.base.BasePermissionActivity;
import com.me.commlib.utils.MyToastUtils;
import com.me.commlib.utils.SPUtils;
import com.me.commlib.utils.Utils;
import com.next.easynavigation.constant.Anim;
import com.next.easynavigation.view.EasyNavigationBar;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ARouter opens this screen by this path string; the drawer rows below use the same mechanism to
 * open NewAndHotActivity.
 */
@Route(path = "/project/main")
public class MainActivity extends BaseActivity {

    @BindView(R.id.navigationBar)
    EasyNavigationBar navigationBar;
    /**
     * ivMainCenter and qivMainCenter are the two alternative center views used on tab 2:
     * ivMainCenter when no filter image is chosen, qivMainCenter (showing ivTypeImg) when one is.
     */
    @BindView(R.id.ivMainCenter)
    ImageView ivMainCenter;
    @BindView(R.id.rcvTopicList)
    RecyclerView rcvTopicList;//话题列表
    @BindView(R.id.ivTypeImg)
    ImageView ivTypeImg;
    @BindView(R.id.qivMainCenter)
    RelativeLayout qivMainCenter;
    @BindView(R.id.main_drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.main_left_drawer_layout)
    RelativeLayout main_left_drawer_layout;

    /**
     * Backing list handed to the adapter; it is replaced through setNewData each time a topic
     * fetch succeeds.
     */
    private List<TopicBean> datas = new ArrayList<>();
    private BaseQuickAdapter<TopicBean, BaseViewHolder> adapter;

    /**
     * tabText, normalIcon and selectIcon are parallel arrays indexed by tab position 0–4; they
     * must keep the same length and order as mFragments, and the switch in onTabClickEvent relies
     * on that order.
     */
    private String[] tabText = {"缘分", "社区", "筛选", "消息", "我的"};
    private int[] normalIcon = {R.mipmap.main_home_normal, R.mipmap.main_sheq_normal, R.mipmap.main_shaixuan_normal, R.mipmap.main_msg_normal, R.mipmap.main_mine_normal};
    private int[] selectIcon = {R.mipmap.main_home_checked, R.mipmap.main_sheq_checked, R.mipmap.main_shaixuan_checked, R.mipmap.main_msg_checked, R.mipmap.main_mine_checked};
    /**
     * Filled in init in tab order; the navigation bar maps each tab index to the fragment at the
     * same index.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    private HomeFragment homeFragment;//缘分
    private SheQFragment sheQFragment;//社区
    private ShaiXuanFragment shaiXuanFragment;//筛选
    private MessageFragment messageFragment;//消息
    private ZhufuFragment zhufuFragment;//祝福
    private MineFragment mineFragment;//我的

    /**
     * Time of the last back press that showed the exit toast; starting at 0 means the first press
     * always shows the toast instead of exiting.
     */
    private long currentTimeMillis = 0;
    /**
     * Index of the previously selected tab; it is updated after each tab click, so case 2 can
     * detect a repeated tap on the same tab.
     */
    private int checkPosition = 0;//选中的position

    /**
     * Static so other classes can read it through the class; it keeps its default until a location
     * result with a non-empty city overwrites it.
     */
    public static String cityName = "全国";//城市

    /**
     * Latest filter received through ShaiXuanEvent; null until the first event arrives, and
     * getCheckImage() == 0 means no image is chosen.
     */
    private ShaiXBean shaiXBean;

    /**
     * Set only when no city has been saved under "city_name" in SPUtils.
     */
    private String locationCity;//定位城市

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Registration lets the two @Subscribe onEvent methods receive events; it is paired with
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        //初始化定位
        locationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        locationClient.setLocationListener(locationListener);

        // The option is kept in a field because startLocation applies it again before every start.
        locationOption = getDefaultOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // The first lookup starts before the permission result is known; onGranted starts it again
        // after permissions are granted.
        startLocation();
        // Camera, coarse location and storage are requested together; a denial of any of them only
        // shows a toast asking for location permission.
        requestRuntimePermission(new String[]{"android.permission.CAMERA", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE"}, new BasePermissionActivity.PermissionListener() {
            @Override
            public void onGranted() {//允许
                startLocation();
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {//拒绝
                MyToastUtils.showInfoToast("请开启定位权限！！！");
            }
        });
        // The order of the add calls below defines the tab indices 0–4 that the tab switch uses.
        homeFragment = new HomeFragment();
        sheQFragment = new SheQFragment();
        shaiXuanFragment = new ShaiXuanFragment();
        messageFragment = new MessageFragment();
        zhufuFragment = new ZhufuFragment();
        mineFragment = new MineFragment();
        mFragments.add(homeFragment);
        mFragments.add(sheQFragment);
        mFragments.add(shaiXuanFragment);
        mFragments.add(messageFragment);
        mFragments.add(mineFragment);

        // Feeds the parallel arrays and the fragment list to the bar, with grey text for
        // unselected tabs and red for the selected one.
        navigationBar.titleItems(tabText)
                .normalIconItems(normalIcon)
                .selectIconItems(selectIcon)
                .normalTextColor(Color.parseColor("#A2AABD"))            //Tab未选中状态字体颜色
                .selectTextColor(Color.parseColor("#F00000"))            //Tab选中状态字体颜色
                .fragmentList(mFragments)
                .fragmentManager(getSupportFragmentManager())
                .onTabClickListener(new EasyNavigationBar.OnTabClickListener() {
                    @Override
                    public boolean onTabClickEvent(View view, int position) {
                        // Each case sets the visibility of the center views and the status bar
                        // mode for the tapped tab.
                        switch (position) {
                            case 0://缘分
                                ivMainCenter.setVisibility(View.GONE);
                                qivMainCenter.setVisibility(View.GONE);
                                QMUIStatusBarHelper.setStatusBarDarkMode(getContext());
                                break;
                            case 1://社区
                                ivMainCenter.setVisibility(View.GONE);
                                qivMainCenter.setVisibility(View.GONE);
                                QMUIStatusBarHelper.setStatusBarLightMode(getContext());
                                break;
                            // Shows the image variant when a filter image is set, otherwise the
                            // plain icon. goToShaiXuan runs only when tab 2 was already selected.
                            // Example: tapping tab 2 from tab 0 finds checkPosition 0 and calls
                            // only shuaiXuan; tapping tab 2 again finds checkPosition 2 and calls
                            // goToShaiXuan, then shuaiXuan.
                            case 2:
                                QMUIStatusBarHelper.setStatusBarDarkMode(getContext());
                                if (null != shaiXBean && shaiXBean.getCheckImage() != 0) {
                                    qivMainCenter.setVisibility(View.VISIBLE);
                                } else {
                                    ivMainCenter.setVisibility(View.VISIBLE);
                                }
                                if (checkPosition == 2){
                                    shaiXuanFragment.goToShaiXuan();
                                }
                                shaiXuanFragment.shuaiXuan();
                                break;
                            case 3://消息
                                ivMainCenter.setVisibility(View.GONE);
                                qivMainCenter.setVisibility(View.GONE);
                                QMUIStatusBarHelper.setStatusBarDarkMode(getContext());
                                // Reloads the message count every time the message tab is tapped.
                                messageFragment.getMsgNum();
                                break;
                            case 4://我的
                                ivMainCenter.setVisibility(View.GONE);
                                qivMainCenter.setVisibility(View.GONE);
                                QMUIStatusBarHelper.setStatusBarDarkMode(getContext());
                                break;
                        }
                        // Recorded after the switch, so case 2 above compares against the previous
                        // tab rather than the current one.
                        checkPosition = position;
                        return false;
                    }
                }).anim(Anim.ZoomIn)
                .build();

        // Each row shows the topic name wrapped in "#…#" plus its like count; tapping the name
        // opens NewAndHotActivity with the topic_id and topic_name extras it reads.
        adapter = new BaseQuickAdapter<TopicBean, BaseViewHolder>(R.layout.layout_topic_item
                , datas) {
            @Override
            protected void convert(BaseViewHolder helper, TopicBean item) {
                helper.setText(R.id.tvTopicName, "#" + item.getTopic_name() + "#");
                helper.setText(R.id.tvLikeNum, item.getTopic_like_counts());//喜欢人数
                // The listener is set again on every bind, so a recycled row always opens the item
                // it currently shows.
                helper.getView(R.id.tvTopicName).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/project/new_and_hont")
                                .withString("topic_id", item.getTopic_id()).withString("topic_name", item.getTopic_name())
                                .navigation();
                    }
                });
            }
        };
        rcvTopicList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvTopicList.setAdapter(adapter);

        // First load of the drawer list; openLeftLayout loads it again each time the drawer opens.
        getTopicList();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - currentTimeMillis > 2000L) {
                currentTimeMillis = System.currentTimeMillis();
                MyToastUtils.showShortToast(getContext(), "再按一次退出程序！");
            } else {
                Utils.finishAllActivity();
                System.exit(0);
            }
            handled = true;
        }
        return handled;
    }

    //声明AMapLocationClient类对象
    public AMapLocationClient locationClient = null;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption locationOption = null;
    //声明定位回调监听器
    AMapLocationListener locationListener = new AMapLocationListener() {
        // With single-shot mode, every start gives one callback. A null result or a non-zero error
        // code stops the lookup; it starts again only when the permission is granted.
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (null != aMapLocation) {
                StringBuffer sb = new StringBuffer();
                //errCode等于0代表定位成功，其他的为定位失败
                if (aMapLocation.getErrorCode() == 0) {
                    sb.append("定位成功" + "\n");
                    sb.append("定位类型: " + aMapLocation.getLocationType() + "\n");
                    sb.append("经    度    : " + aMapLocation.getLongitude() + "\n");
                    sb.append("纬    度    : " + aMapLocation.getLatitude() + "\n");
                    sb.append("精    度    : " + aMapLocation.getAccuracy() + "米" + "\n");
                    sb.append("提供者    : " + aMapLocation.getProvider() + "\n");

                    sb.append("速    度    : " + aMapLocation.getSpeed() + "米/秒" + "\n");
                    sb.append("角    度    : " + aMapLocation.getBearing() + "\n");
                    // 获取当前提供定位服务的卫星个数
                    sb.append("星    数    : " + aMapLocation.getSatellites() + "\n");
                    sb.append("国    家    : " + aMapLocation.getCountry() + "\n");
                    sb.append("省            : " + aMapLocation.getProvince() + "\n");
                    sb.append("市            : " + aMapLocation.getCity());
                    sb.append("城市编码 : " + aMapLocation.getCityCode() + "\n");
                    sb.append("区            : " + aMapLocation.getDistrict() + "\n");
                    sb.append("区域 码   : " + aMapLocation.getAdCode() + "\n");
                    sb.append("地    址    : " + aMapLocation.getAddress() + "\n");
                    sb.append("兴趣点    : " + aMapLocation.getPoiName() + "\n");
                    // The static cityName always takes the located city. The filter fragment gets
                    // the saved "city_name" when one exists; otherwise it gets the located city,
                    // which is also stored in locationCity.
                    if (aMapLocation.getCity() != null && !aMapLocation.getCity().isEmpty()) {

                        String saveCity = SPUtils.getInstance().getString("city_name");
                        cityName = aMapLocation.getCity();

                        if (TextUtils.isEmpty(saveCity)) {
                            //记录定位城市
                            locationCity = aMapLocation.getCity();
                            shaiXuanFragment.setLocationCity(aMapLocation.getCity());
                        } else {
                            shaiXuanFragment.setLocationCity(saveCity);
                        }

                    }

                    // Stopping after the first result ends the lookup.
                    stopLocation();
                } else {
                    stopLocation();
                }
                sb.toString();
            } else {
                stopLocation();
            }
        }
    };

    /**
     * Builds a fresh option on each call. The settings are high accuracy without GPS priority, a
     * 30 s network timeout, address lookup, a single fix, Wi-Fi scanning and the location cache.
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        mOption.setGpsFirst(false);//可选，设置是否gps优先，只在高精度模式下有效。默认关闭
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间。默认为30秒。在仅设备模式下无效
        mOption.setInterval(2000);//可选，设置定位间隔。默认为2秒
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息。默认是true
        mOption.setOnceLocation(true);//可选，设置是否单次定位。默认是false
        mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新，默认为false.如果设置为true,会自动变为单次定位，持续定位时不要使用
        // This is a static call, so the HTTP protocol setting applies to the location library as a
        // whole, not just to this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        mOption.setSensorEnable(false);//可选，设置是否使用传感器。默认是false
        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描。默认为true，如果设置为false会同时停止主动刷新，停止以后完全依赖于系统刷新，定位位置可能存在误差
        mOption.setLocationCacheEnable(true); //可选，设置是否使用缓存定位，默认为true
        return mOption;
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * 停止定位
     */
    private void stopLocation() {
        // 停止定位
        locationClient.stopLocation();
    }

    /**
     * 销毁定位
     */
    private void destroyLocation() {
        // The null check makes a second call do nothing, because the fields are cleared after the
        // first.
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so that events posted after destruction no longer reach this instance.
        EventBus.getDefault().unregister(this);
        destroyLocation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExitEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShaiXuanEvent shaiXuanEvent) {
        shaiXBean = shaiXuanEvent.shaiXBean;
        if (null != shaiXBean) {
            if (shaiXBean.getCheckImage() == 0) {
                qivMainCenter.setVisibility(View.GONE);
                ivMainCenter.setVisibility(View.VISIBLE);
                ivMainCenter.setImageResource(R.mipmap.icon_main_center);
            } else {
                qivMainCenter.setVisibility(View.VISIBLE);
                ivMainCenter.setVisibility(View.GONE);
                ivTypeImg.setImageResource(shaiXBean.getCheckImage());
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().post(new MessageEvent());
        EventBus.getDefault().post(new EditPersonalEvent());
    }

    /**
     * Toggles the left drawer; topics are fetched again only when the drawer is being opened, not
     * when it closes.
     */
    public void openLeftLayout() {
        if (drawerLayout.isDrawerOpen(main_left_drawer_layout)) {
            drawerLayout.closeDrawer(main_left_drawer_layout);
        } else {
            drawerLayout.openDrawer(main_left_drawer_layout);
            getTopicList();
        }
    }

    /**
     * 获取话题列表
     */
    private void getTopicList() {
        // The list is replaced only when HttpResultHandler accepts the result; otherwise the
        // previous rows stay.
        KpRequest.getTopicList(new ResultCallBack<ResultBean<List<TopicBean>>>() {
            @Override
            public void onSuccess(ResultBean<List<TopicBean>> result) {
                if (HttpResultHandler.handler(getContext(), result)) {
                    adapter.setNewData(result.getData());
                }
            }
        });
    }

}
