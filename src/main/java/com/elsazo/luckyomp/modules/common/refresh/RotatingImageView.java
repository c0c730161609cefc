package com.elsazo.luckyomp.modules.common.refresh;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that turns round endlessly while loading is shown (LoadingFrame, card loading icons).
 */
public class RotatingImageView extends AppCompatImageView {

    private final ObjectAnimator animator = ObjectAnimator.ofFloat(this, View.ROTATION, 0f, 360f);
    private int imageSize;

    public RotatingImageView(Context context) {
        this(context, null);
    }

    public RotatingImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
    }

    /** Shows the drawable in a square of size pixels. */
    public void setImage(int size, @DrawableRes int resId) {
        imageSize = size;
        setImageResource(resId);
        requestLayout();
    }

    /** Milliseconds of one turn. */
    public void setDuration(int duration) {
        animator.setDuration(duration);
    }

    public void startRotation() {
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void stopRotation() {
        animator.cancel();
        setRotation(0f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (imageSize > 0) {
            setMeasuredDimension(imageSize, imageSize);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }
}
