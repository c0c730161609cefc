/*
 * Serializable list item for the message history entry. It reports group type 7 and item type 100,
 * the value of ITEM_HISTORY. It carries no data and takes its refresh state from
 * ItemRefreshHelper.
 */
package com.elsazo.luckyomp.modules.message.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.luckyomp.base.adapter.base.ItemRefreshHelper;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class MessageHistoryItem implements IItem, Serializable {
    public static final int $stable = 0;

    @Override // com.elsazo.luckyomp.base.adapter.base.IItem
    public int getDataGroupType() {
        return 7;
    }

    @Override // com.elsazo.luckyomp.base.adapter.base.IItem
    public int getDataItemType() {
        return 100;
    }

    @Override // com.elsazo.luckyomp.base.adapter.base.IItem
    public boolean isRefreshed() {
        return ItemRefreshHelper.isRefreshed(this);
    }
}
