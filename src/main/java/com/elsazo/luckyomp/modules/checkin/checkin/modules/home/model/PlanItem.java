/*
 * Wraps a CheckInData for a row in group 5 with item type 7. LocationDelegate and
 * PlanCountDelegate match item types 5 and 6, not 7, so neither of them binds it. Refresh state
 * comes from ItemRefreshHelper.
 */
package com.elsazo.luckyomp.modules.checkin.checkin.modules.home.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.luckyomp.base.adapter.base.ItemRefreshHelper;
import com.elsazo.luckyomp.modules.checkin.checkin.modules.record.model.CheckInData;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class PlanItem implements IItem {
    public static final int $stable = 8;
    @Nullable
    private CheckInData data;

    @Nullable
    public final CheckInData getData() {
        return data;
    }

    public final void setData(@Nullable CheckInData data) {
        this.data = data;
    }

    @Override // com.elsazo.luckyomp.base.adapter.base.IItem
    public int getDataGroupType() {
        return 5;
    }

    @Override // com.elsazo.luckyomp.base.adapter.base.IItem
    public int getDataItemType() {
        // Type 7 separates this row from the location (5) and plan-count (6) rows that share group
        // 5.
        return 7;
    }

    @Override // com.elsazo.luckyomp.base.adapter.base.IItem
    public boolean isRefreshed() {
        return ItemRefreshHelper.isRefreshed(this);
    }
}
