/*
 * Dialog that shows a campaign poster with shop, activity and amount texts and can save the poster
 * to the gallery as an image. newInstance packs the three strings into the fragment arguments, and
 * findViews reads them back into the text views once it has found them. A save click renders the
 * poster view to a bitmap through ViewBitmapUtils and hands it to MediaStoreService. The result
 * comes back through PosterSaveCallback as toasts and log lines.
 */
package com.elsazo.luckyomp.modules.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.elsazo.log.Log2
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.kt.orDefault
import com.elsazo.luckyomp.base.service.common.MediaStoreService
import com.elsazo.luckyomp.base.utils.ViewBitmapUtils
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.service.ServiceManager
import java.io.File

/**
 * 活动海报弹窗
 * 
 * 显示活动海报图片并提供保存功能
 */
class PosterDialog: CenterDialog() {

    companion object {
        private val TAG = "PosterDialog"

        private const val ARG_SHOP = "arg_shop"
        private const val ARG_ACTIVITY = "arg_activity"
        private const val ARG_AMOUNT = "arg_amount"

        /**
         * The texts travel in the arguments Bundle, which a fragment keeps when the system
         * recreates it, so findViews reads them only from there and never from fields.
         */
        fun newInstance(
            shop: String?,
            activity: String?,
            amount: String?
        ): PosterDialog {
            return PosterDialog().apply {
                arguments = Bundle().apply {
                    putString(ARG_SHOP, shop)
                    putString(ARG_ACTIVITY, activity)
                    putString(ARG_AMOUNT, amount)
                }
            }
        }
    }

    private var shopTextView: TextView? = null

    private var activityTextView: TextView? = null

    private var amountTextView: TextView? = null

    private var saveToPhotoButton: View? = null

    private var posterView: View? = null

    private var cancelButton: View? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_activity_poster
    }

    override fun findViews(view: View) {
        super.findViews(view)
        shopTextView = view.findViewById(R.id.shopView)
        activityTextView = view.findViewById(R.id.activityView)
        amountTextView = view.findViewById(R.id.amountView)
        saveToPhotoButton = view.findViewById(R.id.saveToPhotoView)
        posterView = view.findViewById(R.id.posterView)
        cancelButton = view.findViewById(R.id.cancelView)

        val args = arguments
        if (args != null) {
            // Each string goes through orDefault; the shop text always gets 店 appended, so a shop
            // of 12 shows as 12店. Without arguments the views keep their layout text.
            shopTextView?.text = args.getString(ARG_SHOP).orDefault() + "店"
            activityTextView?.text = args.getString(ARG_ACTIVITY).orDefault()
            amountTextView?.text = args.getString(ARG_AMOUNT).orDefault()
        }
    }

    override fun bindListeners(view: View) {
        super.bindListeners(view)
        saveToPhotoButton?.setOnClickListener(::onSaveToPhotoClick)
        cancelButton?.setOnClickListener(::onCancelClick)
    }
    
    private fun onSaveToPhotoClick(view: View) {
        saveCurrentPoster()
    }
    
    private fun onCancelClick(view: View) {
        dismissAllowingStateLoss()
    }
    
    /**
     * 将指定View保存为图片
     */
    private fun saveViewAsImage(view: View) {
        // The bitmap takes the view's current laid-out width and height, so it reflects the poster
        // only after the poster has been measured.
        val bitmap = ViewBitmapUtils.shotView(view, view.width, view.height)
        if (bitmap == null) {
            Log2.logDefault(TAG, "生成Bitmap失败")
            ToastUtils.show("保存图片异常")
            return
        }
        val service = ServiceManager.getService(MediaStoreService::class.java)
        // 通过统一服务保存图片
        service.saveBitmapToGalleryWithPermission(bitmap, MediaStoreService.SaveOptions(), PosterSaveCallback())
    }
    
    /**
     * 保存当前海报视图
     */
    private fun saveCurrentPoster() {
        // Does nothing when the layout has no posterView.
        posterView?.let { saveViewAsImage(it) }
    }
    
    /**
     * 统一保存回调
     */
    private class PosterSaveCallback: MediaStoreService.SaveCallback {
        /**
         * As a nested class it holds no reference to the dialog, and TAG resolves to the
         * companion's. A null file counts as a failed save.
         */
        override fun onSaved(file: File?) {
            if (file != null) {
                ToastUtils.show("保存成功")
                Log2.logDefault(TAG, "保存成功：${file.absolutePath}")
            } else {
                ToastUtils.show("保存失败")
                Log2.logDefault(TAG, "保存失败")
            }
        }

        /**
         * Toasts a message asking the user to turn on storage permission.
         */
        override fun onFailed() {
            ToastUtils.show("保存失败，请打开存储权限")
            Log2.logDefault(TAG, "保存失败，请打开存储权限")
        }
    }
}
