/*
 * A camera screen that decodes QR codes and acts on the first non-blank result according to how it
 * was launched. The "type" and "callbackId" intent extras, read in initUI, pick the route. Debug
 * scans go to QrcodeService, H5 scans go back through QRScannerHandler, and all other scans go to
 * ScanPresenterImpl, which answers through openNewPage or showLoading. Image analysis is switched
 * off once a result is taken. The presenter is attached in initUI and detached in onDestroy.
 */
package com.elsazo.luckyomp.modules.qrcode.scan

import android.graphics.Color
import android.view.View
import android.view.WindowManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.king.camera.scan.CameraScan
import com.king.zxing.BarcodeCameraScanActivity
import com.elsazo.log.Log2
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.kt.orDefault
import com.elsazo.luckyomp.modules.common.widget.LoadingFrame
import com.elsazo.luckyomp.modules.qrcode.QrcodeService
import com.elsazo.luckyomp.modules.router.MxRouter
import com.elsazo.luckyomp.webview.QRScannerHandler
import com.elsazo.service.ServiceManager

@Route(path = "/scan/index")
class ScanActivity : BarcodeCameraScanActivity(), QrScanNavigator {

    private var presenter: QrScanView? = null
    
    private var loadingFrame: LoadingFrame? = null

    /**
     * Both extras are null when the intent lacks them; a non-blank callbackId alone is enough to
     * send results to H5.
     */
    private var callbackId: String? = null
    private var scanType: String? = null

    override fun createAnalyzer(): com.king.camera.scan.analyze.Analyzer<com.google.zxing.Result> {
        // 初始化解析选项
        val ops = com.king.zxing.DecodeConfig()
        // Decoding uses QR hints only and scans an area of ratio 0.8 with no vertical or
        // horizontal offset, instead of the full frame.
        ops.setHints(com.king.zxing.DecodeFormatManager.QR_CODE_HINTS)
            .setFullAreaScan(false)
            .setAreaRectRatio(0.8f)
            .setAreaRectVerticalOffset(0)
            .setAreaRectHorizontalOffset(0)
        return com.king.zxing.analyze.QRCodeAnalyzer(ops)
    }
    
    companion object {
        
        /**
         * Matched against scanType in onScanResultCallback; TYPE_NATIVE is never checked there, so
         * it falls to the presenter path like any other value.
         */
        const val TYPE_DEBUG = "type_debug"
        const val TYPE_H5 = "type_h5"
        const val TYPE_NATIVE = "type_native"
    }
    
    override fun getLayoutId(): Int = R.layout.activity_scan

    override fun initCameraScan(cameraScan: CameraScan<com.google.zxing.Result>) {
        super.initCameraScan(cameraScan)
        cameraScan.setPlayBeep(true)
    }

    override fun initUI() {
        super.initUI()
        callbackId = this.intent?.getStringExtra("callbackId")
        scanType = this.intent?.getStringExtra("type")
        
        setupTransparentStatusBarAndHideNavBar()
        
        findViewById<View>(R.id.page_back).setOnClickListener { onBackPressed() }

        loadingFrame = findViewById(R.id.loading)
        initPresenter()
    }

    private fun initPresenter() {
        presenter = ScanPresenterImpl().also {
            it.attachView(this)
        }
    }

    private fun setupTransparentStatusBarAndHideNavBar() {
        window.let {
            it.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            it.statusBarColor = Color.TRANSPARENT
            it.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }

    override fun onScanResultCallback(result: com.king.camera.scan.AnalyzeResult<com.google.zxing.Result>) {
        val content = result.result.text.orDefault()
        Log2.logDefault("Scan", "content:$content")
        // A blank decode returns before analysis is turned off, so scanning keeps going.
        if (content.isBlank()) {
            return
        }
        // Stops analysing later frames so that only this result is handled before the activity
        // finishes.
        cameraScan.setAnalyzeImage(false)
        if (scanType == TYPE_DEBUG) {
            handleDebugResult(content)
        } else {
            // For example, type null with callbackId "abc" still goes to sendResultToH5.
            if (scanType == TYPE_H5 || !callbackId.isNullOrBlank()) {
                sendResultToH5(content)
            } else {
                presenter?.showScanMessage(content)
            }
        }
    }

    fun handleDebugResult(content: String) {
        ServiceManager.getService(QrcodeService::class.java).dealQrcodeResult(content)
        finish()
    }

    /**
     * callbackId is put in the map as is, even when null.
     */
    fun sendResultToH5(content: String?) {
        QRScannerHandler.doCallback(
            mapOf(
            "callbackId" to callbackId,
            "content" to content
        ))
        finish()
    }

    /**
     * Hiding calls stopLoading rather than a hide method on LoadingFrame.
     */
    override fun showLoading(show: Boolean) {
        if (show) {
            loadingFrame?.show()
        } else {
            loadingFrame?.stopLoading()
        }
    }

    override fun showStatus(status: Int?, message: String?) {
    }

    override fun openNewPage(uri: String?, isH5: Boolean) {
        // A non-blank uri opens as a web page when it is H5, else as a native page; the activity
        // finishes in every case.
        if (!uri.isNullOrBlank()) {
            if (isH5) MxRouter.openWebPage(uri) else MxRouter.navigate(uri)
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the presenter's reference to this activity, so later presenter calls do nothing.
        presenter?.detachView()
    }
}
