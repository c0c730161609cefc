/*
 * Serializable list row model holding nullable name, content and jump strings. The shared adapter
 * identifies it by group type 5 and item type 4, which is the same group as PunchTitleItem but a
 * different item type.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.luckyomp.base.adapter.base.ItemRefreshHelper;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class PunchDeleteItem implements IItem, Serializable {

    @Nullable
    private String content;

    @Nullable
    private String jump;

    @Nullable
    private String name;

    @Nullable
    public final String getContent() {
        return this.content;
    }

    @Nullable
    public final String getJump() {
        return this.jump;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    public final void setContent(@Nullable String str) {
        this.content = str;
    }

    public final void setJump(@Nullable String str) {
        this.jump = str;
    }

    public final void setName(@Nullable String str) {
        this.name = str;
    }

    /**
     * Group type 5 matches PunchTitleItem, so both row kinds share a group and only
     * getDataItemType tells them apart.
     */
    @Override // com.elsazo.luckyomp.base.adapter.base.IItem
    public int getDataGroupType() {
        return 5;
    }

    @Override // com.elsazo.luckyomp.base.adapter.base.IItem
    public int getDataItemType() {
        return 4;
    }

    /**
     * Refresh state is delegated to ItemRefreshHelper with this item; the class keeps no refresh
     * field of its own.
     */
    @Override // com.elsazo.luckyomp.base.adapter.base.IItem
    public boolean isRefreshed() {
        return ItemRefreshHelper.isRefreshed(this);
    }
}
