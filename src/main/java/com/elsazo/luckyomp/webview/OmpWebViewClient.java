package com.elsazo.luckyomp.webview;

import android.os.Build;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;

import com.elsazo.log.Log2;
import com.elsazo.luckyomp.base.utils.AppInfo;
import com.elsazo.luckyomp.base.utils.AppUtils;
import com.elsazo.luckyomp.modules.router.MxRouter;
import com.elsazo.mxbase.utils.ToastUtils;
import com.elsazo.mxjsbridge.webview.BridgeWebView;
import com.elsazo.mxjsbridge.webview.BridgeWebViewClient;
import com.elsazo.threadpool.ThreadPools;

import java.net.URLDecoder;
import java.util.Objects;

public class OmpWebViewClient extends BridgeWebViewClient {

    public static final String TAG = "OmpWebViewClient";

    /**
     * Kept so handlePaymentScheme can read and move through this view's history; it is checked for
     * null before use.
     */
    public BridgeWebView webView;

    public OmpWebViewClient(BridgeWebView view) {
        super(view);
        this.webView = view;
    }

    @Override
    public boolean handleSchemeUrl(WebView view, String url, String fullUrl) {
        // Forwards fullUrl rather than url.
        MxRouter.navigate(fullUrl);
        return false;
    }

    @Override
    public boolean isSchemeUrl(String url) {
        // Case-sensitive prefix check, unlike the lowercased payment-scheme check in
        // shouldOverrideUrlLoading.
        return url.startsWith("mxomp://");
    }

    public final void handlePaymentScheme(String url) {

        // The toast is only a hint; the history rewind below runs whether or not the package is
        // available.
        if (!AppUtils.isAppAvailable("com.chinamworld.main", url, false)) {
            ToastUtils.show("请安装建行手机银行APP");
        }
        if (webView != null) {
            /**
             * 在历史记录中向后查找支付页面，找到后回退到其后一页
             */
            final WebBackForwardList backForwardList = webView.copyBackForwardList();
            // Offsets are relative to the current entry. Example: current index 5 with the pay
            // page at entry 3; -1 checks entry 4, -2 finds entry 3, then goBackOrForward(-1) lands
            // on entry 4.
            int index = -1;
            while (webView.canGoBackOrForward(index)) {
                String realBackForwardUrl = backForwardList.getItemAtIndex(backForwardList.getCurrentIndex() + index).getUrl();
                if (realBackForwardUrl.startsWith("https://pay.store.example")) {
                    // index + 1 stops one entry after the payment page instead of on it.
                    webView.goBackOrForward(index + 1);
                    break;
                }
                index--;
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        logH5Url(view, url);
        String brand = AppInfo.getBrand();
        String model = AppInfo.getModel();

        /**
         * 特定机型延迟处理url加载
         */
        if (Objects.equals(brand, "OPPO") && Objects.equals(model, "PDBM00") && Build.VERSION.SDK_INT == 28) {
            // Returning true stops the WebView from loading now; the delayed call hands the URL to
            // the superclass later.
            ThreadPools.getInstance().postToMainDelayed(() -> delayedOverrideUrlLoading(view, url), 20);
            return true;
        }
        Log2.debug(TAG, url, 1);
        // Lowercased only for matching, so MBSPAY: also matches; the original url is what gets
        // handled.
        final String lowerCaseUrl = url.toLowerCase();
        if (lowerCaseUrl.startsWith("mbspay:") || lowerCaseUrl.startsWith("ccbapp:")) {
            handlePaymentScheme(url);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    public final void delayedOverrideUrlLoading(final WebView view, final String url) {
        // Calls the superclass directly, skipping the payment-scheme branch and the logging.
        super.shouldOverrideUrlLoading(view, url);
    }

    public final void logH5Url(WebView view, String url) {
        try {
            // URLDecoder throws on malformed percent escapes; the catch keeps logging from
            // interrupting navigation.
            Log2.logDefault("WebView", "[H5 ->]:" + URLDecoder.decode(url, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
