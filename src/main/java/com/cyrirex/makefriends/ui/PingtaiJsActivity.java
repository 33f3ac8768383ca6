/*
 * Picks one of four text requests from the "title" extra and shows the server's HTML answer in a
 * single TextView. The same title is also set as the screen title. One callback is shared by all
 * four requests, so each of them is displayed the same way.
 */
package com.cyrirex.makefriends.ui;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.base.BaseActivity;
import com.cyrirex.makefriends.entity.ResultBean;
import com.cyrirex.makefriends.http.KpRequest;
import com.cyrirex.makefriends.http.callback.ResultCallBack;
import com.cyrirex.makefriends.http.utils.HttpResultHandler;

/**
 * One of the platform's texts, chosen by the "title" extra: the introduction, the instructions,
 * the user agreement or the personal-information authorisation. The server sends it as HTML.
 */
@Route(path = "/project/pingtai_js")
public class PingtaiJsActivity extends BaseActivity {

    @BindView(R.id.tvContent)
    TextView tvContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pingtai_js;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        setTitleText(title);
        // Built once and handed to whichever request the title selects.
        ResultCallBack<ResultBean<String>> show = new ResultCallBack<ResultBean<String>>() {
            @Override
            public void onSuccess(ResultBean<String> result) {
                // The text is set only when HttpResultHandler.handler accepts the result.
                // Otherwise the view keeps its earlier text.
                if (HttpResultHandler.handler(getContext(), result)) {
                    // A null payload is turned into an empty string, so the view shows nothing.
                    tvContent.setText(Html.fromHtml(result.getData() == null ? "" : result.getData()));
                }
            }
        };
        // Titles are matched exactly. Any other title, null included, falls through to the
        // registration agreement.
        if ("平台介绍".equals(title)) {
            KpRequest.getPingtaiJieshao(show);
        } else if ("使用说明".equals(title)) {
            KpRequest.getShiyong(show);
        } else if ("个人信息授权书".equals(title)) {
            KpRequest.getShouQuan(show);
        } else {
            KpRequest.getRegXieyi(show);
        }
    }
}
