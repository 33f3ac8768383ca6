/*
 * Static screen behind the /project/dashang_sucess route. It only sets the activity_dashang_sucess
 * layout and the title, with no data loading or click handling.
 */
package com.cyrirex.makefriends.ui;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.base.BaseActivity;

@Route(path = "/project/dashang_sucess")
public class DaShangSucessActivity extends BaseActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_dashang_sucess;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitleText("打赏");
    }


}
