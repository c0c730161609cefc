/*
 * AppCompat text view with the usual constructor overloads, holding an optional custom typeface
 * and a fallback typeface.
 */
package com.elsazo.luckyomp.base.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class FontTextView @JvmOverloads constructor(
    context: Context,
    var attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var fallbackTypeface: Typeface? = null

    private var customTypeface: Typeface? = null
}
