/*
 * Bottom-sheet filter that collects a sex, a city and an age range, then opens the
 * "/project/search_result" route with them as string extras. initView binds the views and installs
 * every listener. The sex buttons and the city buttons each work as an exclusive group: a click
 * repaints every button in its group and stores the choice in a field. Two age controls both write
 * the same label, and the confirm button reads that label's text as the age range, so whichever
 * control moved last decides it.
 */
package com.cyrirex.makefriends.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.entity.CityBean;
import com.cyrirex.makefriends.ui.MainActivity;
import com.cyrirex.makefriends.ui.fragment.SheQFragment;
import com.cyrirex.makefriends.view.DoubleSlideSeekBar;
import com.me.commlib.view.dialog.BaseBottomDialog;

import java.util.ArrayList;
import java.util.List;

public class SearchTopicDialog extends BaseBottomDialog {

    private DoubleSlideSeekBar dSeekBar;
    private TextView tvAllSex, tvNv, tvNan, tvAllCity, tvInCity, tvAge;
    private LinearLayout llNv, llNan;
    private SeekBar seekBar;
    private ImageView ivNan, ivNv;

    /**
     * Values sent as route extras. Each starts as an empty string, which is also what the all-sex
     * and all-city buttons reset it to.
     */
    private String sex = "";
    private String cityName = "";
    private String age_range = "";

    private List<CityBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();

    private Activity activity;

    public SearchTopicDialog(Context context) {
        super(context);
        // The cast means the constructor must be given an Activity; any other Context throws
        // ClassCastException here.
        this.activity = (Activity) context;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_search_topic;
    }

    @Override
    public void initView(Context context) {
        dSeekBar = findViewById(R.id.dSeekBar);
        tvAllSex = findViewById(R.id.tvAllSex);
        tvNv = findViewById(R.id.tvNv);
        tvNan = findViewById(R.id.tvNan);
        llNv = findViewById(R.id.llNv);
        llNan = findViewById(R.id.llNan);
        ivNan = findViewById(R.id.ivNan);
        ivNv = findViewById(R.id.ivNv);
        seekBar = findViewById(R.id.seekBar);
        tvAllCity = findViewById(R.id.tvAllCity);
        tvInCity = findViewById(R.id.tvInCity);
        tvAge = findViewById(R.id.tvAge);

        // Each sex listener repaints all three options: red background and white text for the
        // clicked one, black text on the normal background for the others. This way exactly one
        // option looks selected at a time.
        tvAllSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvAllSex.setTextColor(Color.parseColor("#ffffff"));
                tvAllSex.setBackgroundResource(R.drawable.btn_red_5_ov);
                tvNan.setTextColor(Color.parseColor("#000000"));
                llNan.setBackgroundResource(R.mipmap.icon_juxing_normal);
                tvNv.setTextColor(Color.parseColor("#000000"));
                llNv.setBackgroundResource(R.mipmap.icon_juxing_normal);

                // Sets sex back to its initial empty value, the same state as before any button
                // was clicked.
                sex = "";
                ivNan.setImageResource(R.mipmap.icon_nan_black);
                ivNv.setImageResource(R.mipmap.icon_nv_black);
            }
        });

        llNan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvAllSex.setTextColor(Color.parseColor("#000000"));
                tvAllSex.setBackgroundResource(R.mipmap.icon_juxing_normal);
                tvNan.setTextColor(Color.parseColor("#ffffff"));
                llNan.setBackgroundResource(R.drawable.btn_red_5_ov);
                tvNv.setTextColor(Color.parseColor("#000000"));
                llNv.setBackgroundResource(R.mipmap.icon_juxing_normal);

                // The male button sends this literal as the "sex" extra. The female listener below
                // sends its own literal.
                sex = "男";
                ivNan.setImageResource(R.mipmap.icon_sex_nan_white);
                ivNv.setImageResource(R.mipmap.icon_nv_black);
            }
        });

        llNv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvAllSex.setTextColor(Color.parseColor("#000000"));
                tvAllSex.setBackgroundResource(R.mipmap.icon_juxing_normal);
                tvNan.setTextColor(Color.parseColor("#000000"));
                llNan.setBackgroundResource(R.mipmap.icon_juxing_normal);
                tvNv.setTextColor(Color.parseColor("#ffffff"));
                llNv.setBackgroundResource(R.drawable.btn_red_5_ov);

                sex = "女";
                ivNan.setImageResource(R.mipmap.icon_nan_black);
                ivNv.setImageResource(R.mipmap.icon_sex_nv_wihite);
            }
        });

        // The two city buttons follow the same exclusive repaint pattern as the sex buttons.
        tvAllCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvAllCity.setTextColor(Color.parseColor("#ffffff"));
                tvAllCity.setBackgroundResource(R.drawable.btn_red_5_ov);
                tvInCity.setTextColor(Color.parseColor("#000000"));
                tvInCity.setBackgroundResource(R.mipmap.icon_juxing_normal);
                cityName = "";
            }
        });

        tvInCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvAllCity.setTextColor(Color.parseColor("#000000"));
                tvAllCity.setBackgroundResource(R.mipmap.icon_juxing_normal);
                tvInCity.setTextColor(Color.parseColor("#ffffff"));
                tvInCity.setBackgroundResource(R.drawable.btn_red_5_ov);
                // Starts from MainActivity.cityName and replaces it only when
                // SheQFragment.liveArea splits on spaces into exactly two parts. For example, "X
                // Y" gives "Y", while a single word or three words keep the MainActivity value.
                String currentCityName = MainActivity.cityName;
                if (!TextUtils.isEmpty(SheQFragment.liveArea)) {
                    String[] cityArr = SheQFragment.liveArea.split(" ");
                    if (cityArr.length == 2) {
                        currentCityName = cityArr[1];
                    }
                }
                cityName = currentCityName;
            }
        });

        // Both ends are rounded before display. A maximum that rounds to 60 is shown as "60+", so
        // min 20.4 and max 59.6 give "20岁~60+岁".
        dSeekBar.setOnRangeListener(new DoubleSlideSeekBar.onRangeListener() {
            @Override
            public void onRange(float min, float max) {
                String maxStr = Math.round(max) + "";
                if (Math.round(max) == 60) {
                    maxStr = "60+";
                }

                tvAge.setText(Math.round(min) + "岁~" + maxStr + "岁");
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The progress sets only the upper bound, 18 + progress, with the lower bound fixed
                // at 18, so 7 shows "18岁~25岁". Both bars write tvAge, so the bar moved last decides
                // the range.
                String max = String.valueOf(18 + progress);
                tvAge.setText("18岁~" + max + "岁");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        findViewById(R.id.btnSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The age range is the label's formatted text, such as "18岁~25岁", not numbers. If
                // neither bar has moved, it is whatever text the layout gave tvAge.
                age_range = tvAge.getText().toString().trim();

                ARouter.getInstance().build("/project/search_result")
                        .withString("sex", sex)
                        .withString("age_range", age_range)
                        .withString("city_place", cityName)
                        .navigation();

                // The dialog closes only after the navigation request has been built and sent.
                dismiss();
            }
        });

    }

    /**
     * Replaces both lists by reference with the caller's objects.
     */
    public void setCityDialogDatas(List<CityBean> options1Items, ArrayList<ArrayList<String>> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
    }
}
