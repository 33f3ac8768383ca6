/*
 * Hosts two child fragment tabs and, in the background, loads province and city lists from the
 * asset city.json for the topic search dialog. init registers for events, sizes the top bar,
 * builds the tabs, fetches the user's own profile into the static liveArea, and posts message 10
 * to mHandler. Message 10 starts one worker thread, which fills options1Items and options2Items
 * through parseData and then posts message 11; a parse error also posts message 12. A search tap
 * opens SearchTopicDialog with the two lists as they stand at that moment.
 */
package com.cyrirex.makefriends.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.adapter.MyPagerAdapter;
import com.cyrirex.makefriends.base.BaseFragment;
import com.cyrirex.makefriends.entity.CityBean;
import com.cyrirex.makefriends.entity.ResultBean;
import com.cyrirex.makefriends.entity.UserBean;
import com.cyrirex.makefriends.event.CityEvent;
import com.cyrirex.makefriends.http.KpRequest;
import com.cyrirex.makefriends.http.callback.ResultCallBack;
import com.cyrirex.makefriends.http.utils.HttpResultHandler;
import com.cyrirex.makefriends.ui.MainActivity;
import com.cyrirex.makefriends.utils.GetJsonDataUtil;
import com.cyrirex.makefriends.view.dialog.BottomListDialog;
import com.cyrirex.makefriends.view.dialog.SearchTopicDialog;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

public class SheQFragment extends BaseFragment {

    @BindView(R.id.tabSegment)
    CommonTabLayout tabSegment;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.rlTop)
    RelativeLayout rlTop;

    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    /**
     * Public and static, so it holds the live area from the most recent profile fetch of any
     * instance and starts as an empty string until one answers.
     */
    public static String liveArea = "";
    private SearchTopicDialog searchTopicDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sheq;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        initTopPadd();
        initTab();
        getMineInfo();
        // Message 10 starts the background parse of city.json; see mHandler.
        mHandler.sendEmptyMessage(10);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CityEvent event) {
        // Only city selections of type 1 reach this branch; ShaiXuanFragment handles type 0.
        if (event.selectCityType == 1) {
            if (searchTopicDialog != null) {
            }
        }
    }

    @OnClick({R.id.ivEdit, R.id.iconSearch, R.id.tvTopic})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iconSearch:
                // Refreshes liveArea from the server each time the search dialog opens.
                getMineInfo();
                searchTopicDialog = new SearchTopicDialog(getContext());
                searchTopicDialog.show();
                // Passes the province and city lists as they stand now, which may still be empty
                // if the background parse has not finished.
                searchTopicDialog.setCityDialogDatas(options1Items, options2Items);
                break;
            case R.id.ivEdit:
                BottomListDialog bottomListDialog = new BottomListDialog(getContext());
                // The dialog's item positions follow this order: 0 opens the publish screen in
                // video mode and 1 in image mode.
                bottomListDialog.setBottomText("视频(30秒内)", "图片");
                bottomListDialog.show();
                bottomListDialog.setBottomClickInterface(new BottomListDialog.BottomClickInterface() {
                    @Override
                    public void onItemClick(int position) {
                        switch (position) {
                            case 0:
                                ARouter.getInstance().build("/project/fabu").withBoolean("is_video", true).navigation();
                                break;
                            case 1:
                                ARouter.getInstance().build("/project/fabu").withBoolean("is_video", false).navigation();
                                break;
                        }
                    }
                });
                break;
            case R.id.tvTopic:
                ((MainActivity) getActivity()).openLeftLayout();
                break;
        }
    }

    private void initTopPadd() {
        int statusBarHeight = QMUIStatusBarHelper.getStatusbarHeight(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.dpToPx(50));
        params.setMargins(0, statusBarHeight, 0, 0);
        rlTop.setLayoutParams(params);
    }

    private void initTab() {
        // The page order here must match the tab entities added below, since tab index and page
        // index are used interchangeably.
        fragmentList.add(new AttentionFragment());
        fragmentList.add(new TuiJianFragment());

        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        // Text-only tabs: both icon getters return 0.
        tabEntities.add(new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return "关注";
            }

            @Override
            public int getTabSelectedIcon() {
                return 0;
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }
        });
        tabEntities.add(new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return "推荐";
            }

            @Override
            public int getTabSelectedIcon() {
                return 0;
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }
        });
        viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), fragmentList));
        tabSegment.setTabData(tabEntities);
        // Both tab and pager start on index 1, the second page.
        tabSegment.setCurrentTab(1);

        // Tab selection drives the pager and the page listener below drives the tab, keeping the
        // two in step.
        tabSegment.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position, true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabSegment.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        viewPager.setCurrentItem(1);
    }

    private Thread thread;
    private List<CityBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();

    /**
     * Runs on the worker thread; index i of options2Items holds the city names of province i in
     * options1Items.
     */
    private void initJsonData() {//解析数据
        String CityData = new GetJsonDataUtil().getJson(getContext(), "city.json");//获取assets目录下的json文件数据
        options1Items = parseData(CityData);//用Gson 转成实体
        for (int i = 0; i < options1Items.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            for (int j = 0; j < options1Items.get(i).getCityBeanList().size(); j++) {//遍历该省份的所有城市
                String name = options1Items.get(i).getCityBeanList().get(j).getName();
                CityList.add(name);//添加城市
            }
            // Appended without clearing; the thread check in mHandler keeps this method to one run
            // per fragment instance.
            options2Items.add(CityList);
        }
        // Sent even when parseData has already posted 12, so a failed parse logs both messages.
        mHandler.sendEmptyMessage(11);
    }

    /**
     * Created with no Looper argument, so messages run on the thread that builds the fragment,
     * normally the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10:
                    // The thread field is never reset, so later 10 messages do nothing once a
                    // parse has started.
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        Log.i("addr", "地址数据开始解析");
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 子线程中解析省市数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;
                case 11:
                    Log.i("addr", "地址数据获取成功");
                    break;
                case 12:
                    Log.i("addr", "地址数据获取失败");
                    break;
            }
        }
    };

    /**
     * Turns each element of the JSON array into a CityBean; on any exception it posts message 12
     * and returns the beans parsed so far, possibly none.
     */
    public ArrayList<CityBean> parseData(String result) {//Gson 解析
        ArrayList<CityBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                CityBean entity = gson.fromJson(data.optJSONObject(i).toString(), CityBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(12);
        }
        return detail;
    }

    private void getMineInfo() {
        // Fetches the user's own profile; only a successful answer with non-null data updates
        // liveArea.
        KpRequest.getUserInfo("1", "", "", new ResultCallBack<ResultBean<UserBean>>() {
            @Override
            public void onSuccess(ResultBean<UserBean> result) {
                if (HttpResultHandler.handler(getContext(), result)) {
                    if (result.getData() == null) {
                        return;
                    }
                    liveArea = result.getData().getLive_area();
                }
            }
        });
    }
}
