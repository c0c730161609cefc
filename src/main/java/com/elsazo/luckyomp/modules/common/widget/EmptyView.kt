package com.elsazo.luckyomp.modules.common.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.elsazo.luckyomp.R

/**
 * The placeholder a list or page shows in place of its content: "no data", "loading failed", or a
 * text of the caller's. Hidden until asked to show.
 */
class EmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val textView = TextView(context).apply {
        gravity = Gravity.CENTER
        textSize = 14f
        setTextColor(DEFAULT_COLOR)
    }

    init {
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        visibility = GONE
    }

    /** Shows the "no data" text. */
    fun show() = show(context.getString(R.string.empty_no_data))

    fun show(text: String) {
        textView.text = text
        textView.setTextColor(DEFAULT_COLOR)
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }

    /**
     * Shows "loading failed" when isError is true, else "no data"; text and color replace the
     * default text and its color. type names the page kind; all kinds show the same texts.
     */
    fun showEmpty(isError: Boolean = false, type: Int = 0, text: String? = null, color: Int? = null) {
        show(text ?: context.getString(if (isError) R.string.empty_load_failed else R.string.empty_no_data))
        color?.let { textView.setTextColor(it) }
    }

    /** Shows the failure of a load that ended with the given code. */
    fun showState(code: Int) {
        showEmpty(isError = true, text = context.getString(R.string.empty_load_failed_code, code))
    }

    private companion object {
        val DEFAULT_COLOR = Color.parseColor("#7C8AA1")
    }
}
