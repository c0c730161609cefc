/*
 * Records every script evaluated on any WebView, paired with that view, in one static list that
 * takeScripts drains. The list is shared by all instances in the process, so entries stay between
 * tests until they are taken.
 */
package com.elsazo.luckyomp.host;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * The host's part: a device's web view runs on its page the scripts the app evaluates. Under
 * Robolectric no page runs them, so they are kept here, each with its web view, for the host,
 * which plays the page.
 */
@Implements(WebView.class)
public class ShadowPageWebView extends org.robolectric.shadows.ShadowWebView {

    /**
     * Holds scripts in evaluation order across all web views.
     */
    private static final List<Map.Entry<WebView, String>> scripts = new ArrayList<>();

    @RealObject
    private WebView page;

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        // The inherited handling still runs before the script is recorded.
        super.evaluateJavascript(script, callback);
        scripts.add(new AbstractMap.SimpleEntry<>(page, script));
    }

    /** The scripts evaluated since the last call, each with the web view it was evaluated on. */
    static List<Map.Entry<WebView, String>> takeScripts() {
        // The list is copied before it is cleared, so the returned list does not change with later
        // evaluations.
        List<Map.Entry<WebView, String>> taken = new ArrayList<>(scripts);
        scripts.clear();
        return taken;
    }
}
