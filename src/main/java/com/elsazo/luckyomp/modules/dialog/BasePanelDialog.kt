/*
 * Builds content views for full-screen panel dialogs. A subclass supplies a layout and a gravity,
 * and the layout is wrapped in a FrameLayout so that the gravity places it inside the full-screen
 * area.
 */
package com.elsazo.luckyomp.modules.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes

abstract class BasePanelDialog : BaseFullScreenDialog() {

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun getGravity(): Int

    override fun createContentView(): View {
        // Without a context, no wrapper is built, so the bare layout is returned and getGravity()
        // is never applied.
        val ctx = context ?: return layoutInflater.inflate(getLayoutId(), null)
        val frameLayout = FrameLayout(ctx)
        // Inflating against the frame without attaching lets the layout's root attributes produce
        // FrameLayout params, which keep their sizes and get the gravity added.
        val contentView = layoutInflater.inflate(getLayoutId(), frameLayout, false)
        val lp = contentView.layoutParams
        if (lp is FrameLayout.LayoutParams) {
            lp.gravity = getGravity()
        } else {
            contentView.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                getGravity()
            )
        }
        frameLayout.addView(contentView)
        return frameLayout
    }
}
