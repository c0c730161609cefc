/*
 * Adapter delegate for work-history rows with group type 6 and item type 2, such as
 * WorkHistoryCategoryItem. It renders them with a fixed layout, and onBindView sets nothing, so
 * the row shows only what the layout itself holds.
 */
package com.elsazo.luckyomp.modules.history.delegate;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.base.adapter.base.BaseItemDelegate;
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder;
import com.elsazo.luckyomp.base.adapter.base.IItem;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class WorkHistoryCategoryDelegate extends BaseItemDelegate {
    /**
     * Group type 6 is returned by WorkHistoryCategoryItem, WorkHistoryBottomItem and
     * WorkHistoryEmptyItem alike, so the item-type check below is what singles out one of them.
     */
    @Override
    public boolean isForGroupType(@Nullable IItem iItem, int i) {
        if (iItem == null || 6 != iItem.getDataGroupType()) {
            return false;
        }
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_work_history_category;
    }

    /**
     * Item type 2 matches WorkHistoryCategoryItem but not the bottom item (5) or the empty item
     * (0), and a null item is rejected.
     */
    @Override
    public boolean isForItemType(@Nullable IItem iItem, int i) {
        return iItem != null && 2 == iItem.getDataItemType();
    }

    @Override
    public void onBindView(@Nullable BaseViewHolder baseViewHolder, @Nullable IItem iItem, int i) {
    }
}
