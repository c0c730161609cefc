/*
 * Links page loads to the bridge: after each load it has the owning BridgeWebView inject its
 * script, and before navigation it lets subclasses claim urls. The base class claims none.
 */
package com.elsazo.mxjsbridge.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient of a BridgeWebView: injects the page side of the bridge when a page has loaded,
 * and hands the app's own scheme urls ({@link #isSchemeUrl}) to {@link #handleSchemeUrl} instead
 * of loading them.
 */
public class BridgeWebViewClient extends WebViewClient {

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    public boolean isSchemeUrl(String url) {
        return false;
    }

    public boolean handleSchemeUrl(WebView view, String url, String fullUrl) {
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && isSchemeUrl(url)) {
            // The url is passed as both arguments, and true is returned whatever handleSchemeUrl
            // answers, so a claimed url never loads.
            handleSchemeUrl(view, url, url);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.injectBridgeScript();
    }
}
