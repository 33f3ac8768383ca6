/*
 * Shows the city that MainActivity located and offers three ways to finish: that city, no place,
 * or the city followed by typed-in text. Every path ends in choose(), which posts a
 * SelectAddressEvent and closes the screen, so the post screen learns the choice only through that
 * event.
 */
package com.cyrirex.makefriends.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.base.BaseActivity;
import com.cyrirex.makefriends.event.SelectAddressEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Picks where a new post says it was made: the located city, a place typed in, or no place. The
 * choice goes out as a SelectAddressEvent and the screen closes.
 */
@Route(path = "/project/select_address")
public class SelectAddressActivity extends BaseActivity {

    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.etAddress)
    EditText etAddress;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_address;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitleText("所在位置");
        // Reads the static city name at the moment the screen opens.
        tvCity.setText(MainActivity.cityName);
    }

    @OnClick({R.id.tvCity, R.id.tvNoPlace, R.id.tvSure})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCity:
                choose(MainActivity.cityName);
                break;
            case R.id.tvNoPlace:
                // An empty string means no place was chosen.
                choose("");
                break;
            case R.id.tvSure:
                String place = etAddress.getText().toString().trim();
                // The typed text is trimmed first. With cityName "A" and input "  park ", the
                // result is "A park". Blank input gives the city name alone.
                choose(TextUtils.isEmpty(place) ? MainActivity.cityName : MainActivity.cityName + " " + place);
                break;
        }
    }

    private void choose(String address) {
        // The event is posted before finish(), and this screen keeps no copy of the choice.
        EventBus.getDefault().post(new SelectAddressEvent(address));
        finish();
    }
}
