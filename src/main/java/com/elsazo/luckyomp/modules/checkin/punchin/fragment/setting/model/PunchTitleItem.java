/*
 * Row model for a titled list entry with name, content and jump strings plus display flags.
 * titleBold starts true, contentBold starts false, and view starts at NORMAL but can be set to
 * HINT or null. The shared adapter identifies it by group type 5 and item type 1.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.luckyomp.base.adapter.base.ItemRefreshHelper;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class PunchTitleItem implements IItem, Serializable {

    @Nullable
    private String content;

    private boolean contentBold;

    @Nullable
    private String jump;

    @Nullable
    private String name;

    /**
     * Starts at NORMAL, but setView accepts null, so callers of getView must handle null as well
     * as the two enum values.
     */
    @Nullable
    private VIEW view = VIEW.NORMAL;

    /**
     * The title is bold by default and the content is not, so a new item shows a bold title over
     * plain content unless a setter changes either flag.
     */
    private boolean titleBold = true;

    public enum VIEW {
        NORMAL,
        HINT
    }

    @Nullable
    public final String getContent() {
        return this.content;
    }

    public final boolean getContentBold() {
        return this.contentBold;
    }

    @Nullable
    public final String getJump() {
        return this.jump;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    public final boolean getTitleBold() {
        return this.titleBold;
    }

    @Nullable
    public final VIEW getView() {
        return this.view;
    }

    public final void setContent(@Nullable String str) {
        this.content = str;
    }

    public final void setContentBold(boolean z) {
        this.contentBold = z;
    }

    public final void setJump(@Nullable String str) {
        this.jump = str;
    }

    public final void setName(@Nullable String str) {
        this.name = str;
    }

    public final void setTitleBold(boolean z) {
        this.titleBold = z;
    }

    public final void setView(@Nullable VIEW view) {
        this.view = view;
    }

    @Override // com.elsazo.luckyomp.base.adapter.base.IItem
    public int getDataGroupType() {
        return 5;
    }

    /**
     * Item type 1 differs from PunchDeleteItem's 4 within the same group 5, and this value alone
     * separates the two row kinds.
     */
    @Override // com.elsazo.luckyomp.base.adapter.base.IItem
    public int getDataItemType() {
        return 1;
    }

    @Override // com.elsazo.luckyomp.base.adapter.base.IItem
    public boolean isRefreshed() {
        return ItemRefreshHelper.isRefreshed(this);
    }
}
