/*
 * Creates GradientDrawable rectangles with rounded corners for view backgrounds. The stroke
 * variant builds on the single-radius one and adds a border.
 */
package com.elsazo.mxbase.utils;

import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;

/**
 * Builds rounded-rectangle backgrounds in code. Radii and widths are in pixels.
 */
public final class ShapeUtils {
    private ShapeUtils() {
    }

    /** A rectangle filled with {@code color}, all four corners rounded by {@code radius}. */
    public static GradientDrawable createRoundedDrawable(int radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    /**
     * A rectangle whose two top corners are rounded by {@code topRadius} and two bottom corners by
     * {@code bottomRadius}; FILL paints {@code color} inside, STROKE draws a 1px border of it,
     * FILL_AND_STROKE both.
     */
    public static GradientDrawable createRoundedDrawable(int topRadius, int bottomRadius, int color, Paint.Style style) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // The radii come as x,y pairs in the order top-left, top-right, bottom-right, bottom-left.
        // Example: topRadius 8 and bottomRadius 0 give [8,8,8,8,0,0,0,0].
        drawable.setCornerRadii(new float[]{topRadius, topRadius, topRadius, topRadius,
                bottomRadius, bottomRadius, bottomRadius, bottomRadius});
        // Any style other than STROKE fills, and any style other than FILL strokes. A null style
        // does both.
        if (style != Paint.Style.STROKE) {
            drawable.setColor(color);
        }
        if (style != Paint.Style.FILL) {
            drawable.setStroke(1, color);
        }
        return drawable;
    }

    /** A rounded rectangle filled with {@code fillColor} and bordered with {@code strokeColor}. */
    public static GradientDrawable createStrokeRoundRectDrawable(int radius, int strokeWidth, int strokeColor, int fillColor) {
        // Starts from the evenly rounded fill, then adds a border of the given width in pixels.
        GradientDrawable drawable = createRoundedDrawable(radius, fillColor);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }
}
