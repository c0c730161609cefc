/*
 * Passes touch interception through to RecyclerView and turns only an IllegalArgumentException
 * there into false.
 */
package com.elsazo.photos.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * The preview pager. A pinch on a zoomable page can leave the pager with a pointer index it no
 * longer knows, which throws IllegalArgumentException in touch interception; that gesture is
 * simply not intercepted.
 */
class PreviewRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return try {
            super.onInterceptTouchEvent(e)
        } catch (ex: IllegalArgumentException) {
            // False leaves the event with the page below; any other exception still propagates.
            false
        }
    }
}
