/*
 * Wraps one filter tree together with a lookup map derived from it, so findItemById answers from
 * the map instead of walking groups and items. setData keeps the two in step, while setItemMap
 * replaces only the map.
 */
package com.elsazo.luckyomp.modules.store.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.luckyomp.base.adapter.base.ItemRefreshHelper;

import java.io.Serializable;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(
        parameters = 0
)
public final class FilterItemItem implements IItem, Serializable {
    public static final int $stable = 8;
    @Nullable
    private StoreFilterData data;
    @Nullable
    private Map<String, StoreFilterData.Item> itemMap;

    public FilterItemItem() {
    }
    @Nullable
    public final StoreFilterData getData() {
        return this.data;
    }

    /**
     * Rebuilds the lookup map on every call, so passing null also clears the map and a following
     * findItemById("x") returns null.
     */
    public final void setData(@Nullable StoreFilterData data) {
        this.data = data;
        this.itemMap = data != null ? StoreFilterUtilsKt.toItemMap(data) : null;
    }

    @Nullable
    public final Map<String, StoreFilterData.Item> getItemMap() {
        return this.itemMap;
    }

    /**
     * Replaces the map without touching data, so the two can disagree, and a later setData call
     * discards this map.
     */
    public final void setItemMap(@Nullable Map<String, StoreFilterData.Item> itemMap) {
        this.itemMap = itemMap;
    }

    /**
     * Returns null when no map is held or when the id has no entry.
     */
    @Nullable
    public final StoreFilterData.Item findItemById(@Nullable String id) {
        Map<String, StoreFilterData.Item> itemMap = this.itemMap;
        return itemMap != null ? itemMap.get(id) : null;
    }

    @Override
    public int getDataItemType() {
        return 0;
    }

    @Override
    public int getDataGroupType() {
        return 0;
    }

    @Override
    public boolean isRefreshed() {
        return ItemRefreshHelper.isRefreshed(this);
    }
}
