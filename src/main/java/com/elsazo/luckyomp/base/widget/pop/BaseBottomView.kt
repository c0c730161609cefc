/*
 * Slides a panel up from below its resting place and back down by animating translationY. show and
 * dismiss flip isShow at once and call the listener in order: onStart when opening begins,
 * onOffsetChanged with the height once open, onPause when closing begins and onStop once it is
 * gone. The panel starts GONE and becomes visible only through show.
 */
package com.elsazo.luckyomp.base.widget.pop

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * A panel that slides up from the bottom of its parent over the content (a map) and slides back
 * down. The listener hears when a slide starts, when the panel stands open (with its height, for
 * the controls above it) and when it is closed.
 */
open class BaseBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnBottomViewListener {
        /** The panel stands open; offset is its height above the parent's bottom. */
        fun onOffsetChanged(offset: Int)
        fun onStart()
        fun onStop()
        fun onPause()
    }

    private var bottomViewListener: OnBottomViewListener? = null
    /**
     * True by default, so the panel takes every touch on it.
     */
    private var interceptEvent = true

    /** Whether the panel is open (or opening). */
    var isShow = false
        private set

    init {
        visibility = GONE
    }

    fun setOnBottomViewListener(listener: OnBottomViewListener?) {
        bottomViewListener = listener
    }

    /** Whether touches on the panel stay with it (true) or reach the views under it. */
    fun setInterceptEvent(intercept: Boolean) {
        interceptEvent = intercept
    }

    fun isExpanded(): Boolean = isShow

    /** Slides the panel up, or reports its height again when it already stands open. */
    fun show() {
        // Already open: nothing moves, and the height is reported again in a posted task.
        if (isShow && visibility == VISIBLE) {
            post { bottomViewListener?.onOffsetChanged(height) }
            return
        }
        // Set before the slide, so isExpanded is true while opening.
        isShow = true
        visibility = VISIBLE
        bottomViewListener?.onStart()
        // Height is read in a posted task, after the view just made visible has been laid out; a
        // translationY equal to the height puts the panel just below its place.
        post {
            translationY = height.toFloat()
            animate().translationY(0f).setDuration(ANIMATION_MS).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    bottomViewListener?.onOffsetChanged(height)
                }
            }).start()
        }
    }

    /** Slides the panel down (at once when now is true) and hides it. */
    fun dismiss(now: Boolean) {
        // Closing a closed panel does nothing and fires no callbacks.
        if (!isShow) {
            return
        }
        isShow = false
        bottomViewListener?.onPause()
        if (now) {
            // The running slide is stopped before hiding at once.
            animate().cancel()
            hidden()
            return
        }
        // animate() returns the view's one animator, so this listener replaces the one show set.
        animate().translationY(height.toFloat()).setDuration(ANIMATION_MS).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                hidden()
            }
        }).start()
    }

    fun close() = dismiss(false)

    /** Closes the panel; changeToGone closes it at once rather than sliding. */
    fun collapse(changeToGone: Boolean) = dismiss(changeToGone)

    /** Opens or closes the panel. */
    fun updateShown(shown: Boolean) {
        if (shown) show() else dismiss(false)
    }

    private fun hidden() {
        visibility = GONE
        // Translation goes back to 0, so the next show starts from a known base.
        translationY = 0f
        bottomViewListener?.onStop()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // True while interceptEvent is on, which consumes the touch so views under the panel don't
        // get it; when it is off, the frame's default handling decides.
        return interceptEvent || super.onTouchEvent(event)
    }

    private companion object {
        /**
         * Duration of each slide, in milliseconds.
         */
        const val ANIMATION_MS = 250L
    }
}
