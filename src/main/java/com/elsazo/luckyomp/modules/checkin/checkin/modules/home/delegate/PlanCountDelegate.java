/*
 * Binds the row with item type 6 and group type 5, a PlanCountItem, by copying its content string
 * into one TextView. LocationDelegate also answers to group type 5, so the item type is what tells
 * the two apart.
 */
package com.elsazo.luckyomp.modules.checkin.checkin.modules.home.delegate;

import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.base.adapter.base.BaseItemDelegate;
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder;
import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.luckyomp.modules.checkin.checkin.modules.home.model.PlanCountItem;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class PlanCountDelegate extends BaseItemDelegate {
    public static final int stableValue = 0;

    @Override
    public int getLayoutId() {
        return R.layout.item_check_in_plan_count;
    }

    @Override
    public boolean isForItemType(@Nullable IItem iItem, int i) {
        // Type 6 matches PlanCountItem.getDataItemType.
        return iItem != null && iItem.getDataItemType() == 6;
    }

    @Override
    public boolean isForGroupType(@Nullable IItem iItem, int i) {
        return iItem != null && iItem.getDataGroupType() == 5;
    }

    @Override
    public void onBindView(@Nullable BaseViewHolder baseViewHolder, @Nullable IItem iItem, int i) {
        // Other item classes or a null holder bind nothing.
        if (iItem instanceof PlanCountItem && baseViewHolder != null) {
            TextView tv = (TextView) baseViewHolder.findViewById(R.id.planCountView);
            // Null content is passed straight to setText.
            tv.setText(((PlanCountItem) iItem).getContent());
        }
    }
}
