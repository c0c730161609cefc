package com.elsazo.luckyomp.base.adapter.base;

import com.elsazo.luckyomp.base.adapter.ItemAdapter;
import com.elsazo.luckyomp.base.adapter.OnItemEventListener;

import java.util.Map;

/**
 * Delegate for IItem rows: it takes an item when both the group and the item type match, and
 * passes row events to the adapter's listener.
 */
public abstract class BaseItemDelegate implements ItemDelegate<IItem> {
    private OnItemEventListener itemListener;
    private ItemAdapter adapter;

    public boolean isForGroupType(IItem item, int position) {
        return true;
    }

    public boolean isForItemType(IItem item, int position) {
        return true;
    }

    @Override
    public boolean isForViewType(IItem item, int position) {
        return isForGroupType(item, position) && isForItemType(item, position);
    }

    /**
     * Whether the row spans the whole width of a grid.
     */
    public boolean isFullWidth(IItem item, int position) {
        return false;
    }

    @Override
    public void setItemListener(OnItemEventListener listener) {
        itemListener = listener;
    }

    @Override
    public void attach(ItemAdapter adapter) {
        this.adapter = adapter;
    }

    public ItemAdapter getAdapter() {
        return adapter;
    }

    public void dispatchItemEvent(int code, IItem item, int position, Map<String, Object> extras) {
        if (itemListener != null) {
            itemListener.onItemEvent(code, item, position, extras);
        }
    }
}
