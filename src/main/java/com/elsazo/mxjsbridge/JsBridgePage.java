/*
 * Declares what a bridge-hosting page offers its handlers: its bridge, closing, title, action bar,
 * back handling and a title-bar action.
 */
package com.elsazo.mxjsbridge;

import android.view.View;

/**
 * The page that hosts a JS bridge web view (WebViewActivity): the handlers drive its title bar,
 * back behaviour and lifetime through it, and ActivityStack picks the bridge pages out of the open
 * activities by this type.
 */
public interface JsBridgePage {

    /**
     * Returns the bridge through which native code calls handlers registered by the page.
     */
    JsBridge getJsBridge();

    void closePage();

    void setPageTitle(String title);

    void setActionBarVisible(boolean visible);

    void setGoBackEnabled(boolean enable);

    void setBackClickListener(View.OnClickListener listener);

    /** A title-bar action: {@code text} (or an icon in {@code raw}) that opens {@code action}. */
    void setPageAction(String text, String action, String raw);
}
