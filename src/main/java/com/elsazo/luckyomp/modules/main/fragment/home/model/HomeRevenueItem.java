/*
 * Wraps a nullable CardDataItem as a home list entry of item type 18 in group 1 and keeps an
 * adjustable integer unit alongside it.
 */
package com.elsazo.luckyomp.modules.main.fragment.home.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.luckyomp.modules.common.model.CardDataItem;
import com.elsazo.luckyomp.modules.main.common.MainBaseItem;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class HomeRevenueItem extends MainBaseItem {
    public static final int $stable = 8;

    /**
     * Starts at 10000 for every new item; setUnit replaces it with any int, zero and negatives
     * included.
     */
    private int unit = 10000;

    public HomeRevenueItem(@Nullable CardDataItem cardDataItem) {
        super(cardDataItem);
    }

    public final int getUnit() {
        return this.unit;
    }

    @Override
    public int getDataGroupType() {
        return 1;
    }

    @Override
    public int getDataItemType() {
        return 18;
    }

    public final void setUnit(int unit) {
        this.unit = unit;
    }
}
