package com.elsazo.luckyomp.host;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part: a device's web view runs on its page the scripts the app evaluates. Under
 * Robolectric no page runs them, so they are kept here for the host, which plays the page.
 */
@Implements(WebView.class)
public class ShadowPageWebView extends org.robolectric.shadows.ShadowWebView {

    private static final List<String> scripts = new ArrayList<>();

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        scripts.add(script);
    }

    /** The scripts evaluated since the last call. */
    static List<String> takeScripts() {
        List<String> taken = new ArrayList<>(scripts);
        scripts.clear();
        return taken;
    }
}
