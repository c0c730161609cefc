/*
 * Adapter delegate that writes a RecommendCountItem's content text into the contentView of the
 * item_recommend_count layout. It takes items of group type 4 and item type 1, the pair
 * RecommendCountItem reports.
 */
package com.elsazo.luckyomp.modules.recommend.list.delegate;

import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.base.adapter.base.BaseItemDelegate;
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder;
import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.luckyomp.modules.recommend.list.model.RecommendCountItem;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class RecommendCountDelegate extends BaseItemDelegate {
    public static final int $stable = 0;

    @Override
    public int getLayoutId() {
        return R.layout.item_recommend_count;
    }

    @Override
    public void onBindView(@Nullable BaseViewHolder holder, @Nullable IItem item, int position) {
        // Skips binding for a missing holder or an item of another class, so matching type numbers
        // alone are not enough.
        if (holder == null || !(item instanceof RecommendCountItem)) {
            return;
        }
        ((TextView) holder.findViewById(R.id.contentView)).setText(((RecommendCountItem) item).getContent());
    }

    @Override
    public boolean isForGroupType(@Nullable IItem item, int position) {
        return item != null && item.getDataGroupType() == 4;
    }

    @Override
    public boolean isForItemType(@Nullable IItem item, int position) {
        // Within group 4, type 1 separates this row from RecommendInfoItem (0) and the footer (9).
        return item != null && item.getDataItemType() == 1;
    }
}
