/*
 * Shows a splash screen that moves on to the main screen when FriendsUtil reports a logged-in
 * user, and to the login screen otherwise. It moves on either when the skip view is tapped or
 * after a two-second delay. Meanwhile it requests ads and, if any arrive, shows the first one's
 * image in ivSplash and makes that image tappable. Whichever exit runs first calls finish, and the
 * delayed task checks for this so that only one exit navigates.
 */
package com.cyrirex.makefriends.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.base.BaseActivity;
import com.cyrirex.makefriends.entity.Adbean;
import com.cyrirex.makefriends.entity.ResultBean;
import com.cyrirex.makefriends.http.KpRequest;
import com.cyrirex.makefriends.http.callback.ResultCallBack;
import com.cyrirex.makefriends.http.utils.HttpResultHandler;
import com.cyrirex.makefriends.utils.FriendsUtil;
import com.cyrirex.makefriends.utils.MyImageUtils;

import java.util.List;

public class SplashActivity extends BaseActivity {


    @BindView(R.id.ivSplash)
    ImageView ivSplash;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The ad request is asynchronous; the timer and the skip button below work whether or not
        // it ever returns.
        getAds();
        findViewById(R.id.tvNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses explicit Intents, while the timer uses ARouter paths. Both choose the
                // destination from the login state at the moment of navigation.
                if (FriendsUtil.isLogin()){
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                }else {
                    startActivity(new Intent(SplashActivity.this,LoginActivity.class));
                }
                finish();
            }
        });

        // The Handler is created on the thread running init, so the Runnable runs on that thread
        // after 2000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Once skip has called finish, isFinishing is true and this block does nothing,
                // which prevents a second navigation.
                if (!isFinishing()&&!isDestroyed()) {
                    //ARouter页面跳转
                    if (FriendsUtil.isLogin()) {
                        ARouter.getInstance().build("/project/main").navigation();
                    }else {
                        ARouter.getInstance().build("/project/login").navigation();
                    }
                    finish();
                }
            }
        }, 2000);

    }
    private void getAds(){
        // The arguments are passed through as given; the city comes from the static
        // MainActivity.cityName at request time.
        KpRequest.getAds("5", MainActivity.cityName, "0", new ResultCallBack<ResultBean<List<Adbean>>>() {
            @Override
            public void onSuccess(ResultBean<List<Adbean>> result) {
                // Only results that HttpResultHandler.handler accepts are used. A null or empty
                // list leaves the splash image unchanged and adds no tap action.
                if (HttpResultHandler.handler(getContext(),result)){
                    final List<Adbean> adbeans=result.getData();
                    if (adbeans!=null&&adbeans.size()>0){
                        // Only the first ad is shown; any later entries are ignored.
                        MyImageUtils.setSplashImage(ivSplash,""+adbeans.get(0).getImg());
                        ivSplash.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The type is read at tap time from the same first ad whose image
                                // is shown.
                                String type=adbeans.get(0).getType();
                                // Type "2" opens a URL and type "3" shows inline content, over
                                // the screen that skip opens, so the timer cannot open one over
                                // them. Any other type does nothing on tap.
                                if ("2".equals(type)) {
                                    findViewById(R.id.tvNext).performClick();
                                    //跳转到指定webview
                                    ARouter.getInstance().build("/project/web_content")
                                            .withString("web_title", "详情")
                                            .withString("web_url", adbeans.get(0).getUrl()).navigation();
                                }else if ("3".equals(type)){
                                    // Passes the ad's content, instead of its URL, under the
                                    // web_content key.
                                    findViewById(R.id.tvNext).performClick();
                                    ARouter.getInstance().build("/project/web_content")
                                            .withString("web_title", "详情")
                                            .withString("web_content", adbeans.get(0).getContent()).navigation();
                                }
                            }
                        });
                    }
                }
            }
        });
    }
}
