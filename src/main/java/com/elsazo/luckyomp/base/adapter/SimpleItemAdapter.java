/*
 * Base for single-layout lists: the constructor registers one delegate that accepts every item and
 * view type. It takes its layout from getItemLayout and forwards binding to the subclass's
 * bindItem.
 */
package com.elsazo.luckyomp.base.adapter;

import android.content.Context;

import com.elsazo.luckyomp.base.adapter.base.BaseItemDelegate;
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder;
import com.elsazo.luckyomp.base.adapter.base.IItem;

import java.util.List;
import java.util.Map;

public abstract class SimpleItemAdapter extends ItemAdapter<IItem> {
    public abstract int getItemLayout();
    public abstract void bindItem(BaseViewHolder holder, IItem item, int position);

    public SimpleItemAdapter(Context context, List<IItem> list) {
        super(context, list);
        // Registered in the constructor; getItemLayout and bindItem run later, when view holders
        // are created and bound.
        addDelegate(new BaseItemDelegate() {
            @Override
            public void onBindView(BaseViewHolder viewHolder, IItem item, int position) {
                bindItem(viewHolder,item,position);
            }

            @Override
            public boolean isForViewType(IItem item, int position) {
                return true;
            }

            @Override
            public int getLayoutId() {
                return SimpleItemAdapter.this.getItemLayout();
            }

            @Override
            public boolean isForItemType(IItem item, int position) {
                return true;
            }
        });
    }

    public void dispatchItemEvent(int code, IItem obj, int position, Map<String, Object> extras) {
        // Events are dropped silently when no listener has been set.
        if (itemListener != null) {
            itemListener.onItemEvent(code, obj, position,extras);
        }
    }
}
