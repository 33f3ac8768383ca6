/*
 * Replacement for JsBridge's BridgeWebView (not served): a WebView whose page can send a message
 * to the app through window.WebViewJavascriptBridge.send(data); the default handler answers it.
 */
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class BridgeWebView extends WebView {

    private DefaultHandler defaultHandler = new DefaultHandler();

    public BridgeWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String send(String data) {
                return defaultHandler.handler(data);
            }
        }, "WebViewJavascriptBridge");
    }

    public void setDefaultHandler(DefaultHandler handler) {
        defaultHandler = handler;
    }
}
