/*
 * Shows a share panel that previews a bitmap and offers close, wechat, moments and save-local
 * actions. The bitmap and listener are set only through newInstance. findViews puts the bitmap
 * into the preview image and keeps the action views, which bindListeners then wires. Each share
 * action hands the same bitmap to the listener and leaves the panel open. Only close dismisses it.
 */
package com.elsazo.luckyomp.modules.dialog

import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.elsazo.luckyomp.R

class ShareImageDialog : BasePanelDialog() {
    private var bitmap: Bitmap? = null
    private var shareListener: ShareListener? = null

    private var closeView: ImageView? = null
    private var wechatView: TextView? = null
    private var momentsView: TextView? = null
    private var saveLocalView: TextView? = null

    interface ShareListener {
        fun onSaveLocal(bitmap: Bitmap)
        fun onMoments(bitmap: Bitmap)
        fun onWechat(bitmap: Bitmap)
    }

    /**
     * Center gravity places the panel in the middle of the full-screen frame that BasePanelDialog
     * builds.
     */
    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_share_image_panel
    }

    override fun getAnimationStyleRes(): Int {
        return R.style.BottomDialogAnimation
    }

    override fun bindListeners(root: View) {
        super.bindListeners(root)
        closeView?.setOnClickListener(::handleCloseClick)
        wechatView?.setOnClickListener(::handleWechatClick)
        momentsView?.setOnClickListener(::handleMomentsClick)
        saveLocalView?.setOnClickListener(::handleSaveLocalClick)
    }

    override fun findViews(root: View) {
        super.findViews(root)
        // Without a bitmap, the preview image keeps whatever its layout defines.
        bitmap?.run {
            root.findViewById<ImageView>(R.id.iv_contentImage)?.setImageBitmap(this)
        }
        closeView = root.findViewById(R.id.iv_close)
        wechatView = root.findViewById(R.id.tv_wechat)
        momentsView = root.findViewById(R.id.tv_moments)
        saveLocalView = root.findViewById(R.id.tv_save_local)
    }

    private fun handleCloseClick(view: View) {
        this.dismissAllowingStateLoss()
    }

    private fun handleSaveLocalClick(view: View) {
        // Clicks do nothing when no bitmap is held, so the listener never receives one.
        bitmap?.let {
            this.shareListener?.onSaveLocal(it)
        }
    }

    private fun handleMomentsClick(view: View) {
        bitmap?.let {
            this.shareListener?.onMoments(it)
        }
    }

    private fun handleWechatClick(view: View) {
        bitmap?.let {
            this.shareListener?.onWechat(it)
        }
    }

    companion object Factory {
        @JvmStatic
        fun newInstance(bitmap: Bitmap, shareListener: ShareListener): ShareImageDialog {
            val dialog = ShareImageDialog()
            // Bitmap and listener live only in fields of this instance; nothing is written to the
            // fragment arguments.
            dialog.bitmap = bitmap
            dialog.shareListener = shareListener
            return dialog
        }
    }
}
