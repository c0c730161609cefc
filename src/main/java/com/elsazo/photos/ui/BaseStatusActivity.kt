/*
 * Puts the window into one of two sticky-immersive layouts and re-applies it each time the window
 * regains focus. Each setup method records its mode in areSystemBarsVisible, and
 * onWindowFocusChanged reads that field to choose which one to run again. Subclasses override
 * isDarkStatusBar to get dark status-bar icons in the transparent mode.
 */
package com.elsazo.photos.ui

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.elsazo.luckyomp.base.CutoutUtils

abstract class BaseStatusActivity : FragmentActivity() {

    /**
     * True selects the transparent-status-bar mode, false full screen; a subclass can set it
     * before focus arrives so that the focus handler applies that mode.
     */
    var areSystemBarsVisible = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Re-applying on every focus gain restores the chosen flags after another window, such as
        // a dialog, has held focus.
        if (hasFocus) {
            if (areSystemBarsVisible) {
                setupTransparentStatusBarAndHideNavBar()
            } else {
                setupFullScreen()
            }
        }
    }


    /**
     * 设置全屏并隐藏状态栏和导航栏
     */
    @Suppress("DEPRECATION")
    fun setupFullScreen() {
        // Set first so later focus changes keep re-applying full screen.
        areSystemBarsVisible = false
        // 设置全屏标志
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Hides both the status bar and the navigation bar; with the sticky flag, a swipe reveals
        // them only briefly.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or // 粘性沉浸式模式
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or      // 隐藏导航栏
                View.SYSTEM_UI_FLAG_FULLSCREEN or           // 隐藏状态栏
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or        // 保持布局稳定
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or // 防止布局被导航栏遮挡
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)      // 允许布局延伸到状态栏区域

        // 适配安全区域
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Cutout modes exist from API 28; the short-edges mode lets content extend into a
            // notch on the short edges in either orientation.
            val attributes = window.attributes
            // 设置刘海屏显示模式为短边方向，允许内容延伸到短边的刘海区域
            CutoutUtils.setCutoutMode(attributes, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES)
        }
    }

    /**
     * 设置透明状态栏和隐藏导航栏
     */
    @Suppress("DEPRECATION")
    fun setupTransparentStatusBarAndHideNavBar() {
        areSystemBarsVisible = true
        // Unlike full screen, the status bar stays visible but transparent, with content laid out
        // beneath it; only the navigation bar is hidden.
        window.apply {
            // 清除全屏标志
            clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            // 设置透明状态栏
            statusBarColor = Color.TRANSPARENT
            // 设置系统UI标志
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or // 粘性沉浸式模式
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or // 隐藏导航栏
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or   // 保持布局稳定
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or // 防止布局被导航栏遮挡
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) // 允许布局延伸到状态栏区域

            // 设置状态栏文字/图标颜色
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isDarkStatusBar()) {
                // From API 23 this flag makes status-bar icons dark; it is ORed in after the
                // assignment above so the base flags are kept.
                decorView.systemUiVisibility =
                    decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }

    /**
     * 是否使用深色状态栏
     */
    open fun isDarkStatusBar(): Boolean = false
}
