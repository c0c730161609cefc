/*
 * Adapter delegate that draws a FooterItem with the item_shop_footer layout, taking items of group
 * type 4 and item type 9. Binding puts the item's tail text in the tail view and changes the text
 * colour only when the item has one.
 */
package com.elsazo.luckyomp.modules.recommend.list.delegate;

import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.base.adapter.base.BaseItemDelegate;
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder;
import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.luckyomp.modules.recommend.list.model.FooterItem;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class FooterItemDelegate extends BaseItemDelegate {
    public static final int $stable = 0;

    @Override
    public int getLayoutId() {
        return R.layout.item_shop_footer;
    }

    @Override
    public void onBindView(@Nullable BaseViewHolder holder, @Nullable IItem item, int position) {
        // Returns without binding for a missing holder or any other item class, even one reporting
        // group 4 and type 9.
        if (holder == null || !(item instanceof FooterItem)) {
            return;
        }
        TextView textView = (TextView) holder.findViewById(R.id.tail);
        FooterItem footerItem = (FooterItem) item;
        textView.setText(((FooterItem) item).getTail());
        Number color = footerItem.getCorlor();
        // With a null colour the view keeps whatever text colour it already had, which may be one
        // set by an earlier binding of the same holder.
        if (color != null) {
            textView.setTextColor(color.intValue());
        }
    }

    @Override
    public boolean isForGroupType(@Nullable IItem item, int position) {
        return item != null && item.getDataGroupType() == 4;
    }

    @Override
    public boolean isForItemType(@Nullable IItem item, int position) {
        // Group 4 is also claimed by RecommendCountDelegate, so item type 9 is what tells the
        // footer apart.
        return item != null && item.getDataItemType() == 9;
    }
}
