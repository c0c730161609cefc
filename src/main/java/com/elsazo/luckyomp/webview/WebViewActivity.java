package com.elsazo.luckyomp.webview;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.base.BaseTitleActivity;
import com.elsazo.luckyomp.base.utils.ResourceUtils;
import com.elsazo.luckyomp.base.utils.ViewUtils;
import com.elsazo.luckyomp.modules.push.util.PushUtils;
import com.elsazo.luckyomp.modules.router.MxRouter;
import com.elsazo.mxjsbridge.JsBridge;
import com.elsazo.mxjsbridge.JsBridgePage;
import com.elsazo.mxjsbridge.webview.BridgeWebView;

/**
 * Description: WebView Activity统一入口
 */
@Route(path = "/native/web")
public class WebViewActivity extends BaseTitleActivity implements JsBridgePage {

    //文件选择的code
    public static final int FILE_CHOOSER_REQUEST_CODE = 15;

    public String url;

    public BridgeWebView webView;

    /**
     * Pending chooser callback, held between onShowFileChooser and the activity result and nulled
     * once answered.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public String[] acceptTypes;

    /**
     * Overwritten in initData with the intent's goBack extra, which defaults to true.
     */
    public boolean goBackEnabled = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public JsBridge getJsBridge() {
        // The bridge WebView is itself the JsBridge handed to handlers.
        return webView;
    }

    @Override
    public void setPageAction(String title, String url, String params) {
        try {
            if (!TextUtils.isEmpty(title)) {
                // A non-empty title becomes a right-side text action; otherwise params are read
                // for an iconUrl.
                setRightText(title, v -> openUrlOnClick(url, v));
            } else {
                JSONObject jsonObject = JSONObject.parseObject(params);
                if (jsonObject.containsKey("iconUrl") && !TextUtils.isEmpty(jsonObject.getString("iconUrl"))) {
                    setLeftText(jsonObject.getString("iconUrl"), v -> openIconUrlOnClick(url, v));
                }
            }
        } catch (Exception e) {
            // Any exception while reading params, such as invalid JSON, clears the action bar
            // instead of crashing.
            clearActionBar();
        }
    }

    public static void openUrlOnClick(String url, View view) {
        MxRouter.navigate(url);
    }

    public static void openIconUrlOnClick(String url, View view) {
        MxRouter.navigate(url);
    }

    @Override
    public void setActionBarVisible(boolean visible) {
        this.actionBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setGoBackEnabled(boolean enable) {
        goBackEnabled = enable;
    }

    @Override
    public void setBackClickListener(View.OnClickListener listener) {

    }

    @Override
    public void setPageTitle(String title) {
        setActionBarTitle(title);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        // Opened from a push notification: the tap is reported.
        PushUtils.reportClick(intent.getStringExtra("pushTaskId"));
        // Missing extra means back navigates within WebView history first.
        goBackEnabled = getIntent().getBooleanExtra("goBack", true);
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        //判断是否是内部页面，内部页面发送跳转事件
        if (url.startsWith("mxomp://")) {
            MxRouter.navigate(url);
            finish();
        } else {

            setActionBarTitle("加载中...");
            webView.setWebViewClient(new OmpWebViewClient(webView));
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);

                    // Empty titles and titles starting with http are ignored, so the bar keeps its
                    // previous text.
                    if (!TextUtils.isEmpty(title) && !title.startsWith("http")) {
                        if ("undefined".equals(title) || "页面不存在".equals(title)) {
                            /** 页面出错时清除缓存 **/
                            webView.clearCache(true);
                        }
                        setActionBarTitle(title);
                    }
                }

                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                    // Returning true makes this activity responsible for answering the callback,
                    // which handleFileChooserResult does.
                    WebViewActivity.this.filePathCallback = filePathCallback;
                    acceptTypes = fileChooserParams.getAcceptTypes();
                    launchFileChooser();
                    return true;
                }
            });
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webView.getSettings().setLoadWithOverviewMode(true);
            //添加对应的标识
            String ua = webView.getSettings().getUserAgentString();
            // The suffix is appended with no separator: the existing agent, the app string
            // resource, then "_store".
            webView.getSettings().setUserAgentString(ua + ResourceUtils.getString(R.string.app) + "_store");
            webView.loadUrl(url);

        }
    }

    @Override
    public void initView() {
        super.initView();
        ViewUtils.setLightStatusBar(this, true);
        webView = (BridgeWebView) findViewById(R.id.webview);
    }

    @Override
    public void initListener() {
        super.initListener();
        //图片长摁事件
        webView.setOnLongClickListener(new ImageLongClickListener(webView));
    }

    @Override
    public String getPageName() {
        return "WebViewPage";
    }

    @Override
    public void onBackPressed() {
        if (goBackEnabled) {
            // With goBackEnabled, back steps through web history until none is left, then closes
            // the activity.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        /**
         * 回到支付页面时刷新h5页面
         */
        String url = webView.getUrl();
        // A substring match, so any loaded URL containing the payment host triggers a reload when
        // the user returns.
        if (url != null && url.contains("https://pay.store.example")) {
            webView.reload();
        }
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            // No pending callback means the chooser was not started by this page, so the result is
            // ignored.
            if (filePathCallback == null) {
                return;
            }
            handleFileChooserResult(requestCode, resultCode, data);
        }
    }

    public final void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            if (filePathCallback == null) {
                return;
            }

            // A cancelled or empty result stays null and is passed to the WebView as null.
            Uri[] results = null;
            // Check that the response is a good one
            if (resultCode == Activity.RESULT_OK && data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    // Multi-selection arrives as ClipData, one Uri per item.
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                // When a data string is present, its single Uri is what gets delivered, even if
                // ClipData was also read.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }

            filePathCallback.onReceiveValue(results);
            // Cleared so each WebView request is answered once and a later chooser starts fresh.
            filePathCallback = null;
        }
    }

    public final void launchFileChooser() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        // Starts from any type; the page's accept types, when given, narrow it through
        // EXTRA_MIME_TYPES.
        i.setType("*/*");

        if (acceptTypes != null) {
            i.putExtra(Intent.EXTRA_MIME_TYPES, acceptTypes);
        }
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_REQUEST_CODE);
    }

}
