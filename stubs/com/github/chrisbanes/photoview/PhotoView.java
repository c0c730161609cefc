/*
 * Pinching scales the whole view via setScaleX/setScaleY, without panning or double-tap; the
 * library's PhotoView instead zooms the drawable's matrix inside the view.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for com.github.chrisbanes:PhotoView (served only outside the registries reached here):
 * an image view that zooms with a pinch, with the members the photo picker calls.
 */
public class PhotoView extends AppCompatImageView {

    public interface OnScaleChangedListener {
        void onScaleChange(float scaleFactor, float focusX, float focusY);
    }

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 3f;

    private final ScaleGestureDetector scaleDetector;
    private OnScaleChangedListener onScaleChangedListener;
    private float scale = 1f;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                setScale(scale * factor);
                if (onScaleChangedListener != null) {
                    onScaleChangedListener.onScaleChange(factor, detector.getFocusX(), detector.getFocusY());
                }
                return true;
            }
        });
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        // Out-of-range values are clamped here; the library's setScale throws
        // IllegalArgumentException outside its minimum and maximum.
        this.scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
        setScaleX(this.scale);
        setScaleY(this.scale);
    }

    public void setOnScaleChangeListener(OnScaleChangedListener listener) {
        onScaleChangedListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (event.getPointerCount() > 1 && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event) || scaleDetector.isInProgress();
    }
}
