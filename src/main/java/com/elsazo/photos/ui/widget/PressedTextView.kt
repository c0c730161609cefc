/*
 * Scales a text view up while it is pressed and back to normal on release, driven by the
 * framework's setPressed calls. A press runs an AnimatorSet on scaleX and scaleY from 1 to
 * pressedScale, and a release runs a second set from pressedScale back to 1. Each animation
 * cancels the other before it starts. Both sets share the isAnimating flag, which their listeners
 * clear, so setPressed ignores new presses while either animation runs.
 */
package com.elsazo.photos.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class PressedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    // 动画持续时间（毫秒）
    private var animationDuration: Long = 150

    // 缩放比例：可根据需求调整
    var pressedScale: Float = DEFAULT_PRESSED_SCALE
        set(value) {
            // Out-of-range values are clamped rather than rejected: 2.0f is stored as 1.5f and
            // 0.5f as 0.8f.
            field = value.coerceIn(MIN_SCALE, MAX_SCALE)
        }

    // 动画集合
    private var pressAnimator: AnimatorSet? = null
    private var releaseAnimator: AnimatorSet? = null

    // 标记是否正在动画中
    private var isAnimating = false

    private fun animatePress() {
        releaseAnimator?.cancel()
        if (pressAnimator == null) {
            // Built once and reused, so a later change to pressedScale takes effect only after
            // onDetachedFromWindow nulls this field.
            pressAnimator = createScaleAnimator(1f, pressedScale)
        }
        // Set after the cancel above, because that cancel fires the listener's onAnimationCancel,
        // which clears the flag.
        isAnimating = true
        pressAnimator?.start()
    }

    private fun animateRelease() {
        pressAnimator?.cancel()
        if (releaseAnimator == null) {
            releaseAnimator = createScaleAnimator(pressedScale, 1f)
        }
        isAnimating = true
        releaseAnimator?.start()
    }

    private fun createScaleAnimator(startScale: Float, endScale: Float): AnimatorSet {
        // 创建X轴和Y轴的缩放动画
        val scaleX = ObjectAnimator.ofFloat(this, "scaleX", startScale, endScale)
        val scaleY = ObjectAnimator.ofFloat(this, "scaleY", startScale, endScale)

        return AnimatorSet().apply {
            duration = animationDuration
            playTogether(scaleX, scaleY)
            // 添加动画监听器
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    isAnimating = false
                }

                override fun onAnimationCancel(animation: Animator) {
                    isAnimating = false
                }
            })
        }
    }

    // 视图销毁时释放动画资源
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pressAnimator?.cancel()
        releaseAnimator?.cancel()
        pressAnimator = null
        // Nulling both animators makes the next press rebuild them with the current pressedScale.
        releaseAnimator = null
    }

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        // The pressed state is still recorded by super in the layout editor; only the animation is
        // skipped.
        if (isInEditMode) return

        // 如果正在执行动画，不处理新的按压事件
        if (pressed && isAnimating) return

        // 启动缩放动画
        if (pressed) {
            animatePress()
        } else {
            // Releases are not gated by isAnimating, so a release always cancels a running press
            // animation and starts scaling back to 1.
            animateRelease()
        }
    }

    companion object {
        // 默认缩放比例
        private const val DEFAULT_PRESSED_SCALE = 1.1f
        // 最小缩放比例
        private const val MIN_SCALE = 0.8f
        // 最大缩放比例
        private const val MAX_SCALE = 1.5f
    }
}
