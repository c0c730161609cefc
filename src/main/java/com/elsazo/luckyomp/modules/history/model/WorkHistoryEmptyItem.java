/*
 * Work-history list item with no fields, group type 6 and item type 0, whose refresh state comes
 * from ItemRefreshHelper. WorkHistoryCategoryDelegate does not claim it, because it accepts only
 * item type 2.
 */
package com.elsazo.luckyomp.modules.history.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.luckyomp.base.adapter.base.ItemRefreshHelper;

@StabilityInferred(parameters = 0)
public final class WorkHistoryEmptyItem implements IItem {

    @Override
    public int getDataGroupType() {
        return 6;
    }

    @Override
    public boolean isRefreshed() {
        return ItemRefreshHelper.isRefreshed(this);
    }

    @Override
    public int getDataItemType() {
        return 0;
    }
}
