/*
 * Shows a centered dialog whose body is a Compose UI built in code and hosted in a plain
 * FrameLayout, not an inflated layout resource. The Compose content's close action dismisses the
 * dialog, and dismissSafely lets callers close it without checking its state first.
 */
package com.elsazo.luckyomp.modules.store.view

import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.elsazo.luckyomp.modules.dialog.CenterDialog

class PhoneCallingDialog : CenterDialog() {

    override fun getLayoutId(): Int {
        return 0
    }

    override fun getTouchTargetView(): View? {
        return view
    }

    override fun createContentView(): View {
        val composeView = ComposeView(requireContext()).apply {
            // The composition is torn down when the view tree's lifecycle owner is destroyed, so
            // it does not outlive the dialog's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                PhoneCallingContent(onClose = { dismiss() })
            }
        }

        return FrameLayout(requireContext()).apply {
            // The Compose view spans the full width, wraps its height and is positioned inside the
            // frame by getGravity().
            addView(
                composeView,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    getGravity()
                )
            )
        }
    }

    fun dismissSafely() {
        try {
            // Dismisses only while the fragment is added, and any exception from dismiss is caught
            // and dropped, so late or repeated calls return quietly.
            if (isAdded) {
                dismiss()
            }
        } catch (_: Exception) {
        }
    }

    companion object {
        const val TAG = "PhoneCallingDialog"
    }
}
