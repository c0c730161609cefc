/*
 * Draws spacer rows for items of data item type 0. Each row's height is set from the DividerItem
 * it is bound to.
 */
package com.elsazo.luckyomp.modules.test.panel.delegate;

import android.view.ViewGroup;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder;
import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.luckyomp.modules.test.base.BaseTestItemAdapter;
import com.elsazo.luckyomp.modules.test.panel.model.DividerItem;

public class DividerDelegate extends BaseTestItemAdapter {

    @Override
    public void onBindView(BaseViewHolder viewHolder, IItem item, int index) {
        DividerItem dividerItem = (DividerItem) item;

        ViewGroup.LayoutParams params = viewHolder.itemView.getLayoutParams();
        // A row whose view has no layout params yet keeps its layout height, because the item's
        // height is not applied.
        if (params != null) {
            params.height = dividerItem.getDividerHeight();
            viewHolder.itemView.setLayoutParams(params);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_test_divider;
    }

    @Override
    public boolean isForItemType(IItem item, int index) {
        return item.getDataItemType() == 0;
    }
}
