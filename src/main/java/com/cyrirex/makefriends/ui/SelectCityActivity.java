/*
 * Shows the located city passed in the "location_city" extra, then fetches the server's cities
 * grouped by letter and lists them in one flat list. The adapter and the click handler share the
 * same cities list, so a tapped position maps directly to its entry. A tap on either the located
 * city or a list entry goes through choose(), which posts a CityEvent and closes the screen.
 */
package com.cyrirex.makefriends.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.base.BaseActivity;
import com.cyrirex.makefriends.entity.AreaBean;
import com.cyrirex.makefriends.entity.ResultBean;
import com.cyrirex.makefriends.event.CityEvent;
import com.cyrirex.makefriends.http.KpRequest;
import com.cyrirex.makefriends.http.callback.ResultCallBack;
import com.cyrirex.makefriends.http.utils.HttpResultHandler;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Picks the city of the filter: the located city ("location_city") or one of the server's cities,
 * listed by first letter. The choice goes out as a CityEvent and the screen closes.
 */
@Route(path = "/project/select_city")
public class SelectCityActivity extends BaseActivity {

    @BindView(R.id.tvLocationCity)
    TextView tvLocationCity;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    /**
     * Shared by the adapter, which was given this same list, and by the item click, which indexes
     * it by position.
     */
    private final List<AreaBean> cities = new ArrayList<>();
    private BaseQuickAdapter<AreaBean, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_city;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitleText("选择城市");
        // If the extra is missing, the TextView stays empty, and a tap on it sends an empty city.
        tvLocationCity.setText(getIntent().getStringExtra("location_city"));
        rcv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<AreaBean, BaseViewHolder>(R.layout.layout_city_item, cities) {
            @Override
            protected void convert(BaseViewHolder helper, AreaBean item) {
                helper.setText(R.id.tvName, item.getName());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position matches an index in cities because the adapter draws that same list
                // with no header rows.
                choose(cities.get(position).getName());
            }
        });
        rcv.setAdapter(adapter);
        KpRequest.getCityList(new ResultCallBack<ResultBean<Map<String, List<AreaBean>>>>() {
            @Override
            public void onSuccess(ResultBean<Map<String, List<AreaBean>>> result) {
                // Cities are added only when the handler accepts the result and the data is
                // present; otherwise the list stays empty.
                if (HttpResultHandler.handler(getContext(), result) && result.getData() != null) {
                    // Joins every letter's group in the Map's own iteration order, and the letter
                    // keys are dropped. The list starts empty and is requested once per init, so
                    // nothing is cleared first.
                    for (List<AreaBean> letter : result.getData().values()) {
                        cities.addAll(letter);
                    }
                    // Gives the adapter back the same list object so that it redraws with the new
                    // entries.
                    adapter.setNewData(cities);
                }
            }
        });
    }

    @OnClick(R.id.tvLocationCity)
    void onClick(View v) {
        // Sends whatever text the located-city view shows.
        choose(tvLocationCity.getText().toString());
    }

    /**
     * Both paths post and then finish, so the caller receives the choice only through the event.
     */
    private void choose(String city) {
        EventBus.getDefault().post(new CityEvent(city, 0));
        finish();
    }
}
