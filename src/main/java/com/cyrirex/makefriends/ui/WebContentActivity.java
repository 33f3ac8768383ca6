/*
 * Sets the bar title from the intent, then loads either a URL or inline HTML into one WebView,
 * choosing by whether a URL was given.
 */
package com.cyrirex.makefriends.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.base.BaseActivity;

/**
 * A web page from an ad or banner: the "web_url" extra when given, else the HTML of "web_content",
 * under the title "web_title".
 */
@Route(path = "/project/web_content")
public class WebContentActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_content;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitleText(getIntent().getStringExtra("web_title"));
        // A plain WebViewClient keeps followed links loading inside this WebView instead of
        // opening a browser app.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("web_url");
        // TextUtils.isEmpty treats null and "" alike, so a missing or empty url falls back to the
        // HTML.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            String content = getIntent().getStringExtra("web_content");
            // The HTML loads with a null base URL; a missing web_content shows a blank page
            // instead of passing null.
            webView.loadDataWithBaseURL(null, content == null ? "" : content, "text/html", "UTF-8", null);
        }
    }
}
