/*
 * BridgeWebView that logs every URL the app loads through loadUrl, tagged "[App <-]". This pairs
 * with the "[H5 ->]" entries OmpWebViewClient writes for navigations the page starts. The
 * constructors only pass their arguments through.
 */
package com.elsazo.luckyomp.webview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.elsazo.log.Log2;
import com.elsazo.mxjsbridge.webview.BridgeWebView;

public class ProxyBridgeWebView extends BridgeWebView {
    public static final String TAG = "WebView";

    public ProxyBridgeWebView(Context context) {
        super(context);
    }

    public ProxyBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProxyBridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void loadUrl(@NonNull String url) {
        super.loadUrl(url);
        // Logged after the load has been handed to the superclass.
        Log2.logDefault(TAG, "[App <-]:" + url);
    }

}
