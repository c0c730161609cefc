/*
 * Chrome client for the data tab web view; its title callback only runs the default handling.
 */
package com.elsazo.luckyomp.modules.main.fragment.data

import android.webkit.WebChromeClient
import android.webkit.WebView

class DataWebChromeClient : WebChromeClient() {

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
    }

}
