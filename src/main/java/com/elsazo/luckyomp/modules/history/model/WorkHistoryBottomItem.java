/*
 * Work-history list item with group type 6 and item type 5 that carries an optional culture
 * string. Its refresh state is answered by ItemRefreshHelper.
 */
package com.elsazo.luckyomp.modules.history.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.luckyomp.base.adapter.base.ItemRefreshHelper;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class WorkHistoryBottomItem implements IItem {
    /**
     * Null until setCulture is called; any string, null included, is stored as given.
     */
    @Nullable
    private String culture;

    @Nullable
    public final String getCulture() {
        return this.culture;
    }

    @Override
    public int getDataGroupType() {
        return 6;
    }

    @Override
    public boolean isRefreshed() {
        return ItemRefreshHelper.isRefreshed(this);
    }

    public final void setCulture(@Nullable String str) {
        this.culture = str;
    }

    @Override
    public int getDataItemType() {
        return 5;
    }
}
