/*
 * Holds style values that CheckFlexView reads through getters when it draws headers, titles and
 * items. Most values have setters, but a few setters take a value and keep nothing. The grid shape
 * (columns, spacing and item height) is fixed, the same for every instance.
 */
package com.elsazo.luckyomp.base.widget.sytle;

import android.graphics.Color;

import com.elsazo.luckyomp.base.utils.DensityUtils;

/**
 * Text and cell style of a {@link com.elsazo.luckyomp.base.widget.CheckFlexView} header, group
 * title or item: size and colours (normal and checked), padding, corner, stroke, background, and
 * the grid the items are laid out in.
 */
public class FlexTextStyle {
    private float textSize = 14f;
    private int textColor = Color.BLACK;
    /**
     * Black like textColor, so checked text looks unchanged until this is set.
     */
    private int checkedTextColor = Color.BLACK;
    /**
     * False by default.
     */
    private boolean bold;
    private int marginBottom;
    private int paddingStart;
    private int paddingEnd;
    private int cornerRadius;
    private int strokeWidth;
    private int strokeColor = Color.TRANSPARENT;
    /**
     * Transparent by default, as is the checked background, so checking shows no background change
     * until one is set.
     */
    private int backgroundColor = Color.TRANSPARENT;
    private int checkedBackgroundColor = Color.TRANSPARENT;
    /**
     * One line by default.
     */
    private int maxLines = 1;
    /**
     * Always 4 columns; no setter changes it.
     */
    private final int columns = 4;
    /**
     * Computed through DensityUtils.dp2px once, when the style is made, as itemHeight is.
     */
    private final int spacing = DensityUtils.dp2px(8);
    private final int itemHeight = DensityUtils.dp2px(32);

    public float getTextSize() { return textSize; }
    public void setTextSize(float textSize) { this.textSize = textSize; }
    public int getTextColor() { return textColor; }
    public void setTextColor(int textColor) { this.textColor = textColor; }
    public int getCheckedTextColor() { return checkedTextColor; }
    public void setCheckedTextColor(int checkedTextColor) { this.checkedTextColor = checkedTextColor; }
    public boolean getBold() { return bold; }
    public void setBold(boolean bold) { this.bold = bold; }
    /** The space under a title; set as its bottom margin. */
    public int getBottomPadding() { return marginBottom; }
    public void setMarginBottom(int marginBottom) { this.marginBottom = marginBottom; }
    /** Not used by the layout, which spaces groups by their titles' bottom space. */
    public void setMarginTop(int marginTop) { }
    /** Titles keep their start gravity; items are centred. */
    public void setGravity(int gravity) { }
    public int getPaddingStart() { return paddingStart; }
    public int getPaddingEnd() { return paddingEnd; }
    /**
     * The only way to set start and end padding, and it always sets both to the same value.
     */
    public void setPaddingHorizontal(int padding) { paddingStart = padding; paddingEnd = padding; }
    /** Items have a fixed cell height, so vertical padding doesn't change them. */
    public void setPaddingVertical(int padding) { }
    public int getCornerRadius() { return cornerRadius; }
    public void setCornerRadius(int cornerRadius) { this.cornerRadius = cornerRadius; }
    public int getStrokeWidth() { return strokeWidth; }
    public void setStrokeWidth(int strokeWidth) { this.strokeWidth = strokeWidth; }
    /** The stroke is drawn on checked items only. */
    public int getStrokeColor() { return strokeColor; }
    public void setCheckedStrokeColor(int color) { this.strokeColor = color; }
    public int getBackgroundColor() { return backgroundColor; }
    public void setBackgroundColor(int backgroundColor) { this.backgroundColor = backgroundColor; }
    public int getCheckedBackgroundColor() { return checkedBackgroundColor; }
    public void setCheckedBackgroundColor(int color) { this.checkedBackgroundColor = color; }
    public int getMaxLines() { return maxLines; }
    public void setMaxLines(int maxLines) { this.maxLines = maxLines; }
    /** Item cells take their width from the grid columns. */
    public void setMinWidth(int minWidth) { }
    public int getColumns() { return columns; }
    public int getSpacing() { return spacing; }
    public int getItemHeight() { return itemHeight; }
}
