/*
 * Resolves a bridge name to a handler class name. On the first lookup it builds a map from each
 * listed class's @JsHandler name to that class. Classes are loaded by name, so one absent from the
 * build is skipped rather than failing, and a class without the annotation can never be reached.
 * The synchronized lookup guards the one-time build; later calls only read the map.
 */
package com.elsazo.mxjsbridge.handler;

import java.util.HashMap;
import java.util.Map;

/**
 * Bridge name -> handler class. The names are read from the @JsHandler annotation of each
 * registered handler class on first use.
 */
public class HandlerMapping {

    private static final String[] HANDLER_CLASSES = {
            "com.elsazo.luckyomp.webview.QRScannerHandler",
            "com.elsazo.luckyomp.webview.handler.ClosePageHandler",
            "com.elsazo.luckyomp.webview.handler.CopyToClipboardHandler",
            "com.elsazo.luckyomp.webview.handler.GeneratePosterHandler",
            "com.elsazo.luckyomp.webview.handler.GetBusInfoHandler",
            "com.elsazo.luckyomp.webview.handler.GetDataAnalysisHandler",
            "com.elsazo.luckyomp.webview.handler.GetLocationHandler",
            "com.elsazo.luckyomp.webview.handler.GetUserInfoHandler",
            "com.elsazo.luckyomp.webview.handler.InvokeMiniHandler",
            "com.elsazo.luckyomp.webview.handler.InvokeThirdAppHandler",
            "com.elsazo.luckyomp.webview.handler.NavigationHandler",
            "com.elsazo.luckyomp.webview.handler.OpenNativePageHandler",
            "com.elsazo.luckyomp.webview.handler.OpenThirdWebUrlHandler",
            "com.elsazo.luckyomp.webview.handler.SaveFileToPhoneHandler",
            "com.elsazo.luckyomp.webview.handler.SendToNativeHandler",
            "com.elsazo.luckyomp.webview.handler.SetActionBarHandler",
            "com.elsazo.luckyomp.webview.handler.SetGoBackHandler",
            "com.elsazo.luckyomp.webview.handler.SetPageActionHandler",
            "com.elsazo.luckyomp.webview.handler.SetPageTitleHandler",
            "com.elsazo.luckyomp.webview.handler.ShareBaristaLevelImageHandler",
            "com.elsazo.luckyomp.webview.handler.ShowDatePickerHandler",
            "com.elsazo.luckyomp.webview.handler.receiveh5.ChangeOrganizationHandler",
            "com.elsazo.luckyomp.webview.handler.receiveh5.CheckInHandler",
            "com.elsazo.luckyomp.webview.handler.receiveh5.ClearTokenHandler",
            "com.elsazo.luckyomp.webview.handler.receiveh5.DownloadViaBrowserHandler",
            "com.elsazo.luckyomp.webview.handler.receiveh5.RefreshPageHandler",
            "com.elsazo.luckyomp.webview.handler.receiveh5.ToastMessageHandler",
    };

    /**
     * Null until the first getClassName call fills it; it is never rebuilt, so the list is read
     * once per process.
     */
    private static Map<String, String> mapping;

    public static synchronized String getClassName(String key) {
        if (mapping == null) {
            mapping = new HashMap<>();
            for (String className : HANDLER_CLASSES) {
                try {
                    JsHandler jsHandler = Class.forName(className).getAnnotation(JsHandler.class);
                    if (jsHandler != null) {
                        // When two classes share an annotation name, the later entry in the list
                        // overwrites the earlier one.
                        mapping.put(jsHandler.name(), className);
                    }
                } catch (ClassNotFoundException e) {
                    // handler left out of this build
                }
            }
        }
        // Returns null for an unknown name, which BridgeWebView answers with a 404 reply.
        return mapping.get(key);
    }
}
