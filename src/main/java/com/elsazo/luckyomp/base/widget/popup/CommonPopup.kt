/*
 * Wraps a PopupWindow built from an inflated layout and dims the host activity's window while it
 * shows. Builder.build inflates the layout, makes the window and passes the view to the listener
 * so the caller can fill it in before showing. showAsDropDown lowers the activity window's alpha,
 * and the dismiss listener set at construction puts it back to 1.0 however the popup closes.
 */
package com.elsazo.luckyomp.base.widget.popup

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

/**
 * A popup window over a layout of the caller's choice, built with [Builder]. The listener gets the
 * inflated view to fill in; while the popup shows, the window behind it is dimmed to the given
 * background alpha (1.0 leaves it as it is).
 */
class CommonPopup private constructor(private val context: Context, private val window: PopupWindow,
                                      private val backgroundAlpha: Float) {

    interface OnViewInflatedListener {
        fun onViewInflated(view: View, layoutId: Int, pop: PopupWindow)
    }

    init {
        // Alpha is restored on every dismissal, including outside touches and dismiss().
        window.setOnDismissListener { setWindowAlpha(1.0f) }
    }

    fun showAsDropDown(anchor: View, xOffset: Int = 0, yOffset: Int = 0) {
        setWindowAlpha(backgroundAlpha)
        window.showAsDropDown(anchor, xOffset, yOffset)
    }

    fun dismiss() {
        window.dismiss()
    }

    private fun setWindowAlpha(alpha: Float) {
        // Only an Activity context has a window to dim; any other context leaves the alpha as it
        // is.
        val activityWindow = (context as? Activity)?.window ?: return
        val params = activityWindow.attributes
        params.alpha = alpha
        activityWindow.attributes = params
    }

    class Builder(private val context: Context) {
        /**
         * Must be set before build; 0 names no layout, and inflating it fails.
         */
        private var layoutId = 0
        private var width = 0
        private var height = 0
        private var backgroundAlpha = 1.0f
        private var outsideTouchable = false
        private var listener: OnViewInflatedListener? = null

        fun setContentLayout(layoutId: Int) = apply { this.layoutId = layoutId }

        fun setSize(width: Int, height: Int) = apply {
            this.width = width
            this.height = height
        }

        fun setBackgroundAlpha(alpha: Float) = apply { backgroundAlpha = alpha }

        fun setOnViewInflatedListener(listener: OnViewInflatedListener) = apply { this.listener = listener }

        fun setOutsideTouchable(touchable: Boolean) = apply { outsideTouchable = touchable }

        fun build(): CommonPopup {
            // Inflated with no parent, so the layout root's size attributes are dropped, and the
            // size comes from setSize.
            val view = LayoutInflater.from(context).inflate(layoutId, null)
            // Focusable, so the popup takes focus and key input while it shows.
            val window = PopupWindow(view, width, height, true)
            window.isOutsideTouchable = outsideTouchable
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Called before the CommonPopup exists, with the view and window ready to fill in.
            listener?.onViewInflated(view, layoutId, window)
            return CommonPopup(context, window, backgroundAlpha)
        }
    }
}
