/*
 * RecyclerView adapter that hands view-type choice, view creation and binding to ItemDelegate
 * objects held in a DelegateManager. getItemViewType asks the manager which delegate claims an
 * item. onCreateViewHolder inflates that delegate's layout after giving it the item listener and
 * this adapter. onBindViewHolder passes the holder and item back to the manager. The list is held
 * by reference, so changes to it show after a notify call.
 */
package com.elsazo.luckyomp.base.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder;
import com.elsazo.luckyomp.base.adapter.base.DefaultItemDelegate;
import com.elsazo.luckyomp.base.adapter.base.DelegateManager;
import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.luckyomp.base.adapter.base.ItemDelegate;

import java.util.List;

public class ItemAdapter<T extends IItem> extends RecyclerView.Adapter<BaseViewHolder> {
    public ItemAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        delegateManager = new DelegateManager<>();
    }

    public ItemAdapter addDelegate(ItemDelegate<T> delegate) {
        delegateManager.add(delegate);
        // Returns the adapter so registrations can be chained.
        return this;
    }

    public ItemAdapter removeDelegate(ItemDelegate<T> delegate) {
        delegateManager.remove(delegate);
        return this;
    }

    public Context getContext() {
        return context;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItemListener(OnItemEventListener listener) {
        this.itemListener = listener;
    }

    public Context context;

    public DelegateManager delegateManager;
    public List<T> items;

    public OnItemEventListener itemListener;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Binds with getAdapterPosition, which can differ from the position argument while changes
        // are pending.
        delegateManager.bind(holder,items.get(position),holder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty, so the per-position methods are never called for it.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return delegateManager.getItemViewType(
                items.get(position),position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemDelegate delegate = delegateManager.getDelegate(viewType);
        // A view type with no registered delegate falls back to DefaultItemDelegate instead of
        // failing.
        if (delegate == null) {
            delegate = new DefaultItemDelegate();
        }
        // The delegate receives whatever itemListener holds at creation time, so it should be set
        // before views are created.
        delegate.setItemListener(itemListener);
        delegate.attach(this);
        return BaseViewHolder.create(context,parent,delegate.getLayoutId());
    }
}
