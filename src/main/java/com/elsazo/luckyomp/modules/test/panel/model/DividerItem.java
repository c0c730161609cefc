/*
 * Model of a spacer row whose only data is its height.
 */
package com.elsazo.luckyomp.modules.test.panel.model;

/**
 * A blank row of a fixed height (px) between groups of the test panel.
 */
public class DividerItem extends BaseTestItem {
    /**
     * Height in pixels, already converted from dp by the caller, and fixed once the item is built.
     */
    private final int dividerHeight;

    public DividerItem(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    @Override
    public int getDataItemType() {
        // Type 0 routes this item to DividerDelegate.
        return 0;
    }

    public int getDividerHeight() {
        return dividerHeight;
    }
}
