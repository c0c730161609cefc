/*
 * A date-based home entry of item type 23 in group 1 that wraps a nullable CardDataItem and
 * carries an optional action string.
 */
package com.elsazo.luckyomp.modules.main.fragment.home.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.luckyomp.modules.common.model.CardDataItem;
import com.elsazo.luckyomp.modules.main.common.MainDateBaseItem;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class HomeFlexFourItem extends MainDateBaseItem {
    /**
     * Compose stability value; 8 matches the other annotated items here that add a mutable field,
     * in this case action.
     */
    public static final int $stable = 8;
    @Nullable
    private String action;

    public HomeFlexFourItem(@Nullable CardDataItem cardDataItem) {
        super(cardDataItem);
        // Turns the inherited showLoading flag off right after the base constructor runs, so each
        // new item starts with it false.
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
        return 23;
    }

    public final void setAction(@Nullable String action) {
        this.action = action;
    }
}
