package com.elsazo.luckyomp.base.adapter.base;

import com.elsazo.luckyomp.base.adapter.ItemAdapter;
import com.elsazo.luckyomp.base.adapter.OnItemEventListener;

/**
 * Shows one kind of row of an ItemAdapter: says which items it takes, gives the row layout and
 * binds the row.
 */
public interface ItemDelegate<T> {
    int getLayoutId();

    boolean isForViewType(T item, int position);

    void onBindView(BaseViewHolder holder, T item, int position);

    void setItemListener(OnItemEventListener listener);

    void attach(ItemAdapter adapter);
}
