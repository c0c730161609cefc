/*
 * Draws its text as a tiled grid rotated about the view centre, using a faint paint. Nothing is
 * drawn while the text is empty, and setting the text requests a redraw. A null text is stored as
 * empty.
 */
package com.elsazo.luckyomp.modules.widget.watermark;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A see-through overlay that repeats its text diagonally across the view, as a watermark over
 * the screen's content.
 */
public class WaterMarkView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String waterMarkText = "";

    public WaterMarkView(Context context) {
        this(context, null);
    }

    public WaterMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An alpha of 26 out of 255 makes the black roughly 10% opaque.
        paint.setColor(Color.argb(26, 0, 0, 0));
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setWaterMarkText(String text) {
        waterMarkText = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (waterMarkText.isEmpty()) {
            return;
        }
        // The horizontal step is the text width plus a three-text-size gap, and rows are six text
        // sizes apart. At 14 sp on a scaled density of 3, the size is 42 px, so rows are 252 px
        // apart.
        float stepX = paint.measureText(waterMarkText) + paint.getTextSize() * 3;
        float stepY = paint.getTextSize() * 6;
        canvas.save();
        canvas.rotate(-20, getWidth() / 2f, getHeight() / 2f);
        // Rows and columns run from minus one view size to twice the view size, so the grid still
        // covers every corner after the -20 degree rotation.
        for (float y = -getHeight(); y < getHeight() * 2; y += stepY) {
            for (float x = -getWidth(); x < getWidth() * 2; x += stepX) {
                canvas.drawText(waterMarkText, x, y, paint);
            }
        }
        canvas.restore();
    }
}
