/*
 * The adapter asks isForViewType for each item, and this delegate claims every CommonRectItem and
 * inflates item_default_empty for it. On bind it replaces the row's layout params whole and paints
 * the item's colour, so no sizing from a recycled row carries over.
 */
package com.elsazo.luckyomp.modules.common.adapter.delegate;

import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.base.adapter.base.BaseItemDelegate;
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder;
import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.luckyomp.modules.common.adapter.model.CommonRectItem;

/**
 * Shows a CommonRectItem as a plain spacer row: its size, margins and background colour.
 */
public class CommonPlaceholderDelegate extends BaseItemDelegate {
    @Override
    public boolean isForViewType(IItem item, int position) {
        return item instanceof CommonRectItem;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_default_empty;
    }

    @Override
    public void onBindView(BaseViewHolder holder, IItem item, int position) {
        // The cast holds because isForViewType admitted only CommonRectItem.
        CommonRectItem rect = (CommonRectItem) item;
        // A plain view measured wrap_content takes the whole width it is offered.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(rect.getWidth(), rect.getHeight());
        params.setMargins(rect.getMarginStart(), rect.getMarginTop(), rect.getMarginEnd(), rect.getMarginBottom());
        // New params are made on every bind, so a row reused from a taller spacer takes this
        // item's height and margins exactly.
        holder.itemView.setLayoutParams(params);
        holder.itemView.setBackgroundColor(rect.getBackgroundColor());
    }
}
