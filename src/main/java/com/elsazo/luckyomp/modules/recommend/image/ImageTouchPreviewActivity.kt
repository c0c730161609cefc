/*
 * Shows one image full screen from a path in the launching intent, and closes when the image is
 * tapped. The binding is lateinit, so createContentView must run before initData, initListener or
 * onNewIntent use it. A new intent delivered to a running instance loads the new path into the
 * same view.
 */
package com.elsazo.luckyomp.modules.recommend.image

import android.content.Intent
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.elsazo.luckyomp.base.BaseViewActivity
import com.elsazo.luckyomp.databinding.TouchImagePreviewBinding
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.mxbase.image.ImageRequest

@Route(path = "/image/preview")
class ImageTouchPreviewActivity : BaseViewActivity() {
    companion object {
        /**
         * 图片地址
         */
        const val IMAGE_PATH_EXTRA = "image_path"
    }

    private lateinit var binding: TouchImagePreviewBinding

    override fun createContentView(): View {
        binding = TouchImagePreviewBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getPageName(): String {
        return "ImageTouchPreviewPage"
    }

    override fun onAfterInit() {
        super.onAfterInit()

    }

    override fun initView() {
    }

    override fun initData() {
        super.initData()
        loadImageFromIntent(intent)
    }

    override fun initListener() {
        super.initListener()

        binding.imageView.setOnClickListener {
            finish()
        }
    }

    private fun loadImageFromIntent(intent: Intent?) {
        // With no path extra the method returns early and nothing is loaded.
        val path = intent?.getStringExtra(IMAGE_PATH_EXTRA) ?: return
        val request = ImageRequest(binding.imageView, path)
        // Animation is turned off before build, so the image appears without a transition.
        request.setAnimate(false)
        ImageLoader.load(request.build())
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent is not called, so the intent property still holds the first intent; the image
        // comes from the new one.
        loadImageFromIntent(intent)
    }
}
