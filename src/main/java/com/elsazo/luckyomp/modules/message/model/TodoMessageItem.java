package com.elsazo.luckyomp.modules.message.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.luckyomp.base.adapter.base.ItemRefreshHelper;
import com.elsazo.luckyomp.modules.message.MessageItemTypes;
import com.elsazo.luckyomp.modules.message.model.net.TodoMessageData;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class TodoMessageItem implements IItem, Serializable {
    public static final int $stable = 8;
    @Nullable
    private TodoMessageData data;

    @Nullable
    public final TodoMessageData getData() {
        return this.data;
    }

    @Override // com.elsazo.luckyomp.base.adapter.base.IItem
    public int getDataGroupType() {
        return 7;
    }

    @Override // com.elsazo.luckyomp.base.adapter.base.IItem
    public int getDataItemType() {
        // Returns 101, the code the delegate's isForItemType checks for.
        return MessageItemTypes.ITEM_TODO_ALT;
    }

    @Override // com.elsazo.luckyomp.base.adapter.base.IItem
    public boolean isRefreshed() {
        return ItemRefreshHelper.isRefreshed(this);
    }

    public final void setData(@Nullable TodoMessageData todoMessageData) {
        this.data = todoMessageData;
    }
}
