/*
 * Serializable list item for an ordinary message. It holds a nullable MessageData and a mute flag,
 * both set through setters. It reports group type 7 and item type ITEM_NORMAL (1007), and
 * delegates its refresh state to ItemRefreshHelper.
 */
package com.elsazo.luckyomp.modules.message.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.luckyomp.base.adapter.base.ItemRefreshHelper;
import com.elsazo.luckyomp.modules.message.MessageItemTypes;
import com.elsazo.luckyomp.modules.message.model.net.MessageData;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class MessageNormalItem implements IItem, Serializable {
    public static final int $stable = 8;
    @Nullable
    private MessageData data;
    /**
     * Defaults to false until setMute sets it.
     */
    private boolean mute;

    @Nullable
    public final MessageData getData() {
        return this.data;
    }

    public final boolean getMute() {
        return this.mute;
    }

    @Override // com.elsazo.luckyomp.base.adapter.base.IItem
    public int getDataGroupType() {
        return 7;
    }

    @Override // com.elsazo.luckyomp.base.adapter.base.IItem
    public int getDataItemType() {
        return MessageItemTypes.ITEM_NORMAL;
    }

    @Override // com.elsazo.luckyomp.base.adapter.base.IItem
    public boolean isRefreshed() {
        // Refresh state comes from the shared helper, not from a field on this item.
        return ItemRefreshHelper.isRefreshed(this);
    }

    public final void setData(@Nullable MessageData messageData) {
        this.data = messageData;
    }

    public final void setMute(boolean z10) {
        this.mute = z10;
    }
}
