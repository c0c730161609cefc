/*
 * List item that wraps one contract-person record for an adapter. The record is nullable and set
 * after construction; the item reports fixed item and group type codes and hands its refreshed
 * check to a shared helper.
 */
package com.elsazo.luckyomp.modules.store.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.luckyomp.base.adapter.base.ItemRefreshHelper;
import com.elsazo.luckyomp.modules.store.search.fragment.contract.model.ContractPersonData;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(
        parameters = 0
)
public final class ContractPersonItem implements IItem, Serializable {
    public static final int $stable = 8;
    @Nullable
    private ContractPersonData data;

    public ContractPersonItem() {
    }
    @Nullable
    public final ContractPersonData getData() {
        return this.data;
    }

    public final void setData(@Nullable ContractPersonData data) {
        this.data = data;
    }

    /**
     * Both type codes are constants, so every instance reports item type 0 and group type 8
     * whatever data it holds.
     */
    @Override
    public int getDataItemType() {
        return 0;
    }

    @Override
    public int getDataGroupType() {
        return 8;
    }

    @Override
    public boolean isRefreshed() {
        return ItemRefreshHelper.isRefreshed(this);
    }
}
