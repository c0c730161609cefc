/*
 * Wraps a nullable CardDataItem as a home list entry in group type 1 with item type 20, which no
 * other item in this package returns.
 */
package com.elsazo.luckyomp.modules.main.fragment.home.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.luckyomp.modules.common.model.CardDataItem;
import com.elsazo.luckyomp.modules.main.common.MainBaseItem;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class HomeBIDataItem extends MainBaseItem {
    /**
     * Compose stability value; the annotated items here that add a mutable field carry 8 instead.
     */
    public static final int $stable = 0;

    public HomeBIDataItem(@Nullable CardDataItem cardDataItem) {
        super(cardDataItem);
    }

    @Override
    public int getDataGroupType() {
        return 1;
    }

    @Override
    public int getDataItemType() {
        return 20;
    }
}
