/*
 * Routes in-app links: navigate receives a URL, MxPath parses it, and a known path goes to a tab
 * switch, the in-app web page, an external app, a WeChat mini program or a generic ARouter jump,
 * while anything not using the app scheme opens in the web page. Every launch starts from the
 * activity on top of ActivityStack. When no MainActivity exists, routeAfterLaunch and
 * navigateByArouter save the URL in preferences under DELAY_ROUTE_PATH_KEY and start the splash
 * screen.
 */
package com.elsazo.luckyomp.modules.router;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.elsazo.luckyomp.base.AppConfig;
import com.elsazo.luckyomp.base.AppContext;
import com.elsazo.luckyomp.base.activity.ActivityStack;
import com.elsazo.luckyomp.modules.main.MainActivity;
import com.elsazo.luckyomp.modules.splash.SplashActivity;
import com.elsazo.mxbase.utils.LogUtils;
import com.elsazo.mxbase.utils.PreferenceHelper;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class MxRouter {

    public static final String TAG = "MxRouter";
    /**
     * Preference key under which routeAfterLaunch and navigateByArouter store the raw URL being
     * routed.
     */
    public static final String DELAY_ROUTE_PATH_KEY = "delay_route_path";

    public static void navigate(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Only URLs with the app scheme are parsed; any other non-empty string, including an http
        // link, goes straight to openWebPage.
        if (url.startsWith(RouterPaths.SCHEME)) {
            MxPath mxPath = new MxPath(url);
            if (AppConfig.getInstance().isDebuggable()) {
                LogUtils.d(TAG, "find router: " + JSON.toJSONString(mxPath));
            }
            // match is true only when isKnownPath accepted the path, so the path is non-null here
            // and the string switch cannot throw; unknown paths are only logged.
            if (mxPath.isMatch()) {
                // 找到本地页面，直接跳转
                switch (mxPath.getPath()) {
                    case RouterPaths.RoutePaths.homeIndex:
                    case RouterPaths.RoutePaths.homeTab:
                    case RouterPaths.RoutePaths.dataTab:
                    case RouterPaths.RoutePaths.todoTab:
                    case RouterPaths.RoutePaths.workTab:
                        navigateToTab(mxPath);
                        break;

                    case RouterPaths.ExternalRoutes.webPath:
                        // A web route without a redirect_uri parameter does nothing.
                        if (mxPath.getParams() != null && mxPath.getParams().containsKey("redirect_uri")) {
                            openWebPage(mxPath.getParams().get("redirect_uri"));
                        }
                        break;

                    case RouterPaths.ExternalRoutes.invokeThirdAppPath:
                        openExternalUrl(mxPath.getParams());
                        break;

                    case RouterPaths.ExternalRoutes.programPath:
                        launchMiniProgram(mxPath.getParams());
                        break;

                    default:
                        // Every other whitelisted path, such as "/mine/about", is opened through
                        // ARouter with its query parameters as string extras.
                        navigateByArouter(mxPath);
                        break;
                }
            } else {
                LogUtils.d("url", "No local page match: " + mxPath.getUrl());
            }
        }else {
            openWebPage(url);
        }

    }

    public static void navigateToTab(MxPath mxPath) {
        if (mxPath == null) {
            return;
        }

        int index = 0;
        if (mxPath.getPath() != null) {
            switch (mxPath.getPath()) {
                case RouterPaths.RoutePaths.dataTab:
                    index = 1;
                    break;

                case RouterPaths.RoutePaths.todoTab:
                    index = 2;
                    break;

                case RouterPaths.RoutePaths.workTab:
                    index = 4;
                    break;

                default:
                    index = 0;
                    break;
            }
        }
        Activity topActivity = ActivityStack.INSTANCE.getTopActivity();
        // With MainActivity already on top the tab is switched in place; otherwise the home route
        // is opened with the index in the "select_tab" extra.
        if (topActivity instanceof MainActivity) {
            MainActivity activity = (MainActivity) topActivity;
            activity.selectTab(index);
        } else {
            ARouter.getInstance().build(RouterPaths.RoutePaths.homeIndex)
                    .withInt("select_tab", index)
                    .navigation(topActivity);
        }
    }

    /**
     * Always saves the URL first, then starts the splash screen when no MainActivity exists,
     * falling back to the application context if no activity is on top; otherwise it only returns
     * to the home tab, since an empty MxPath has a null path and maps to index 0.
     */
    public static void routeAfterLaunch(MxPath mxPath) {
        if (mxPath == null){
            return;
        }
        PreferenceHelper.getInstance().putString(DELAY_ROUTE_PATH_KEY, mxPath.getUrl());
        Activity topActivity = ActivityStack.INSTANCE.getTopActivity();
        LogUtils.d(TAG, "navigationMainBeforeWeb mxPath：" + mxPath.getUrl());

        if (ActivityStack.INSTANCE.findMainActivity() == null) {
            SplashActivity.launch(topActivity == null ? AppContext.application : topActivity);
        } else {
            navigateToTab(new MxPath());
        }
    }

    /**
     * 通过 ARouter 跳转到本地页面
     */
    public static void navigateByArouter(MxPath mxPath) {
        if (mxPath == null) {
            return;
        }

        // Without a MainActivity the splash screen is launched and the URL saved, and the ARouter
        // jump below still runs afterwards.
        if (ActivityStack.INSTANCE.findMainActivity()== null) {
            Activity topActivity = ActivityStack.INSTANCE.getTopActivity();
            SplashActivity.launch(topActivity == null ? AppContext.application : topActivity);
            PreferenceHelper.getInstance().putString(DELAY_ROUTE_PATH_KEY, mxPath.getUrl());
            LogUtils.d(TAG, mxPath.getUrl());
        }

        // Each query parameter is added to the postcard as a string extra under its own key.
        Postcard postcard = ARouter.getInstance().build(mxPath.getPath());
        if (mxPath.getParams() != null && !mxPath.getParams().isEmpty()) {
            for (Map.Entry<String, String> param : mxPath.getParams().entrySet()) {
                postcard.withString(param.getKey(), param.getValue());
            }
        }
        try {
            // Any exception from the jump is caught here and not passed on to the caller.
            postcard.navigation(ActivityStack.INSTANCE.getTopActivity());
        } catch (Exception e) {
            // 跳转失败时忽略
        }
    }

    /**
     * Requires programId and programApp; only an app value of "wx", in any letter case, sends a
     * WeChat launch request, and other values are ignored.
     */
    public static void launchMiniProgram(Map<String, String> params) {
        if (params == null) {
            return;
        }
        String programType = params.get("programType");
        String programId = params.get("programId");
        String programApp = params.get("programApp");
        if (TextUtils.isEmpty(programId) || TextUtils.isEmpty(programApp)) {
            return;
        }
        String path = params.get("path");
        if ("wx".equalsIgnoreCase(programApp)) {
            IWXAPI weChatApi = WXAPIFactory.createWXAPI(AppContext.application, "YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = programId; // 小程序原始id
            req.path = path; // 小程序页面路径
            // programType becomes the mini program type, defaulting to 0 when empty or not an
            // integer, e.g. "2" gives 2 and "beta" gives 0 after the parse error is logged.
            int npvType = 0;
            try {
                if (!TextUtils.isEmpty(programType)) {
                    npvType = Integer.parseInt(programType);
                }
            } catch (Exception e) {
                LogUtils.d(TAG, e.getMessage());
            }
            req.miniprogramType = npvType; // 小程序版本类型
            weChatApi.sendReq(req);
        }
    }

    /**
     * Opens the "url" parameter with an ACTION_VIEW intent from the top activity; nothing happens
     * when the URL is empty or no activity is on top, and a missing handler app is only logged.
     */
    public static void openExternalUrl(Map<String, String> params) {
        if (params == null) {
            return;
        }
        String url = params.get("url");
        String originalUrl = params.get("originalUrl");
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Activity topActivity = ActivityStack.INSTANCE.getTopActivity();
        if (topActivity != null) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                topActivity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                LogUtils.d(TAG, e.getMessage());
            }
        }
    }

    /**
     * 跳转到网页
     */
    public static void openWebPage(String url) {

        // The URL is passed unchecked as the "url" extra of the nativeWeb route, so null or empty
        // values reach that page as they are.
        ARouter.getInstance().build(RouterPaths.RoutePaths.nativeWeb)
                .withString("url", url)
                .navigation(ActivityStack.INSTANCE.getTopActivity());
    }

    /**
     * Drops the first four characters of fullPath and, only when the rest equals "/link", routes
     * the URI's "data" query parameter through navigate; e.g. "xxxx/link" qualifies, while a
     * fullPath shorter than four characters throws.
     */
    public static void dispatchLinkIntent(String fullPath, Uri uri) {
        String path = fullPath.substring(4);
        if (TextUtils.equals(RouterPaths.RoutePaths.link, path)) {
            String data = uri.getQueryParameter("data");
            // A missing data parameter yields null, which navigate ignores.
            navigate(data);
        }
    }

}
