/*
 * Shows an integer count in the centre text, and the start and end views step it by one through
 * setCount. setCount is the only place the count changes; it updates the text and then notifies
 * the listener.
 */
package com.elsazo.luckyomp.modules.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.elsazo.luckyomp.databinding.WidgetCountStepBinding

/**
 * A "- count +" stepper (widght_count_step) that never goes below 1.
 */
class CountStepView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val binding = WidgetCountStepBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: ((Int) -> Unit)? = null

    var count: Int = 1
        private set

    init {
        binding.startView.setOnClickListener { setCount(count - 1) }
        binding.endView.setOnClickListener { setCount(count + 1) }
        binding.centerView.text = count.toString()
    }

    fun setOnCountChangedListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    private fun setCount(value: Int) {
        // Tapping minus at 1 asks for 0 and stops here, so the text stays as it is and the
        // listener is not called.
        if (value < 1) return
        count = value
        binding.centerView.text = value.toString()
        listener?.invoke(value)
    }
}
