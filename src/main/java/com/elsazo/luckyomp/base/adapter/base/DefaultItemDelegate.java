package com.elsazo.luckyomp.base.adapter.base;

import com.elsazo.luckyomp.R;

/**
 * Fallback for a view type no delegate claims: an empty row that binds nothing.
 */
public class DefaultItemDelegate extends BaseItemDelegate {
    @Override
    public int getLayoutId() {
        return R.layout.item_default_empty;
    }

    @Override
    public void onBindView(BaseViewHolder holder, IItem item, int position) {
    }
}
