package com.elsazo.luckyomp.base.adapter.base;

/**
 * Item of a list that shows only one kind of row: group and item type are both 0.
 */
public abstract class SingleItem implements IItem {
    @Override
    public int getDataGroupType() {
        return 0;
    }

    @Override
    public int getDataItemType() {
        return 0;
    }
}
