/*
 * Draws clickable title rows for items of data item type 1. A tap is sent back to the adapter's
 * listener as event code 2, which TestPanelActivity routes by entrance type.
 */
package com.elsazo.luckyomp.modules.test.panel.delegate;

import android.view.View;
import android.widget.TextView;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder;
import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.luckyomp.modules.test.base.BaseTestItemAdapter;
import com.elsazo.luckyomp.modules.test.panel.model.EntranceItem;

public class EntranceDelegate extends BaseTestItemAdapter {

    @Override
    public void onBindView(BaseViewHolder viewHolder, IItem item, int index) {
        EntranceItem entranceItem = (EntranceItem) item;
        TextView title = viewHolder.itemView.findViewById(R.id.entrance_title);

        title.setText(entranceItem.getTitle());
        // The listener is set again on every bind, so a recycled view reports the item and index
        // it currently shows.
        viewHolder.itemView.setOnClickListener(v -> onEntranceClick(item, index, v));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_test_entrance;
    }

    @Override
    public boolean isForItemType(IItem item, int index) {
        return item.getDataItemType() == 1;
    }

    public final void onEntranceClick(IItem item, int index, View v) {
        // Sends no extra data, and onItemEvent reads only the item for this code.
        dispatchItemEvent(2, item, index, null);
    }
}
