/*
 * Arrow image that rotates between 0° (collapsed) and 180° (expanded). setExpanded and toggle flip
 * the flag, then either animate from the last recorded angle or jump straight to the target.
 * currentRotation mirrors the view's rotation on every animator frame, so a reversal mid-animation
 * starts from where the arrow actually is. Detaching from the window cancels any running
 * animation.
 */
package com.elsazo.photos.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.elsazo.photos.R

/**
 * 带旋转动画的箭头ImageView
 *
 * @param context 上下文
 * @param attrs 属性集合
 * @param defStyleAttr 默认样式属性
 */
class AnimatedArrowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var isExpanded = false
    private var rotationAnimator: ValueAnimator? = null
    /**
     * Kept equal to the view's rotation by each animator frame and by the non-animated branch;
     * used as the start value of the next animation.
     */
    private var currentRotation = 0f
    private var animationDuration: Long = 300L

    init {
        setupImageView()
    }

    /**
     * 设置ImageView的基本属性
     */
    private fun setupImageView() {
        // 设置箭头图标
        setImageResource(R.drawable.icon_down_arrow)

        // 设置ScaleType
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    /**
     * 执行旋转动画
     */
    private fun animateRotation() {
        // 取消之前的动画
        rotationAnimator?.cancel()

        // Because the old animator is cancelled and the new one starts from currentRotation, a
        // reversal at 120° while expanding animates 120° to 0° over the full duration instead of
        // jumping.
        val targetRotation = if (isExpanded) 180f else 0f

        // 创建旋转动画
        rotationAnimator = ValueAnimator.ofFloat(currentRotation, targetRotation).apply {
            duration = animationDuration
            interpolator = AccelerateDecelerateInterpolator()

            addUpdateListener { animation ->
                currentRotation = animation.animatedValue as Float
                rotation = currentRotation
            }

            start()
        }
    }

    /**
     * 将View设置为展开状态
     */
    fun setExpanded(expanded: Boolean, animate: Boolean = true) {
        // A same-state call returns here, so it never restarts or interrupts a running animation.
        if (isExpanded == expanded) return // 如果状态相同，不执行任何操作

        isExpanded = expanded

        if (animate) {
            animateRotation()
        } else {
            currentRotation = if (expanded) 180f else 0f
            rotation = currentRotation
        }
    }

    /**
     * 设置动画时长
     */
    fun setAnimationDuration(duration: Long) {
        // Affects only animators created after this call.
        animationDuration = duration
    }

    /**
     * 获取当前展开状态
     */
    fun isExpanded(): Boolean = isExpanded

    /**
     * 获取当前旋转角度
     */
    fun getCurrentRotation(): Float = currentRotation

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 清理动画资源
        rotationAnimator?.cancel()
        // The flag keeps its target state, and currentRotation keeps the angle reached at cancel.
        rotationAnimator = null
    }

    /**
     * 切换展开/收起状态
     */
    fun toggle(animate: Boolean = true) {
        setExpanded(isExpanded.not(), animate)
    }
}
