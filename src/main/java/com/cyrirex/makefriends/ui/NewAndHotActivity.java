/*
 * Shows one topic's posts on two swipeable pages, 最新 and 最热, each a NewOrHotFragment built with a
 * type string and the topic id from the intent. A CommonTabLayout and a ViewPager are kept in step
 * by a listener on each, so tapping a tab turns the page and swiping a page selects the tab. The
 * top bar is moved down below the status bar.
 */
package com.cyrirex.makefriends.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.adapter.MyPagerAdapter;
import com.cyrirex.makefriends.base.BaseActivity;
import com.cyrirex.makefriends.ui.fragment.NewOrHotFragment;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;

/**
 * The path matches the one MainActivity's topic rows build, including its spelling.
 */
@Route(path = "/project/new_and_hont")
public class NewAndHotActivity extends BaseActivity {
    /**
     * TOPIC_ID and TOPIC_NAME match the withString keys MainActivity sends.
     */
    public static final String TOPIC_ID = "topic_id";
    public static final String TOPIC_NAME = "topic_name";
    @BindView(R.id.tabSegment)
    CommonTabLayout tabSegment;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    @BindView(R.id.tvTopic)
    TextView tvTopic;

    private String topicId;
    private String topicName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_and_hot;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initTopPadd();
        // The id must be read before initTab, because the fragments are created with it.
        topicId = getIntent().getStringExtra(TOPIC_ID);
        topicName = getIntent().getStringExtra(TOPIC_NAME);
        initTab();
        // If the name extra is missing, topicName is null and string concatenation shows "#null".
        tvTopic.setText("#" + topicName);
    }

    private void initTopPadd () {
        // The bar is given a fixed height of 50 dp and a top margin equal to the status bar
        // height. Example: at density 3 with a 72 px status bar, the bar is 150 px tall and starts
        // 72 px down. The new LinearLayout.LayoutParams assume rlTop's parent is a LinearLayout.
        int statusBarHeight = QMUIStatusBarHelper.getStatusbarHeight(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.dpToPx(50));
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        rlTop.setLayoutParams(layoutParams);
    }

    private void initTab() {
        // Fragment order must match the tab entity order below, because both the pager and the tab
        // layout are indexed by position: index 0 pairs "1" with 最新, and index 1 pairs "2" with
        // 最热.
        fragmentList.add(NewOrHotFragment.getInstance("1", topicId));
        fragmentList.add(NewOrHotFragment.getInstance("2", topicId));
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        // Both entities return 0 for the icon methods, so no icon resource is supplied and only
        // the titles set the tabs apart.
        tabEntities.add(new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return "最新";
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
                return "最热";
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
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(myPagerAdapter);
        tabSegment.setTabData(tabEntities);
        // Selects the first tab to match the ViewPager's initial page 0.
        tabSegment.setCurrentTab(0);
        tabSegment.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab to page, with a smooth scroll.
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
                // Page to tab, so a swipe also updates the selected tab.
                tabSegment.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


}
