/*
 * Mutable, serializable list item for one filter category tab, carrying a code, display text and
 * two three-state flags. It reports item and group type 0 and asks a shared helper whether it is
 * refreshed.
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
public final class FilterCategoryItem implements IItem, Serializable {
    public static final int $stable = 8;
    /**
     * Boxed Boolean with three states and null until set, so unboxing it directly in a condition
     * throws a NullPointerException; Boolean.TRUE.equals(current) treats null as false.
     */
    @Nullable
    private Boolean current;
    @Nullable
    private String tabCode;
    @Nullable
    private String tabText;
    /**
     * Same three-state rule as current; the two flags are stored independently and no setter keeps
     * them consistent with each other.
     */
    @Nullable
    private Boolean selected;

    public FilterCategoryItem() {
    }
    @Nullable
    public final String getTabCode() {
        return this.tabCode;
    }

    public final void setTabCode(@Nullable String tabCode) {
        this.tabCode = tabCode;
    }

    @Nullable
    public final String getTabText() {
        return this.tabText;
    }

    public final void setTabText(@Nullable String tabText) {
        this.tabText = tabText;
    }

    @Nullable
    public final Boolean getCurrent() {
        return this.current;
    }

    public final void setCurrent(@Nullable Boolean current) {
        this.current = current;
    }

    @Nullable
    public final Boolean getSelected() {
        return this.selected;
    }

    public final void setSelected(@Nullable Boolean selected) {
        this.selected = selected;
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
