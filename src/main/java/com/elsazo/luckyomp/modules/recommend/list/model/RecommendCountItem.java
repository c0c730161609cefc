/*
 * List item holding one nullable text, reported to adapters as group type 4 and item type 1, the
 * pair RecommendCountDelegate accepts.
 */
package com.elsazo.luckyomp.modules.recommend.list.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.luckyomp.base.adapter.base.ItemRefreshHelper;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class RecommendCountItem implements IItem, Serializable {
    public static final int $stable = 8;

    @Nullable
    private String content;

    @Nullable
    public final String getContent() {
        return this.content;
    }

    @Override
    public int getDataGroupType() {
        return 4;
    }

    @Override
    public int getDataItemType() {
        return 1;
    }

    @Override
    public boolean isRefreshed() {
        // Refresh state is not kept on this object; ItemRefreshHelper answers it and is given this
        // item.
        return ItemRefreshHelper.isRefreshed(this);
    }

    public final void setContent(@Nullable String content) {
        this.content = content;
    }
}
