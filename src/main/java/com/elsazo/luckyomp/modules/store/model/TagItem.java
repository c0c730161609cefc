/*
 * List item for a single tag with an id and display text, both null until set. Unlike the other
 * item types here, it is not Serializable, so writing it with Java serialization throws
 * NotSerializableException.
 */
package com.elsazo.luckyomp.modules.store.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.luckyomp.base.adapter.base.ItemRefreshHelper;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(
        parameters = 0
)
public final class TagItem implements IItem {
    public static final int $stable = 8;
    @Nullable
    private String id;
    @Nullable
    private String text;

    public TagItem() {
    }
    @Nullable
    public final String getText() {
        return this.text;
    }

    public final void setText(@Nullable String text) {
        this.text = text;
    }

    @Nullable
    public final String getId() {
        return this.id;
    }

    public final void setId(@Nullable String id) {
        this.id = id;
    }

    /**
     * The type codes are constants, so every tag reports item type 0 and group type 8.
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
