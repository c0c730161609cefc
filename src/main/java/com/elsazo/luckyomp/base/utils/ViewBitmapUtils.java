/*
 * Renders views into ARGB_8888 bitmaps. shotView draws a view at its current layout. captureBitmap
 * builds every adapter row off-screen in two passes: it first measures and lays out each row to
 * sum the height, then draws the rows stacked on one canvas sized to that sum.
 */
package com.elsazo.luckyomp.base.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Screenshots of views: a laid-out view as it is, or every row of a RecyclerView rendered one
 * below the other, also the rows scrolled out of sight.
 */
public final class ViewBitmapUtils {
    private ViewBitmapUtils() {
    }

    /** What captureBitmap renders: the width of the picture, and the rows drawn on the list's background. */
    public static class Options {
        /**
         * Width in pixels of the picture; 0 or less means the RecyclerView's own width.
         */
        public int width;
        /** Rows (adapter positions) whose area is first filled with the list's background. */
        public Map<Integer, Boolean> highlightedPositions;
    }

    /** The view drawn into a width x height bitmap; null when either size is not positive. */
    public static Bitmap shotView(View view, int width, int height) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Binds every row of the list's adapter to a fresh holder, lays it out at options.width and
     * draws the rows top to bottom on white; null for an empty list.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Bitmap captureBitmap(RecyclerView recyclerView, Options options) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // A list that has not been laid out has width 0, so without options.width the capture
        // returns null.
        int width = options.width > 0 ? options.width : recyclerView.getWidth();
        if (adapter == null || adapter.getItemCount() == 0 || width <= 0) {
            return null;
        }
        List<View> rows = new ArrayList<>();
        int height = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder per position, so rows scrolled off-screen are rendered too and the
            // holders the list is showing are not rebound.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            View row = holder.itemView;
            // Exact width and unspecified height let each row take its natural height; layout must
            // follow, because draw uses the laid-out bounds.
            row.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
            rows.add(row);
            // Example: rows 120, 80 and 200 px tall give a 400 px bitmap, and the second row is
            // drawn from y = 120.
            height += row.getMeasuredHeight();
        }
        if (height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Drawable background = recyclerView.getBackground();
        int top = 0;
        for (int i = 0; i < rows.size(); i++) {
            View row = rows.get(i);
            // save and restore undo the translate, so each row is offset only by its own running
            // top.
            canvas.save();
            canvas.translate(0, top);
            // Boolean.TRUE.equals treats a missing entry and false alike, so only positions mapped
            // to true are filled.
            if (background != null && options.highlightedPositions != null
                    && Boolean.TRUE.equals(options.highlightedPositions.get(i))) {
                // The list's background is copied through its constant state and mutated, so
                // setBounds here does not change the drawable the list itself draws.
                Drawable fill = background.getConstantState() != null ? background.getConstantState().newDrawable().mutate() : background;
                fill.setBounds(0, 0, width, row.getHeight());
                fill.draw(canvas);
            }
            row.draw(canvas);
            canvas.restore();
            top += row.getHeight();
        }
        return bitmap;
    }
}
