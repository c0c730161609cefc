/*
 * Wraps one CheckInStatsData as a list item for checked rows, with an expand flag that starts
 * false and changes only through its setter.
 */
package com.elsazo.luckyomp.modules.checkin.checkin.modules.statistics.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.luckyomp.base.adapter.base.ItemRefreshHelper;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class CheckedItem implements IItem, Serializable {
    public static final int $stable = 8;

    @Nullable
    private CheckInStatsData data;
    private boolean expand;

    @Nullable
    public final CheckInStatsData getData() {
        return this.data;
    }

    /**
     * Group type 5 is shared with UnCheckedItem; item type 1 here, against 0 there, is what tells
     * the two rows apart.
     */
    @Override //com.elsazo.luckyomp.base.adapter.base.IItem
    public int getDataGroupType() {
        return 5;
    }

    @Override //com.elsazo.luckyomp.base.adapter.base.IItem
    public int getDataItemType() {
        return 1;
    }

    public final boolean getExpand() {
        return this.expand;
    }

    /**
     * Refresh state is not held here; it is looked up through ItemRefreshHelper for this instance.
     */
    @Override // com.elsazo.luckyomp.base.adapter.base.IItem
    public boolean isRefreshed() {
        return ItemRefreshHelper.isRefreshed(this);
    }

    public final void setData(@Nullable CheckInStatsData data) {
        this.data = data;
    }

    public final void setExpand(boolean expand) {
        this.expand = expand;
    }
}
