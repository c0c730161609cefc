package com.elsazo.luckyomp.modules.store.view

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.elsazo.luckyomp.modules.dialog.CenterDialog

class PhoneCallConfirmDialog : CenterDialog() {

    companion object {
        const val LOG_TAG = "PhoneCallConfirmDialog"
    }

    private var confirmCallback: (() -> Unit)? = null

    fun setConfirmCallback(callback: () -> Unit): PhoneCallConfirmDialog {
        confirmCallback = callback
        return this
    }

    /**
     * 0 means no layout resource; createContentView builds the content in code.
     */
    override fun getLayoutId(): Int = 0

    override fun getTouchTargetView(): View? = view

    override fun createContentView(): View {
        val composeView = ComposeView(requireContext()).apply {
            // The composition is disposed once the view tree's lifecycle owner is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Both buttons dismiss first. Confirm then runs the callback, which may be null.
                showPhoneCallConfirmContent(
                        confirm = {
                            dismiss()
                            confirmCallback?.invoke()
                        },
                        cancel = {
                            dismiss()
                        }
                )
            }
        }
        return FrameLayout(requireContext()).apply {
            composeView.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    gravity
            )
            addView(composeView)
        }
    }
}
