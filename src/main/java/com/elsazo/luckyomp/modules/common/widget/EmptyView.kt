/*
 * The view inflates view_empty into itself and starts hidden. Each showEmpty call first sets the
 * chosen state's image and default text, then applies the optional text and colour overrides, and
 * only then shows the view, so an override from one call never carries into the next. show,
 * show(text) and showState are shortcuts onto showEmpty, and hide only changes visibility.
 */
package com.elsazo.luckyomp.modules.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import com.elsazo.luckyomp.R

/**
 * Empty state of a list or page: an image and a line of text (no content, no business
 * configuration, or server error), shown in place of content that is missing.
 */
class EmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val imageView: ImageView
    private val textView: TextView
    private val defaultTextColor: Int

    init {
        inflate(context, R.layout.view_empty, this)
        imageView = findViewById(R.id.emptyImageView)
        textView = findViewById(R.id.emptyTextView)
        // The colour is read once from the inflated layout, so a colour passed to one showEmpty
        // call is undone by the next call that passes none.
        defaultTextColor = textView.currentTextColor
        // The view stays hidden until a show call, so a freshly built page shows no empty state
        // before its first load.
        visibility = GONE
    }

    fun show() {
        showEmpty()
    }

    fun show(text: String?) {
        // A null text shows the no-content state with its own message.
        showEmpty(text = text)
    }

    fun hide() {
        visibility = GONE
    }

    /**
     * error shows the server error state whatever the type; type 0 is "no content", 1 server
     * error, 2 no business configuration. text and color replace the state's text and its colour.
     */
    fun showEmpty(
        error: Boolean = false,
        type: Int = TYPE_NO_CONTENT,
        text: String? = null,
        @ColorInt color: Int? = null
    ) {
        val state = if (error) TYPE_SERVER_ERROR else type
        // Any type other than 1 or 2, including unknown values, falls to the no-content state.
        when (state) {
            TYPE_SERVER_ERROR -> setState(R.drawable.empty_server_error, R.string.empty_server_error_message)
            TYPE_NO_BUSINESS -> setState(R.drawable.empty_business_error, R.string.empty_no_business_message)
            else -> setState(R.drawable.empty_init, R.string.empty_no_content_message)
        }
        // A null text keeps the default text that setState has just written, while an empty string
        // would replace it with nothing.
        text?.let { textView.text = it }
        textView.setTextColor(color ?: defaultTextColor)
        visibility = VISIBLE
    }

    /**
     * The state for a server result code: -1 (content shown) hides the view, 0 and the initial
     * code 999998 show no content, 10002 no business configuration, any other code a server
     * error.
     */
    fun showState(code: Int) {
        when (code) {
            -1 -> hide()
            0, 999998 -> showEmpty(type = TYPE_NO_CONTENT)
            10002 -> showEmpty(type = TYPE_NO_BUSINESS)
            else -> showEmpty(error = true)
        }
    }

    private fun setState(imageRes: Int, textRes: Int) {
        imageView.setImageResource(imageRes)
        textView.setText(textRes)
    }

    /**
     * These are the values of showEmpty's type argument; TYPE_SERVER_ERROR is also the state that
     * error = true forces.
     */
    companion object {
        const val TYPE_NO_CONTENT = 0
        const val TYPE_SERVER_ERROR = 1
        const val TYPE_NO_BUSINESS = 2
    }
}
