/*
 * Adapter item describing a plain coloured rectangle: its size, four margins and background
 * colour, all ints set through setters. Both type getters return 0, and refresh state comes from
 * ItemRefreshHelper rather than from a field.
 */
package com.elsazo.luckyomp.modules.common.adapter.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.luckyomp.base.adapter.base.ItemRefreshHelper;

@StabilityInferred(parameters = 0)
public final class CommonRectItem implements IItem {
    public static final int $stable = 8;
    private int backgroundColor;
    /**
     * The default -1 equals Android's LayoutParams.MATCH_PARENT, and width's default -2 equals
     * WRAP_CONTENT.
     */
    private int height = -1;
    /**
     * Margins and backgroundColor default to 0 and accept any int; nothing here rejects negatives.
     */
    private int marginBottom;
    private int marginEnd;
    private int marginStart;
    private int marginTop;
    private int width = -2;

    /**
     * Both this and getDataItemType return 0 regardless of the fields, so every instance reports
     * the same group and item type.
     */
    @Override
    public int getDataGroupType() {
        return 0;
    }

    @Override
    public int getDataItemType() {
        return 0;
    }

    public final int getBackgroundColor() {
        return backgroundColor;
    }

    public final int getHeight() {
        return height;
    }

    public final int getMarginBottom() {
        return marginBottom;
    }

    public final int getMarginEnd() {
        return marginEnd;
    }

    public final int getMarginStart() {
        return marginStart;
    }

    public final int getMarginTop() {
        return marginTop;
    }

    public final int getWidth() {
        return width;
    }

    @Override
    public boolean isRefreshed() {
        return ItemRefreshHelper.isRefreshed(this);
    }

    public final void setBackgroundColor(int i) {
        backgroundColor = i;
    }

    public final void setHeight(int i) {
        height = i;
    }

    public final void setMarginBottom(int i) {
        marginBottom = i;
    }

    public final void setMarginEnd(int i) {
        marginEnd = i;
    }

    public final void setMarginStart(int i) {
        marginStart = i;
    }

    public final void setMarginTop(int i) {
        marginTop = i;
    }

    public final void setWidth(int i) {
        width = i;
    }
}
