/*
 * Previews the photo whose path arrives in the "media_photo_path" extra. On confirm, it renders
 * the on-screen portrait view to a bitmap and compresses it to a file on an IO coroutine. It then
 * switches to the main thread and passes that file path to the presenter for upload. The presenter
 * answers through showFaceResult: code 1 opens the clock statistics manager with the face info
 * route as its OPEN value, and any other code shows the message. onNewIntent reloads the preview,
 * so a reused instance shows the newest photo.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.capture.preview

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.elsazo.log.Log2
import com.elsazo.luckyomp.base.kt.FileUtils
import com.elsazo.luckyomp.base.kt.image.ImageCompressor
import com.elsazo.luckyomp.base.utils.ViewBitmapUtils
import com.elsazo.luckyomp.databinding.ActivityFacePreviewBinding
import com.elsazo.luckyomp.modules.checkin.punchin.capture.preview.contact.FacePreviewContract
import com.elsazo.luckyomp.modules.checkin.punchin.capture.preview.contact.FacePreviewPresenter
import com.elsazo.luckyomp.modules.checkin.punchin.capture.preview.contact.FacePreviewView
import com.elsazo.luckyomp.modules.common.TitleActivity
import com.elsazo.luckyomp.modules.router.RouterPaths
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.mxbase.image.ImageRequest
import com.elsazo.mxbase.utils.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/capture/face/preview")
class FacePreviewActivity : TitleActivity(), FacePreviewView {
    private val tag: String = "FacePreviewActivity"
    private var presenter: FacePreviewContract? = null

    private var imagePath: String? = null
    private lateinit var binding: ActivityFacePreviewBinding
    override fun createContentView(): View {
        binding = ActivityFacePreviewBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getPageName(): String {
        return "FacePreviewPage"
    }

    override fun isTitleBarVisible(): Boolean {
        return true
    }

    /**
     * Only code 1 counts as success; for example, code 0 toasts the server message and the user
     * stays on the preview.
     */
    override fun showFaceResult(code: Int, message: String?) {
        if (code == 1) {
            ARouter.getInstance().build("/clock/statistics/manager")
                .withString("OPEN", RouterPaths.toMxUrl("/capture/face/info"))
                .navigation()
        } else {
            ToastUtils.show(message)
        }
    }

    override fun initPresenter() {
        super.initPresenter()
        presenter = FacePreviewPresenter()
        presenter?.attachView(this)
    }

    /**
     * The title bar stays visible, but its back button is off; backView provides cancel instead.
     */
    override fun hasBackButton(): Boolean {
        return false
    }

    override fun initData() {
        super.initData()
    }

    override fun initListener() {
        super.initListener()

        binding.backView.setOnClickListener {
            onCancelClick(it)
        }

        binding.confirmButton.setOnClickListener {
            onSaveClick(it)
        }
    }

    override fun initView() {
        super.initView()
        showImage(intent)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // An instance that receives a new intent refreshes both the image and the confirm button's
        // visibility.
        showImage(intent)
    }

    override fun showLoading(loading: Boolean) {
        if (loading) {
            binding.loadingFrame.show()
        } else {
            binding.loadingFrame.hide()
        }
    }

    private fun onCancelClick(view: View) {
        Log2.debug(tag, "取消图片预览")
        // Cancel goes through the same path as the system back key.
        onBackPressed()
    }

    private fun onSaveClick(view: View) {
        saveImageViewToLocal()
    }

    /**
     * What gets uploaded is the view's rendering, not the original file, so it reflects how the
     * image appears on screen.
     */
    private fun saveImageViewToLocal() {
        showLoading()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val shotView = captureView(binding.portraitView)
                val cacheImage = ImageCompressor.compressBitmap(shotView, 100)
                Log2.debug(tag, "[saveImageViewToLocal] 保存预览图片到本地:${cacheImage?.absolutePath}")
                withContext(Dispatchers.Main) {
                    // If compression returns null, the presenter receives a null path.
                    presenter?.uploadFaceImage(cacheImage?.absolutePath)
                }
            } catch (e: Exception) {
                Log2.error(tag, "[saveImageViewToLocal] Error in saving image: ${e.message}")
                // The failure branch returns to the main thread because Android views may only be
                // touched there.
                withContext(Dispatchers.Main) {
                    showLoading(false)
                    ToastUtils.show("图片保存失败")
                }
            }
        }
    }

    /**
     * A missing or nonexistent path hides the confirm button, so nothing can be uploaded. A valid
     * path shows the button and loads the file.
     */
    private fun showImage(intent: Intent?) {
        imagePath = intent?.getStringExtra("media_photo_path")
        val file = FileUtils.INSTANCE.getExistingFile(imagePath)
        if (file == null) {
            ToastUtils.show("图片预览失败，图片地址不存在")
            binding.confirmButton.visibility = View.GONE
        } else {
            binding.confirmButton.visibility = View.VISIBLE
            ImageLoader.load(ImageRequest(binding.portraitView, imagePath))
        }
    }

    /**
     * The view is captured at its current laid-out width and height, so it must already have been
     * measured.
     */
    private fun captureView(view: View): Bitmap {
        return ViewBitmapUtils.shotView(view, view.width, view.height)
    }
}
