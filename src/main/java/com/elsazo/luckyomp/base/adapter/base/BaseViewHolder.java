package com.elsazo.luckyomp.base.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one ItemAdapter row, with view lookups by id inside the row.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * A custom holder a delegate keeps for this row; null until one is attached.
     */
    public Object viewHolder;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public static BaseViewHolder create(Context context, ViewGroup parent, int layoutId) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    public <T extends View> T findViewById(int id) {
        return itemView.findViewById(id);
    }

    public TextView getTextView(int id) {
        return findViewById(id);
    }

    public ImageView getImageView(int id) {
        return findViewById(id);
    }

    public Object getViewHolder() {
        return viewHolder;
    }

    public Context getContext() {
        return itemView.getContext();
    }
}
