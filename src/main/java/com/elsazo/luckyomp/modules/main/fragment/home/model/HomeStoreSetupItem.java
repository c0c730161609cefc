/*
 * A date-based home entry in group 1 with item type 31 that wraps a nullable CardDataItem. Unlike
 * the other date-based items here, it sets no flags in its constructor and holds no action.
 */
package com.elsazo.luckyomp.modules.main.fragment.home.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.luckyomp.modules.common.model.CardDataItem;
import com.elsazo.luckyomp.modules.main.common.MainDateBaseItem;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class HomeStoreSetupItem extends MainDateBaseItem {
    /**
     * Compose stability value; it is 0 because the class adds no field of its own.
     */
    public static final int $stable = 0;

    public HomeStoreSetupItem(@Nullable CardDataItem cardDataItem) {
        super(cardDataItem);
    }

    @Override
    public int getDataGroupType() {
        return 1;
    }

    @Override
    public int getDataItemType() {
        return 31;
    }
}
