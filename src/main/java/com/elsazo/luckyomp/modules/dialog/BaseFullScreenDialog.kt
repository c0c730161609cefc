/*
 * Base for dialogs that cover the whole screen. Subclasses supply the content view, an optional
 * animation style and an optional touch target, and fill in view hooks. In onViewCreated the hooks
 * run in a fixed order: initView (which by default calls findViews), then bindListeners, then
 * bindViews, and last the outside-touch setup, so the target view is already found when the touch
 * listener reads it. Each onStart stretches the window and sets system UI flags. The enter
 * animation is applied once, and onStop clears window animations.
 */
package com.elsazo.luckyomp.modules.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.modules.main.dialog.DialogHost

abstract class BaseFullScreenDialog : DialogFragment(), DialogHost {
    private var dismissListener: (() -> Unit)? = null
    /**
     * Stays true until the first onStart applies the animation style and is never set back, so a
     * restarted dialog does not reapply it.
     */
    private var pendingWindowAnimation = true

    override fun showDialog(fragmentManager: FragmentManager, tag: String) {
        show(fragmentManager, tag)
    }

    /**
     * Read once in onCreate and passed to setCancelable. Through isCancelable it also decides
     * whether the outside-touch listener is installed.
     */
    open fun allowsCancel(): Boolean {
        return true
    }

    override fun setDismissCallback(listener: () -> Unit) {
        dismissListener = listener
    }

    @StyleRes
    abstract fun getAnimationStyleRes(): Int

    abstract fun createContentView(): View

    open fun getTouchTargetView(): View? {
        return null
    }

    open fun initView(view: View, savedInstanceState: Bundle?) {
        findViews(view)
    }

    open fun findViews(view: View) {
    }

    open fun bindListeners(view: View) {
    }

    /**
     * False keeps the dialog open on a touch outside the touch target view.
     */
    open fun isCancelableOnOutside(): Boolean {
        return true
    }

    open fun bindViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(allowsCancel())
        // setStyle has to run here, before the dialog and its inflater are built, for the
        // full-screen theme to take effect.
        setStyle(
            STYLE_NO_TITLE,
            R.style.Dialog_FullScreen
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return createContentView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Called on every dismiss, and the listener stays set, so a dialog that is shown again
        // calls it again.
        dismissListener?.invoke()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            val layoutParams = attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            // Assigning attributes back is what pushes the changed width and height to the window.
            attributes = layoutParams
            setupFullScreenWindow(this)
        }
        // The enter animation is applied only on the first start
        if (pendingWindowAnimation) {
            setWindowAnimation()
            pendingWindowAnimation = false
        }
    }

    override fun onStop() {
        super.onStop()
        // With pendingWindowAnimation already false, clearing animations here means a dismiss
        // after the dialog has once been stopped plays no window animation.
        setWindowAnimation(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view, savedInstanceState)
        bindListeners(view)
        bindViews()
        setupOutsideTouch()
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setupOutsideTouch() {
        // When isCancelable() or isCancelableOnOutside() is false no touch listener is installed,
        // so outside touches are never handled here.
        if (!isCancelable || !isCancelableOnOutside()) {
            return
        }
        // The listener sits on the root view, so it only sees touches that no child view consumed.
        // Cancelability is checked only here, so later setCancelable calls neither add nor remove
        // it.
        view?.setOnTouchListener { v, event ->
            handleOutsideTouch(v, event)
        }
    }

    fun setWindowAnimation(animate: Boolean = true) {
        dialog?.window?.apply {
            if (animate) {
                val animationStyle = getAnimationStyleRes()
                // A style of 0 leaves the window's current animations untouched.
                if (animationStyle > 0) {
                    setWindowAnimations(animationStyle)
                }
            } else {
                setWindowAnimations(0)
            }
        }
    }

    fun setupFullScreenWindow(window: Window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        // On API 23 and up the status bar icons are drawn dark, for a light background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    // Dismisses the dialog when a touch starts outside the target view
    private fun handleOutsideTouch(view: View, event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_DOWN) {
            return false
        }
        val targetView = getTouchTargetView()
        if (targetView == null) {
            return false
        }
        val location = IntArray(2)
        targetView.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        val touchX = event.rawX
        val touchY = event.rawY
        // Raw screen coordinates are compared with the target's on-screen box, edges included. For
        // example, a target at (100, 400) sized 300 by 200 spans x 100 to 400, so a touch at x 450
        // dismisses the dialog and is consumed.
        val isInsideView = touchX >= left &&
            touchX <= left + targetView.width &&
            touchY >= top &&
            touchY <= top + targetView.height
        if (!isInsideView) {
            dismiss()
            return true
        }
        return false
    }
}
