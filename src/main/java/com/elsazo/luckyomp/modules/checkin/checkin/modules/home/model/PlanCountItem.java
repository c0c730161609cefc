/*
 * Carries the text for the plan-count row; group type 5 with item type 6 is the pair
 * PlanCountDelegate matches, and refresh state comes from ItemRefreshHelper.
 */
package com.elsazo.luckyomp.modules.checkin.checkin.modules.home.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.luckyomp.base.adapter.base.ItemRefreshHelper;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class PlanCountItem implements IItem {
    public static final int $stable = 8;
    @Nullable
    private String content;

    @Nullable
    public final String getContent() {
        return content;
    }

    public final void setContent(@Nullable String str) {
        content = str;
    }

    @Override // com.elsazo.luckyomp.base.adapter.base.IItem
    public int getDataGroupType() {
        return 5;
    }

    @Override // com.elsazo.luckyomp.base.adapter.base.IItem
    public int getDataItemType() {
        return 6;
    }

    @Override // com.elsazo.luckyomp.base.adapter.base.IItem
    public boolean isRefreshed() {
        return ItemRefreshHelper.isRefreshed(this);
    }
}
