/*
 * Turns scanned text into a navigation step for the attached QrScanNavigator, based on the type
 * code from SchemeParser.
 */
package com.elsazo.luckyomp.modules.qrcode.scan

import com.elsazo.luckyomp.base.kt.SchemeParser
import com.elsazo.mxbase.mvp.BaseView

class ScanPresenterImpl : QrScanView {

    private var view: QrScanNavigator? = null
    
    override fun showScanMessage(content: String) {
        val url: String?
        val type = SchemeParser.getType(content)
        when (type) {
            2 -> {
                // For type 2, the "param" query value is read instead of "url".
                url = SchemeParser.getQueryParameter(content, "param")
                showScanResult(url)
            }

            else -> {
                // 类型 1 在原生页面打开，其余类型按 h5 处理
                url = SchemeParser.getQueryParameter(content, "url")
                // Any type other than 1 gives isH5 true, so the url opens as a web page.
                view?.openNewPage(url, type != 1)
            }
        }
    }

    /**
     * Does nothing once the view is detached, because view is then null.
     */
    override fun showScanResult(code: String?) {
        view?.showLoading()
    }

    override fun attachView(v: BaseView?) {
        // A view that is not a QrScanNavigator is ignored, and any earlier view stays attached.
        if (v is QrScanNavigator) {
            view = v
        }
    }

    override fun detachView() {
        view = null
    }
}
