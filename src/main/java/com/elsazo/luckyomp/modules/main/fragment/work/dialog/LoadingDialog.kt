/*
 * Keeps at most one full-screen loading overlay per FragmentManager, found again by TAG. A
 * repeated show call restarts the animation on the existing instance instead of stacking a second
 * dialog, and dismissLoading closes whichever one is attached.
 */
package com.elsazo.luckyomp.modules.main.fragment.work.dialog

import android.annotation.SuppressLint
import android.view.View
import androidx.fragment.app.FragmentManager
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.modules.common.widget.LoadingFrame
import com.elsazo.luckyomp.modules.dialog.BaseFullScreenDialog

class LoadingDialog : BaseFullScreenDialog() {
    companion object {
        const val TAG = "LoadingDialog"
        fun showLoading(fragmentManager: FragmentManager) {
            val dialog = fragmentManager.findFragmentByTag(TAG) as LoadingDialog?
            if (dialog == null) {
                LoadingDialog().show(fragmentManager, TAG)
            } else {
                dialog.startLoading()
            }
        }

        fun dismissLoading(fragmentManager: FragmentManager) {
            val dialog = fragmentManager.findFragmentByTag(TAG) as LoadingDialog?
            dialog?.dismiss()
        }
    }

    /**
     * Uses view?, so this does nothing before the content view exists; findViews calls it once the
     * views are found.
     */
    fun startLoading() {
        val loadingView = view?.findViewById<LoadingFrame>(R.id.loadingView)
        loadingView?.show()
    }

    /**
     * Taps outside the content do not close the overlay.
     */
    override fun isCancelableOnOutside(): Boolean {
        return false
    }

    override fun getAnimationStyleRes(): Int {
        return -1
    }

    @SuppressLint("InflateParams")
    override fun createContentView(): View {
        return layoutInflater.inflate(R.layout.dialog_loading, null)
    }

    override fun findViews(view: View) {
        super.findViews(view)
        startLoading()
    }
}
