package com.elsazo.luckyomp.base.adapter.base;

import java.util.ArrayList;
import java.util.List;

/**
 * The delegates of one adapter; a view type is the index of the delegate that takes the item.
 */
public class DelegateManager<T> {
    private final List<ItemDelegate<T>> delegates = new ArrayList<>();

    public void add(ItemDelegate<T> delegate) {
        delegates.add(delegate);
    }

    public void remove(ItemDelegate<T> delegate) {
        delegates.remove(delegate);
    }

    /**
     * Index of the first delegate that takes the item, or -1 when none does.
     */
    public int getItemViewType(T item, int position) {
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(item, position)) {
                return i;
            }
        }
        return -1;
    }

    public ItemDelegate<T> getDelegate(int viewType) {
        return viewType >= 0 && viewType < delegates.size() ? delegates.get(viewType) : null;
    }

    public void bind(BaseViewHolder holder, T item, int position) {
        ItemDelegate<T> delegate = getDelegate(holder.getItemViewType());
        if (delegate != null) {
            delegate.onBindView(holder, item, position);
        }
    }
}
