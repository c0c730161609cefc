/*
 * Dimming overlay that is either hidden (GONE, alpha 0) or shown (VISIBLE, alpha 0.9 over its
 * semi-transparent background). setMaskSelected records the new state, then either fades over 200
 * ms with the view's property animator or switches at once. Repeated calls with the same state do
 * nothing, and reset forces the hidden state without animation.
 */
package com.elsazo.photos.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

/**
 * 蒙层视图
 *
 * @param context 上下文
 * @param attrs 属性集合
 * @param defStyleAttr 默认样式属性
 */
class MaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 是否被选中
    var isMaskSelected = false
        private set

    // 动画相关
    companion object {
        private const val ANIMATION_DURATION = 200L // 动画时长
        private const val UNSELECTED_ALPHA = 0.0f   // 未选中时的透明度
        private const val SELECTED_ALPHA = 0.9f     // 选中时的透明度
    }

    init {
        // The view's alpha multiplies this colour's own alpha, so the selected mask is darker than
        // the alpha setting alone suggests.
        setBackgroundColor(Color.parseColor("#66000000"))

        // 初始状态为未选中
        setAlpha(UNSELECTED_ALPHA)
        setVisibility(GONE)
    }

    /**
     * 设置蒙层选中状态
     * @param selected 是否选中
     * @param animate 是否使用动画
     */
    fun setMaskSelected(selected: Boolean, animate: Boolean = true) {
        // The comparison uses the flag, not visibility, so a repeated request cannot restart a
        // fade that is already running toward that state.
        if (isMaskSelected == selected) {
            return
        }

        isMaskSelected = selected

        if (animate) {
            animateToState(selected)
        } else {
            setStateImmediately(selected)
        }
    }

    /**
     * 带动画的状态切换
     */
    private fun animateToState(selected: Boolean) {
        if (selected) {
            // 显示动画 - 渐显效果
            visibility = View.VISIBLE
            animate()
                .alpha(SELECTED_ALPHA)
                .setDuration(ANIMATION_DURATION)
                .start()
        } else {
            // 隐藏动画 - 渐隐效果
            animate()
                .alpha(UNSELECTED_ALPHA)
                .setDuration(ANIMATION_DURATION)
                .withEndAction {
                    // GONE is applied only after the fade finishes, so the mask stays drawn while
                    // it fades out.
                    visibility = View.GONE
                }
                .start()
        }
    }

    /**
     * 立即切换状态（无动画）
     */
    private fun setStateImmediately(selected: Boolean) {
        if (selected) {
            visibility = View.VISIBLE
            alpha = SELECTED_ALPHA
        } else {
            visibility = View.GONE
            alpha = UNSELECTED_ALPHA
        }
    }

    /**
     * 重置到初始状态
     */
    fun reset() {
        // The flag is set directly instead of going through setMaskSelected, so the same-state
        // early return cannot skip the hide.
        isMaskSelected = false
        setStateImmediately(false)
    }
}
