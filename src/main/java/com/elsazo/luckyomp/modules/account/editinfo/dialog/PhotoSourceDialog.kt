/*
 * Builds its three rows in code, pins the dialog window to the bottom at full width, and forwards
 * the picked row to whatever listener was set.
 */
package com.elsazo.luckyomp.modules.account.editinfo.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/**
 * Bottom choice of where a photo comes from: the camera or the album; cancel closes it. The choice
 * closes the dialog and goes to the listener.
 */
class PhotoSourceDialog : DialogFragment() {

    interface Listener {
        fun onAlbumClick()
        fun onCameraClick()
    }

    /**
     * A plain field, so a dialog the framework recreates has no listener, and a pick then only
     * closes it.
     */
    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        root.addView(option("拍照") { listener?.onCameraClick() })
        root.addView(option("从相册选择") { listener?.onAlbumClick() })
        // An empty action, so this row only dismisses.
        root.addView(option("取消") {})
        return root
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog's window exists by then. The size and gravity replace
        // the default centred, wrap-width window.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
    }

    private fun option(label: String, action: () -> Unit) = TextView(requireContext()).apply {
        text = label
        textSize = 16f
        setTextColor(Color.parseColor("#161C27"))
        gravity = Gravity.CENTER
        // Padding is in pixels, not dp.
        setPadding(0, 40, 0, 40)
        setOnClickListener {
            // Dismissing first, and allowing state loss, keeps a tap that lands after the state
            // was saved from throwing.
            dismissAllowingStateLoss()
            action()
        }
    }
}
