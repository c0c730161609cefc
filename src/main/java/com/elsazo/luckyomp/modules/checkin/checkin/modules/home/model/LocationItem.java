/*
 * Holds the CheckInRequest shown by the location row and reports group type 5 and item type 5, the
 * pair LocationDelegate matches. Refresh state is delegated to ItemRefreshHelper.
 */
package com.elsazo.luckyomp.modules.checkin.checkin.modules.home.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.luckyomp.base.adapter.base.ItemRefreshHelper;
import com.elsazo.luckyomp.modules.checkin.checkin.model.CheckInRequest;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class LocationItem implements IItem {
    public static final int $stable = 8;

    @Nullable
    private CheckInRequest data;

    @Nullable
    public final CheckInRequest getData() {
        return data;
    }

    public final void setData(@Nullable CheckInRequest checkInRequest) {
        data = checkInRequest;
    }

    @Override // com.elsazo.luckyomp.base.adapter.base.IItem
    public int getDataGroupType() {
        return 5;
    }

    @Override // com.elsazo.luckyomp.base.adapter.base.IItem
    public int getDataItemType() {
        return 5;
    }

    @Override // com.elsazo.luckyomp.base.adapter.base.IItem
    public boolean isRefreshed() {
        return ItemRefreshHelper.isRefreshed(this);
    }
}
