/*
 * Draws a comparison as a title, a colour legend and one polyline per line over a shared baseline.
 * setData stores the data and invalidates; onDraw then lays things out top to bottom from the
 * padding and text size. While drawing the legend it finds the largest value across all lines,
 * then scales every line to fit between the legend and the axis.
 */
package com.elsazo.luckyomp.modules.contrast.view.linechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.elsazo.luckyomp.base.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The comparison's line chart: its title, a legend with one colour per organization, and each
 * organization's daily values as a line over the days (first and last day under the axis).
 */
public class ContrastiveLineChartView extends View {
    /**
     * Line colours by index; a fifth line reuses the first colour, since the index is taken modulo
     * 4.
     */
    private static final int[] COLORS = {Color.parseColor("#3A53FF"), Color.parseColor("#FC3F41"),
            Color.parseColor("#1BB46A"), Color.parseColor("#FF9F1A")};

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ContrastiveLineChartData data;

    public ContrastiveLineChartView(Context context) {
        this(context, null);
    }

    public ContrastiveLineChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStrokeWidth(DensityUtils.dp2px(2));
        textPaint.setTextSize(DensityUtils.dp2px(12));
        textPaint.setColor(Color.parseColor("#333333"));
    }

    public void setData(ContrastiveLineChartData data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        int pad = DensityUtils.dp2px(12);
        float textHeight = textPaint.getTextSize();
        canvas.drawText(data.titleName == null ? "" : data.titleName, pad, pad + textHeight, textPaint);
        float legendX = pad;
        // The legend baseline sits one and a half text heights below the title's baseline.
        float legendY = pad + textHeight * 2.5f;
        float max = 0;
        for (int i = 0; i < data.lines.size(); i++) {
            Line line = data.lines.get(i);
            linePaint.setColor(COLORS[i % COLORS.length]);
            // The swatch is a square of 0.7 text heights ending on the text baseline; the name
            // then starts one text height to the right of the swatch's left edge.
            canvas.drawRect(legendX, legendY - textHeight * 0.7f, legendX + textHeight * 0.7f, legendY, linePaint);
            legendX += textHeight;
            canvas.drawText(line.name == null ? "" : line.name, legendX, legendY, textPaint);
            legendX += textPaint.measureText(line.name == null ? "" : line.name) + pad;
            for (Float value : line.values) {
                // max starts at 0, so the baseline stands for 0 and all-zero data leaves max at 0.
                max = Math.max(max, value);
            }
        }
        float left = pad;
        float right = getWidth() - pad;
        float top = legendY + pad;
        // The plot area runs from below the legend to 1.5 text heights above the bottom padding,
        // leaving room for the day labels.
        float bottom = getHeight() - pad - textHeight * 1.5f;
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawLine(left, bottom, right, bottom, linePaint);
        // The axis is drawn even with no lines; nothing more is drawn when there are no lines or
        // the view is too short for a plot area.
        if (data.lines.isEmpty() || bottom <= top) {
            return;
        }
        // Day labels come from the first line only: its first label sits at the left end, its last
        // right-aligned at the right end.
        List<String> labels = data.lines.get(0).labels;
        if (!labels.isEmpty()) {
            canvas.drawText(labels.get(0), left, bottom + textHeight * 1.3f, textPaint);
            String last = labels.get(labels.size() - 1);
            canvas.drawText(last, right - textPaint.measureText(last), bottom + textHeight * 1.3f, textPaint);
        }
        // Example: max 10 and a 200 px plot height give scale 20, so a value of 5 is drawn 100 px
        // above the axis; all-zero data gives scale 0 and every point lies on the axis.
        float scale = max > 0 ? (bottom - top) / max : 0;
        for (int i = 0; i < data.lines.size(); i++) {
            List<Float> values = data.lines.get(i).values;
            linePaint.setColor(COLORS[i % COLORS.length]);
            // Each line spreads its points evenly over the full width, so lines of different
            // lengths use different steps; 4 values over 300 px give a step of 100.
            float step = values.size() > 1 ? (right - left) / (values.size() - 1) : 0;
            for (int j = 0; j < values.size(); j++) {
                // A single value is drawn as one dot in the middle, with no segment.
                float x = values.size() > 1 ? left + step * j : (left + right) / 2;
                float y = bottom - values.get(j) * scale;
                canvas.drawCircle(x, y, DensityUtils.dp2px(3), linePaint);
                if (j > 0) {
                    canvas.drawLine(left + step * (j - 1), bottom - values.get(j - 1) * scale, x, y, linePaint);
                }
            }
        }
    }

    /** What the chart shows: its title and its lines. */
    public static class ContrastiveLineChartData {
        public String titleName;
        public final List<Line> lines = new ArrayList<>();
    }

    /** One organization's line: its name, and a value per day label. */
    public static class Line {
        public final String name;
        public final List<String> labels = new ArrayList<>();
        public final List<Float> values = new ArrayList<>();

        public Line(String name) {
            this.name = name;
        }
    }
}
