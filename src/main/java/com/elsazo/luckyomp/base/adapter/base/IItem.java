package com.elsazo.luckyomp.base.adapter.base;

/**
 * One row of an ItemAdapter list: the group and item types pick the delegate that shows it.
 */
public interface IItem {
    int getDataGroupType();

    int getDataItemType();

    /**
     * False while the row still waits for its own data request.
     */
    default boolean isRefreshed() {
        return ItemRefreshHelper.isRefreshed(this);
    }
}
