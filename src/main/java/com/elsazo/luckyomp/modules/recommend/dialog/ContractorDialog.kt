/*
 * A DialogFragment built in code. onCreateView makes a scrolling vertical list with a placeholder
 * row, onViewCreated asks the listener to load, and the host answers through setContractors, which
 * replaces the rows. The listener must be set before the view is created, or no load is requested.
 */
package com.elsazo.luckyomp.modules.recommend.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/**
 * Bottom list of the old customers (contractors) near the recommended location. Once shown it
 * asks the listener to load them; a tapped one goes to the listener and closes the list.
 */
class ContractorDialog : DialogFragment() {

    interface Listener {
        fun onLoadContractors()
        fun onContractorSelected(contractorData: ContractorData)
    }

    private var listener: Listener? = null
    /**
     * Set in onCreateView; setContractors returns early while it is null, for example when called
     * before the view exists.
     */
    private var listLayout: LinearLayout? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        listLayout = list
        list.addView(row("加载中…"))
        return ScrollView(requireContext()).apply {
            setBackgroundColor(Color.WHITE)
            addView(list)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listener?.onLoadContractors()
    }

    override fun onStart() {
        super.onStart()
        // The window is sized in onStart, when the dialog's window is available; the list spans
        // the full width and sits at the bottom.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
    }

    fun setContractors(contractors: List<ContractorData>?) {
        val list = listLayout ?: return
        list.removeAllViews()
        // A null list and an empty list both show the same no-customers row.
        if (contractors.isNullOrEmpty()) {
            list.addView(row("暂无老客户"))
            return
        }
        contractors.forEach { contractor ->
            list.addView(row("${contractor.contactName} ${contractor.mobilePhone}").apply {
                setOnClickListener {
                    listener?.onContractorSelected(contractor)
                    // dismissAllowingStateLoss lets the tap close the dialog even after the host
                    // has saved its state.
                    dismissAllowingStateLoss()
                }
            })
        }
    }

    private fun row(label: String) = TextView(requireContext()).apply {
        text = label
        textSize = 15f
        setTextColor(Color.parseColor("#161C27"))
        setPadding(48, 36, 48, 36)
    }
}
