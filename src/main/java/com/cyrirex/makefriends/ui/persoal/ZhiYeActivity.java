/*
 * Shows a grid of preset occupations loaded from a string array, plus a free-text box. Picking a
 * grid item, or confirming typed text that is not empty, posts a ZhiyeEvent carrying that
 * occupation on the default EventBus and closes the screen. The caller receives the choice through
 * its EventBus subscriber.
 */
package com.cyrirex.makefriends.ui.persoal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.adapter.DanWeiAdapter;
import com.cyrirex.makefriends.base.BaseActivity;
import com.cyrirex.makefriends.event.ZhiyeEvent;
import com.me.commlib.utils.MyToastUtils;
import com.me.commlib.view.MyGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/project/select_zhiye")
public class ZhiYeActivity extends BaseActivity {

    @BindView(R.id.gvZy)
    MyGridView gvZy;
    @BindView(R.id.etInput)
    EditText etInput;
    private DanWeiAdapter danWeiAdapter;
    private List<String> dwDatas = new ArrayList<>();
    private String inputZy;

    @Override
    public int getLayoutId() {
        return R.layout.activity_zhiye;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitleText("职业");
        // Arrays.asList gives a fixed-size list over the resource array. The click listener
        // indexes it by adapter position, so the adapter must show this same list in the same
        // order.
        dwDatas = Arrays.asList(getResources().getStringArray(R.array.zhiye));
        danWeiAdapter = new DanWeiAdapter(this, dwDatas, R.layout.gv_danwei_item, true);
        gvZy.setAdapter(danWeiAdapter);
        gvZy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EventBus.getDefault().post(new ZhiyeEvent(dwDatas.get(position)));
                finish();
            }
        });
    }

    @OnClick(R.id.tvSure)
    void onClick(View view) {
        String zhiye = etInput.getText().toString().trim();
        // The text is trimmed first, so input of only spaces counts as empty and just shows a
        // warning without posting or closing.
        if (TextUtils.isEmpty(zhiye)) {
            MyToastUtils.showWarnToast("请输入职业");
        } else {
            EventBus.getDefault().post(new ZhiyeEvent(zhiye));
            finish();
        }
    }
}
