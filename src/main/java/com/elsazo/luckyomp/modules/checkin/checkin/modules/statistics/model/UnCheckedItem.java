/*
 * Wraps one CheckInStatsData as a list item for unchecked rows, matching CheckedItem field for
 * field, with an expand flag that starts false and changes only through its setter.
 */
package com.elsazo.luckyomp.modules.checkin.checkin.modules.statistics.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.luckyomp.base.adapter.base.ItemRefreshHelper;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class UnCheckedItem implements IItem, Serializable {
    public static final int $stable = 8;

    @Nullable
    private CheckInStatsData data;
    private boolean expand;

    @Nullable
    public final CheckInStatsData getData() {
        return this.data;
    }

    @Override // com.elsazo.luckyomp.base.adapter.base.IItem
    public int getDataGroupType() {
        return 5;
    }

    /**
     * Item type 0 here, against 1 in CheckedItem, is the only difference in their type codes; both
     * report group type 5.
     */
    @Override // com.elsazo.luckyomp.base.adapter.base.IItem
    public int getDataItemType() {
        return 0;
    }

    public final boolean getExpand() {
        return this.expand;
    }

    /**
     * Delegates to ItemRefreshHelper, so refresh state is not stored in this object.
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
