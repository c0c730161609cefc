/*
 * Adapter delegate that inflates item_message_footer and writes a footer item's tail text into the
 * tail TextView. Matching uses group type 7 and item type 101. Binding only happens when the item
 * is a MessageFooterItem.
 */
package com.elsazo.luckyomp.modules.message.delegate;

import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.base.adapter.base.BaseItemDelegate;
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder;
import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.luckyomp.modules.message.model.MessageFooterItem;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class MessageFooterDelegate extends BaseItemDelegate {
    public static final int $stable = 0;

    @Override
    public void onBindView(@Nullable BaseViewHolder baseViewHolder, @Nullable IItem iItem, int i10) {
        // Items that match the type codes but are not MessageFooterItem, or a null holder, leave
        // the view untouched.
        if ((baseViewHolder != null) && (iItem instanceof MessageFooterItem)) {
            ((TextView) baseViewHolder.findViewById(R.id.tail)).setText(((MessageFooterItem) iItem).getTail());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_message_footer;
    }

    @Override
    public boolean isForGroupType(@Nullable IItem iItem, int i10) {
        // Null items never match; group 7 is the value every message model here returns.
        return (iItem != null) && iItem.getDataGroupType() == 7;
    }

    @Override
    public boolean isForItemType(@Nullable IItem iItem, int i10) {
        return (iItem != null) && iItem.getDataItemType() == 101;
    }
}
