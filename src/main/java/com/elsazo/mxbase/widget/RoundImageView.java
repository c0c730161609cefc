/*
 * Draws an image view clipped to a rounded rectangle. The setters store corner radii and
 * invalidate, and onDraw rebuilds the clip path from the current size before letting the image
 * draw. When every radius is zero or less, drawing skips the clip entirely.
 */
package com.elsazo.mxbase.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose content is clipped to a rounded rectangle of {@link #setRadius(float)}, or of
 * one radius per corner ({@link #setRadius(float, float, float, float)}).
 */
public class RoundImageView extends AppCompatImageView {
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    /**
     * Eight values, an x and a y radius per corner, in the order addRoundRect expects (top left,
     * top right, bottom right, bottom left); setRadius always writes the same value to both.
     */
    private final float[] radii = new float[8];

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRadius(float radius) {
        setRadius(radius, radius, radius, radius);
    }

    /** Corner radii, clockwise from the top left. */
    public void setRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        float[] corners = {topLeft, topRight, bottomRight, bottomLeft};
        for (int i = 0; i < 4; i++) {
            radii[2 * i] = corners[i];
            radii[2 * i + 1] = corners[i];
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only the x radii are checked, which is enough because each corner's y radius equals its
        // x radius; e.g. setRadius(0, 8, 0, 0) still clips.
        if (radii[0] > 0 || radii[2] > 0 || radii[4] > 0 || radii[6] > 0) {
            bounds.set(0, 0, getWidth(), getHeight());
            clipPath.reset();
            clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
            canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
