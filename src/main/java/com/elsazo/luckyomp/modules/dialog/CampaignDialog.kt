/*
 * Dialog that shows a campaign image, tells the shop loader the popup was shown, and on an image
 * tap closes itself, routes to the jump URL and reports the click. Callers pass the campaign id,
 * image URL and jump URL through setCampaignData before showing it. onStart reads them to load the
 * image and to build a key per employee and campaign. showRecord, indexed by that key, lets a
 * repeated onStart skip the show confirmation once it has succeeded, and it is emptied when the
 * view is destroyed.
 */
package com.elsazo.luckyomp.modules.dialog

import android.view.View
import android.widget.ImageView
import com.alibaba.fastjson.JSONObject
import com.elsazo.log.Log2
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.modules.account.AccountService
import com.elsazo.luckyomp.modules.router.MxRouter
import com.elsazo.luckyomp.network.LoaderRegistry
import com.elsazo.luckyomp.network.base.ApiObserver
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.mxbase.image.ImageRequest
import com.elsazo.service.ServiceManager

class CampaignDialog: CenterDialog() {

    private val TAG = "CampaignDialog"

    private var campaignImageView: ImageView? = null

    private var cancelButton: ImageView? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_main_campaign
    }

    /**
     * 在显示弹窗前调用此方法传入数据
     */
    fun setCampaignData(campaignId: String?, imageUrl: String?, jumpUrl: String?) {
        this.campaignId = campaignId
        this.imageUrl = imageUrl
        this.jumpUrl = jumpUrl
    }

    /**
     * Stays null until setCampaignData runs; a null or blank id skips both the show confirmation
     * and the click report.
     */
    private var campaignId: String? = null

    private var imageUrl: String? = null

    private var jumpUrl: String? = null

    // 显示记录，保持插入顺序
    private val showRecord = LinkedHashMap<String, Boolean>()

    /**
     * Built in onStart as employeeId_campaignId, with each part falling back to an empty string;
     * for example employee E1 and campaign C9 give E1_C9, and no account service or user info
     * gives _C9.
     */
    var currentKey: String = ""

    /**
     * 确认活动标识已显示
     */
    private fun confirmCampaignShow() {
        if (campaignId.isNullOrBlank()) return
        LoaderRegistry.getInstance().shopLoader.confirmPopupShown(campaignId)
            .subscribe(object : ApiObserver() {
                override fun onObjectData(jsonObject: JSONObject) {
                    Log2.logDefault(TAG, "confirmCampaignShow: onSuccess")
                    // currentKey is read when the response arrives, not when the request was sent;
                    // a true entry makes later onStart calls skip the request.
                    showRecord[currentKey] = true
                }

                override fun showError(code: Int, msg: String?) {
                    Log2.logDefault(TAG, "confirmCampaignShow: onFailed：$msg")
                    // Storing false still lets the next onStart send the request again, since only
                    // a true entry is checked.
                    showRecord[currentKey] = false
                }
            })
    }

    /**
     * Nested class that holds the dialog only to reach its TAG; it just logs the result of the
     * click report.
     */
    private class CampaignReportCallback(private val dialog: CampaignDialog) : ApiObserver() {

        override fun onObjectData(jsonObject: JSONObject) {
            Log2.logDefault(dialog.TAG, "reportCampaignClick: onSuccess")
        }

        override fun showError(code: Int, msg: String?) {
            Log2.logDefault(dialog.TAG, "reportCampaignClick: onFailed：$msg")
        }
    }

    private fun onCampaignImageClick(view: View) {
        super.dismissAllowingStateLoss()
        MxRouter.navigate(jumpUrl)
        // Dismissal and navigation happen even with a blank id; only the click report needs the
        // id.
        if (campaignId.isNullOrBlank()) return
        LoaderRegistry.getInstance().shopLoader.recordPopupClick(campaignId)
            .subscribe(CampaignReportCallback(this))
    }

    private fun onCloseClick(view: View) {
        super.dismissAllowingStateLoss()
    }

    override fun bindListeners(view: View) {
        super.bindListeners(view)
        campaignImageView?.setOnClickListener(::onCampaignImageClick)
        cancelButton?.setOnClickListener(::onCloseClick)
    }

    override fun findViews(view: View) {
        super.findViews(view)
        campaignImageView = view.findViewById(R.id.campaignImgView)
        cancelButton = view.findViewById(R.id.cancelView)
    }

    override fun bindViews() {
        super.bindViews()
        setCancelable(true)
    }

    override fun onStart() {
        super.onStart()
        ImageLoader.load(ImageRequest(campaignImageView, imageUrl)
            .centerCrop()
            .placeholder(R.drawable.img_goods_default)
            .build())
        val accountService = ServiceManager.getService(AccountService::class.java)
        val employeeId = accountService?.userInfo?.employeeId ?: ""
        currentKey = "${employeeId}_${campaignId ?: ""}"
        // The confirmation is skipped only after an earlier success for the same key while this
        // view exists, for example when onStart runs again after returning from the background.
        if (showRecord[currentKey] == true) return
        confirmCampaignShow()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptying the record means a newly created view confirms the show again, even for a key
        // that already succeeded.
        showRecord.clear()
    }
}
