/*
 * Shows the face photo stored for the current user and when it was captured, and lets the user
 * start a new capture. initPresenter creates the presenter, attaches this activity and calls
 * refresh, which reports back through showLoading and showFaceInfo. The confirm button leads to
 * the camera permission check and then to the face capture route, closing this screen. binding is
 * lateinit and set in createContentView, so every method that reads it must run after that.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.capture.info

import android.graphics.Color
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.elsazo.luckyomp.base.kt.dp
import com.elsazo.luckyomp.base.kt.orDefault
import com.elsazo.luckyomp.databinding.ActivityFaceInfoBinding
import com.elsazo.luckyomp.modules.checkin.punchin.capture.info.contact.FaceInfoContract
import com.elsazo.luckyomp.modules.checkin.punchin.capture.info.contact.FaceInfoPresenterImpl
import com.elsazo.luckyomp.modules.checkin.punchin.capture.info.contact.FaceInfoView
import com.elsazo.luckyomp.modules.checkin.punchin.capture.info.model.FaceInfoData
import com.elsazo.luckyomp.modules.common.TitleActivity
import com.elsazo.luckyomp.modules.media.MediaService
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.mxbase.image.ImageRequest
import com.elsazo.mxbase.utils.ShapeUtils
import com.elsazo.service.ServiceManager

@Route(path = "/capture/face/info")
class FaceInfoActivity : TitleActivity(), FaceInfoView {
    private val tag: String = "FaceInfoActivity"
    private var presenter: FaceInfoContract? = null

    private lateinit var binding: ActivityFaceInfoBinding
    override fun createContentView(): View {
        binding = ActivityFaceInfoBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * A null result leaves the page untouched; otherwise both fields go through orDefault before
     * use, and the image request is built with cache(false).
     */
    override fun showFaceInfo(data: FaceInfoData?) {
        data?.run {
            ImageLoader.load(
                ImageRequest(binding.faceImage, faceImage.orDefault()).cache(false).build()
            )
            // The fixed prefix label is followed by the update time.
            binding.timeText.text = "采集时间：${updateTime.orDefault()}"
        }
    }

    override fun getPageName(): String {
        return "FaceInfoPage"
    }

    override fun initPresenter() {
        super.initPresenter()
        presenter = FaceInfoPresenterImpl()
        // Attach must come before refresh, because the presenter reports through its nullable view
        // and would drop results sent before attachView.
        presenter?.attachView(this)
        presenter?.refresh()
    }

    override fun initData() {
        super.initData()
    }

    override fun initListener() {
        super.initListener()

        // The button's only action is the permission-guarded path in onCameraClick.
        binding.confirmButton.setOnClickListener {
            onCameraClick(it)
        }
    }

    override fun initView() {
        super.initView()
        setActionBarTitle("在店经营信息采集")
        setImmersive(true)
        // The background is built in code from a dp(2) size and a fixed red colour rather than
        // taken from the layout.
        binding.confirmButton.background = ShapeUtils.createRoundedDrawable(
            dp(2),
            Color.parseColor("#FC3F41"),
        )
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun showLoading(loading: Boolean) {
        if (loading) {
            binding.loadingFrame.show()
        } else {
            binding.loadingFrame.hide()
        }
    }

    /**
     * openFaceIndex is only passed as the callback to checkCameraPermission, so when navigation
     * happens depends on when MediaService invokes that callback.
     */
    fun onCameraClick(view: View) {
        val service = ServiceManager.getService(MediaService::class.java)
        service.checkCameraPermission {
            openFaceIndex()
        }
    }

    /**
     * finish after navigating removes this screen from the back stack, so returning from capture
     * does not land here.
     */
    private fun openFaceIndex() {
        ARouter.getInstance().build("/capture/face/index").navigation(this)
        finish()
    }
}
