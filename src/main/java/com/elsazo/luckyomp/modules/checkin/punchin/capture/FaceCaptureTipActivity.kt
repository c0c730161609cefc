/*
 * Shows an introductory screen with a titled action bar and a continue button that, once camera
 * permission is granted through MediaService, routes to the face capture screen.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.capture

import android.graphics.Color
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.elsazo.luckyomp.base.kt.dp
import com.elsazo.luckyomp.databinding.ActivityFaceCaptureTipBinding
import com.elsazo.luckyomp.modules.common.TitleActivity
import com.elsazo.luckyomp.modules.media.MediaService
import com.elsazo.mxbase.utils.ShapeUtils
import com.elsazo.service.ServiceManager

@Route(path = "/capture/face/tip")
class FaceCaptureTipActivity : TitleActivity() {

    lateinit var binding: ActivityFaceCaptureTipBinding

    override fun createContentView(): View = ActivityFaceCaptureTipBinding.inflate(layoutInflater).also {
        binding = it
    }.root

    override fun getPageName(): String = "FaceCaptureTipPage"

    override fun initView() {
        super.initView()

        setActionBarTitle("在店经营信息采集")
        setActionBarVisible(true)

        // The background is a rounded shape with a 2 dp corner radius, built in code.
        binding.continueButton.background = ShapeUtils.createRoundedDrawable(dp(2), Color.parseColor("#FC3F41"))
    }

    override fun initListener() {
        super.initListener()
        binding.continueButton.setOnClickListener {
            onContinueClick(it)
        }
    }

    private fun onContinueClick(view: View) {
        // Navigation waits for the permission callback rather than happening on the tap itself.
        ServiceManager.getService(MediaService::class.java).checkCameraPermission {
            navigateToCapture()
        }
    }

    private fun navigateToCapture() {
        // This path is the route declared on FaceCaptureActivity, which checks permission again in
        // its own onStart.
        ARouter.getInstance().build("/capture/face/index").navigation(this)
    }
}
