/*
 * One ObjectAnimator, made with the view, turns the rotation property from 0 to 360 degrees and
 * repeats without end. The start and stop calls only start or cancel it, and detaching from the
 * window stops it, so a spinner removed mid-turn stops animating and is left upright.
 */
package com.elsazo.luckyomp.modules.common.refresh;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that spins a full turn per duration, endlessly, while rotating (the loading spinner).
 */
public class RotatingImageView extends AppCompatImageView {
    private final ObjectAnimator animator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);

    public RotatingImageView(Context context) {
        this(context, null);
    }

    public RotatingImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // A linear interpolator keeps the speed even, so the step from 360 back to 0 at each
        // repeat shows no pause.
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(1000);
    }

    /** Shows the drawable at sizePx by sizePx. */
    public void setImage(int sizePx, int drawableRes) {
        setImageResource(drawableRes);
        ViewGroup.LayoutParams lp = getLayoutParams();
        // A view with no layout params yet, for example one not yet added to a parent, ignores
        // sizePx, and only the image changes.
        if (lp != null) {
            lp.width = sizePx;
            lp.height = sizePx;
            setLayoutParams(lp);
        }
    }

    /** Milliseconds per turn. */
    public void setDuration(int ms) {
        animator.setDuration(ms);
    }

    public void startRotation() {
        // The isStarted check stops a second start call from restarting the animator, which would
        // snap the spin back to 0.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void stopRotation() {
        animator.cancel();
        // cancel leaves the angle where the turn stopped, so the rotation is set back to upright.
        setRotation(0f);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopRotation();
        super.onDetachedFromWindow();
    }
}
