/*
 * Adapter list item holding one store's profile data, which is set after construction and may be
 * null. It reports item type 0 and group type 8, the same codes as the contract-person and tag
 * items, and hands its refreshed check to the shared helper.
 */
package com.elsazo.luckyomp.modules.store.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.luckyomp.base.adapter.base.ItemRefreshHelper;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(
        parameters = 0
)
public final class StoreProfileItem implements IItem, Serializable {
    public static final int $stable = 8;
    @Nullable
    private StoreInfoData data;

    public StoreProfileItem() {
    }
    @Nullable
    public final StoreInfoData getData() {
        return this.data;
    }

    public final void setData(@Nullable StoreInfoData data) {
        this.data = data;
    }

    @Override
    public int getDataItemType() {
        return 0;
    }

    @Override
    public int getDataGroupType() {
        return 8;
    }

    @Override
    public boolean isRefreshed() {
        return ItemRefreshHelper.isRefreshed(this);
    }
}
