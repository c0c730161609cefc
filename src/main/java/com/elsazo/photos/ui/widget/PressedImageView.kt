/*
 * Scales the image to 95% over 150 ms while pressed and back to full size on release, starting
 * from wherever the running animation has got to.
 */
package com.elsazo.photos.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image that shrinks a little while pressed, as feedback for a tap.
 */
class PressedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        // Nothing animates in the layout editor.
        if (isInEditMode) return
        val scale = if (pressed) 0.95f else 1f
        animate().scaleX(scale).scaleY(scale).setDuration(150L).start()
    }
}
