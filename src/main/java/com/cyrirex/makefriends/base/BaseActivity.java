/*
 * Provides a shared activity base that forces one app theme, sets the status bar style, wires an
 * optional toolbar layout and reports each resume and pause to Umeng analytics. init looks up the
 * toolbar views by id and sizes the toolbar from the screen width. setTitleText, setRightText and
 * setRightImage then fill those same views. Subclasses pick the status bar style by overriding
 * isStatusBarLightMode.
 */
package com.cyrirex.makefriends.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrirex.makefriends.R;
import com.me.commlib.base.MyBaseActivity;
import com.me.commlib.utils.CommonUtils;
import com.me.commlib.utils.ScreenUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends MyBaseActivity {

    private Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setTheme(int resid) {
        // Ignores resid and always applies myAppTheme, so a theme passed in by the framework or by
        // a subclass is replaced.
        super.setTheme(R.style.myAppTheme);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // With the default false from isStatusBarLightMode, the dark-mode branch runs.
        if (isStatusBarLightMode()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }

        // The back button is optional: if the layout has no toolbar_back view, nothing is wired.
        if (findViewById(R.id.toolbar_back) != null) {
            findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
        try {
            // The height is the screen width times 72/375, multiplied first so integer division
            // loses less precision: a 1080 px screen gives 77760 / 375 = 207. Any exception here
            // is swallowed, and the toolbar keeps its layout height.
            toolbar = findViewById(R.id.toolbar);
            if (toolbar != null) {
                //building toolbar
                CommonUtils.setHeight(toolbar, ScreenUtils.getScreenWidth() * 72 / 375);
            }
        } catch (Exception e) {

        }
    }


    public boolean isStatusBarLightMode() {
        return false;
    }

    public void setTitleText(String titleText) {
        // Needs a toolbar_title view in the layout, or findViewById returns null and setText
        // throws; null or empty text clears the title.
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText(TextUtils.isEmpty(titleText) ? "" : titleText);
    }

    public void setRightText(String rightText, View.OnClickListener onClickListener) {
        RelativeLayout toolbar_right = findViewById(R.id.toolbar_right);
        ImageView iv_rightIcon = findViewById(R.id.iv_rightIcon);
        TextView tv_rightBtn = findViewById(R.id.tv_rightBtn);
        // Shows the text and hides the icon, the reverse of setRightImage. The whole toolbar_right
        // container takes the click, and a null listener keeps any listener set earlier.
        iv_rightIcon.setVisibility(View.GONE);
        tv_rightBtn.setVisibility(View.VISIBLE);
        toolbar_right.setVisibility(View.VISIBLE);
        tv_rightBtn.setText(rightText);
        if (onClickListener != null)
            toolbar_right.setOnClickListener(onClickListener);
    }

    public void setRightImage(int rightImg, View.OnClickListener onClickListener) {
        RelativeLayout toolbar_right = findViewById(R.id.toolbar_right);
        ImageView iv_rightIcon = findViewById(R.id.iv_rightIcon);
        TextView tv_rightBtn = findViewById(R.id.tv_rightBtn);
        iv_rightIcon.setVisibility(View.VISIBLE);
        tv_rightBtn.setVisibility(View.GONE);
        toolbar_right.setVisibility(View.VISIBLE);
        iv_rightIcon.setImageResource(rightImg);
        if (onClickListener != null)
            toolbar_right.setOnClickListener(onClickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(getContext());//统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the analytics timing that onResume opened, so the two calls must stay paired.
        MobclickAgent.onPause(getContext());
    }

}
