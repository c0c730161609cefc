/*
 * Work-history list item with no fields, group type 6 and item type 2. It is claimed by
 * WorkHistoryCategoryDelegate, and its refresh state comes from ItemRefreshHelper.
 */
package com.elsazo.luckyomp.modules.history.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.luckyomp.base.adapter.base.ItemRefreshHelper;

@StabilityInferred(parameters = 0)
public final class WorkHistoryCategoryItem implements IItem {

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
        return 2;
    }
}
