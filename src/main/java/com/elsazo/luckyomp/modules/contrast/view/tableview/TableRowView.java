/*
 * Builds a row as a fixed start cell plus a scroller holding a linear layout of value cells.
 * setData binds a RowData, reusing cell views and adding or removing them to match the value
 * count. Each bind also applies the stored size, padding, text and background settings to every
 * cell. RowViewBuilder copies one look into new rows, and the scroller is exposed so a table can
 * sync its horizontal position with other rows.
 */
package com.elsazo.luckyomp.modules.contrast.view.tableview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.elsazo.luckyomp.base.utils.DensityUtils;
import com.elsazo.luckyomp.modules.contrast.bean.TableData;
import com.elsazo.luckyomp.modules.contrast.manager.ContrastDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * One table row: the start cell shows the row's name and stays in place; the row's values follow
 * in a horizontal scroller, one cell each. A "group" row shows only its name. The start cell's
 * data is the name at position 0 with no id.
 */
public class TableRowView extends LinearLayout {
    private final TableCellView startCell;
    private final TableHorizontalScrollView scrollView;
    private final LinearLayout cellLayout;
    /**
     * Value cell views in order, equal in count to the values of the last setData.
     */
    private final List<TableCellView> cells = new ArrayList<>();
    /**
     * Kept so cells that setData creates later get the same listener as existing ones.
     */
    private TableCellView.ColumnClickListener columnClickListener;

    private int cellWidth = DensityUtils.dp2px(80);
    private int cellHeight = DensityUtils.dp2px(40);
    private int startCellPaddingStart;
    private int middleCellPaddingStart;
    /**
     * Text sizes in sp, applied with COMPLEX_UNIT_SP in style.
     */
    private int textSize = 14;
    private int startCellTextSize = 14;
    private int textColor = Color.parseColor("#333333");
    /**
     * Resource ids: 0 means no icon for the image fields, and for the background fields it leaves
     * the background unchanged.
     */
    private int startCellImageResource;
    private int middleCellImageResource;
    private int startCellBackground;
    private int middleCellBackground;

    public TableRowView(Context context) {
        this(context, null);
    }

    public TableRowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        startCell = new TableCellView(context);
        addView(startCell);
        scrollView = new TableHorizontalScrollView(context);
        // The scroller takes the width left after the start cell.
        addView(scrollView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        cellLayout = new LinearLayout(context);
        scrollView.addView(cellLayout);
    }

    public void setData(TableData.RowData data) {
        startCell.setData(new TableData.CellData("", 0, data.getName()));
        // The start cell always uses #333333 text; textColor only reaches the value cells.
        style(startCell, startCellPaddingStart, startCellTextSize, Color.parseColor("#333333"), startCellBackground);
        startCell.setImageResource(startCellImageResource);
        boolean group = "group".equals(data.getType());
        scrollView.setVisibility(group ? GONE : VISIBLE);
        // A group row binds an empty list, so the loops below remove all its value cells.
        List<TableData.CellData> values = group ? new ArrayList<>() : data.getValues();
        // Trimming from the end and growing to length keep the existing cell views, so a rebind
        // with the same count creates or removes no views.
        while (cells.size() > values.size()) {
            cellLayout.removeView(cells.remove(cells.size() - 1));
        }
        while (cells.size() < values.size()) {
            TableCellView cell = new TableCellView(getContext());
            // New cells get the listener current at this time; setOnColumnViewClickListener later
            // updates them all.
            cell.setOnColumnClickListener(columnClickListener);
            cells.add(cell);
            cellLayout.addView(cell);
        }
        // Style is reapplied on every bind, so setters like setCellWidth take effect only at the
        // next setData.
        for (int i = 0; i < values.size(); i++) {
            TableCellView cell = cells.get(i);
            cell.setData(values.get(i));
            style(cell, middleCellPaddingStart, textSize, textColor, middleCellBackground);
            // The add cell carries no icon: its icon would read as the delete of a column.
            cell.setImageResource(ContrastDataManager.ADD_ID.equals(values.get(i).getId()) ? 0 : middleCellImageResource);
        }
    }

    private void style(TableCellView cell, int paddingStart, int size, int color, int background) {
        // Every cell, the start cell included, gets the same cellWidth by cellHeight size.
        cell.setLayoutParams(new LayoutParams(cellWidth, cellHeight));
        cell.setPaddingRelative(paddingStart, 0, 0, 0);
        cell.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        cell.textView.setTextColor(color);
        // A zero background leaves whatever the cell had, so a reused cell keeps an earlier
        // background.
        if (background != 0) {
            cell.setBackgroundResource(background);
        }
    }

    public TableHorizontalScrollView getHorizontalScrollView() {
        return scrollView;
    }

    public void setOnColumnViewClickListener(TableCellView.ColumnClickListener listener) {
        columnClickListener = listener;
        startCell.setOnColumnClickListener(listener);
        for (TableCellView cell : cells) {
            cell.setOnColumnClickListener(listener);
        }
    }

    public void setForbidHorScroll(boolean forbid) {
        // Stops dragging this row by hand; the row can still be scrolled from code.
        scrollView.setForbidScroll(forbid);
    }

    public void setCellWidth(int cellWidth) {
        this.cellWidth = cellWidth;
    }

    public void setCellHeight(int cellHeight) {
        this.cellHeight = cellHeight;
    }

    public void setStartCellPaddingStart(int padding) {
        startCellPaddingStart = padding;
    }

    public void setMiddleCellPaddingStart(int padding) {
        middleCellPaddingStart = padding;
    }

    public void setStartCellImageResource(int resId) {
        startCellImageResource = resId;
    }

    public void setMiddleCellImageResource(int resId) {
        middleCellImageResource = resId;
    }

    public void setStartCellBackground(int resId) {
        startCellBackground = resId;
    }

    public void setMiddleCellBackground(int resId) {
        middleCellBackground = resId;
    }

    /**
     * Builds rows of one look. Two names for the same settings: height/width are the cell size,
     * titleIcon/titleBackground the start cell's, contentIcon/contentBackground the value cells'.
     * setContentBackground is the row's own background.
     */
    public static class RowViewBuilder {
        private final Context context;
        /**
         * True by default; build passes its negation to setForbidHorScroll.
         */
        private boolean horScroll = true;
        private int cellWidth = DensityUtils.dp2px(80);
        private int cellHeight = DensityUtils.dp2px(40);
        private int startCellPaddingStart;
        private int middleCellPaddingStart;
        private int textSize = 14;
        private int startCellTextSize = 14;
        private int textColor = Color.parseColor("#333333");
        private int startCellImageResource;
        private int cellImageResource;
        private int startCellBackground;
        private int middleCellBackground;
        /**
         * 0 leaves the built row's background unset.
         */
        private int contentBackground;

        public RowViewBuilder(Context context) {
            this.context = context;
        }

        public TableRowView build() {
            // Each build makes a new row from the current settings, so one builder can make many
            // rows; later changes to the builder don't affect rows already built.
            TableRowView row = new TableRowView(context);
            row.setForbidHorScroll(!horScroll);
            row.setCellWidth(cellWidth);
            row.setCellHeight(cellHeight);
            row.setStartCellPaddingStart(startCellPaddingStart);
            row.setMiddleCellPaddingStart(middleCellPaddingStart);
            // The text settings have no setters on the row, so they are written to its fields
            // directly.
            row.textSize = textSize;
            row.startCellTextSize = startCellTextSize;
            row.textColor = textColor;
            row.setStartCellImageResource(startCellImageResource);
            row.setMiddleCellImageResource(cellImageResource);
            row.setStartCellBackground(startCellBackground);
            row.setMiddleCellBackground(middleCellBackground);
            if (contentBackground != 0) {
                row.setBackgroundResource(contentBackground);
            }
            return row;
        }

        /**
         * Read back the cell size that build will use.
         */
        public int getHeight() {
            return cellHeight;
        }

        public int getWidth() {
            return cellWidth;
        }

        public RowViewBuilder height(int height) {
            return setCellHeight(height);
        }

        public RowViewBuilder width(int width) {
            return setCellWidth(width);
        }

        /**
         * titleIcon writes the field itself; the other short names delegate to the set methods, so
         * either name sets the same value.
         */
        public RowViewBuilder titleIcon(int resId) {
            startCellImageResource = resId;
            return this;
        }

        public RowViewBuilder contentIcon(int resId) {
            return setCellImageResource(resId);
        }

        public RowViewBuilder titleBackground(int resId) {
            return setStartCellBackground(resId);
        }

        public RowViewBuilder contentBackground(int resId) {
            return setMiddleCellBackground(resId);
        }

        public RowViewBuilder setHorScroll(boolean horScroll) {
            this.horScroll = horScroll;
            return this;
        }

        public RowViewBuilder setCellWidth(int cellWidth) {
            this.cellWidth = cellWidth;
            return this;
        }

        public RowViewBuilder setCellHeight(int cellHeight) {
            this.cellHeight = cellHeight;
            return this;
        }

        public RowViewBuilder setStartCellPaddingStart(int padding) {
            startCellPaddingStart = padding;
            return this;
        }

        public RowViewBuilder setMiddleCellPaddingStart(int padding) {
            middleCellPaddingStart = padding;
            return this;
        }

        public RowViewBuilder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public RowViewBuilder setStartCellTextSize(int textSize) {
            startCellTextSize = textSize;
            return this;
        }

        public RowViewBuilder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public RowViewBuilder setCellImageResource(int resId) {
            cellImageResource = resId;
            return this;
        }

        public RowViewBuilder setStartCellBackground(int resId) {
            startCellBackground = resId;
            return this;
        }

        public RowViewBuilder setMiddleCellBackground(int resId) {
            middleCellBackground = resId;
            return this;
        }

        public RowViewBuilder setContentBackground(int resId) {
            contentBackground = resId;
            return this;
        }
    }
}
