/*
 * A date-based home entry of item type 15 in group 1 that wraps a nullable CardDataItem and
 * carries an optional action string.
 */
package com.elsazo.luckyomp.modules.main.fragment.home.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.luckyomp.modules.common.model.CardDataItem;
import com.elsazo.luckyomp.modules.main.common.MainDateBaseItem;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class HomeFlexNewItem extends MainDateBaseItem {
    public static final int $stable = 8;
    @Nullable
    private String action;

    public HomeFlexNewItem(@Nullable CardDataItem cardDataItem) {
        super(cardDataItem);
        // Unlike HomeFlexFourItem, this item also sets useCardTime to true before turning
        // showLoading off; both calls follow the base constructor.
        setUseCardTime(true);
        setShowLoading(false);
    }

    /**
     * Returns null until setAction assigns a value.
     */
    @Nullable
    public final String getAction() {
        return this.action;
    }

    @Override
    public int getDataGroupType() {
        return 1;
    }

    @Override
    public int getDataItemType() {
        return 15;
    }

    public final void setAction(@Nullable String action) {
        this.action = action;
    }
}
