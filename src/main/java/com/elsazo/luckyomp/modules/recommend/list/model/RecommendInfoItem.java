/*
 * List item wrapping one nullable RecommendDetailData record, reported as group type 4 and item
 * type 0; neither FooterItemDelegate (9) nor RecommendCountDelegate (1) matches type 0.
 */
package com.elsazo.luckyomp.modules.recommend.list.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.luckyomp.base.adapter.base.ItemRefreshHelper;
import com.elsazo.luckyomp.modules.recommend.model.RecommendDetailData;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class RecommendInfoItem implements IItem, Serializable {
    public static final int $stable = 8;

    @Nullable
    private RecommendDetailData data;

    @Nullable
    public final RecommendDetailData getData() {
        return this.data;
    }

    @Override
    public int getDataGroupType() {
        return 4;
    }

    @Override
    public int getDataItemType() {
        return 0;
    }

    @Override
    public boolean isRefreshed() {
        // As in RecommendCountItem, the answer comes from ItemRefreshHelper rather than a stored
        // flag.
        return ItemRefreshHelper.isRefreshed(this);
    }

    public final void setData(@Nullable RecommendDetailData data) {
        // Stores the record reference as given; a null leaves the item with no data.
        this.data = data;
    }
}
