package com.elsazo.luckyomp.modules.message.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.base.adapter.base.BaseItemDelegate;
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder;
import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.luckyomp.base.kt.StringExtKt;
import com.elsazo.luckyomp.modules.message.model.TodoMessageItem;
import com.elsazo.luckyomp.modules.message.model.net.TodoMessageData;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class TodoMessageDelegate extends BaseItemDelegate {
    public static final int $stable = 0;

    @Override
    public void onBindView(@Nullable BaseViewHolder baseViewHolder, @Nullable IItem iItem, int i10) {
        TextView timeView;
        TextView titleView;
        TextView contentView;
        TextView actionView;
        View containerLayout;
        // Non-to-do items become null, so the whole bind is skipped for them, as it is for a null
        // holder.
        TodoMessageItem todoMessageItem = iItem instanceof TodoMessageItem ? (TodoMessageItem) iItem : null;
        if ((todoMessageItem != null) && baseViewHolder != null) {
            containerLayout = (View) baseViewHolder.findViewById(R.id.containerLayout);
            ImageView iconView = (ImageView) baseViewHolder.findViewById(R.id.iconView);
            timeView = (TextView) baseViewHolder.findViewById(R.id.timeView);
            titleView = (TextView) baseViewHolder.findViewById(R.id.titleView);
            contentView = (TextView) baseViewHolder.findViewById(R.id.contentView);
            actionView = (TextView) baseViewHolder.findViewById(R.id.actionView);
            // Each field is read only when data is non-null, and null text goes through
            // StringExtKt.orDefault. A row whose data is missing therefore still binds, with that
            // helper's fallback text in all four views.
            timeView.setText(StringExtKt.orDefault(todoMessageItem.getData() == null ? null : todoMessageItem.getData().getTime()));
            titleView.setText(StringExtKt.orDefault(todoMessageItem.getData() == null ? null : todoMessageItem.getData().getTitle()));
            contentView.setText(StringExtKt.orDefault(todoMessageItem.getData() == null ? null : todoMessageItem.getData().getContent()));
            actionView.setText(StringExtKt.orDefault(todoMessageItem.getData() != null ? todoMessageItem.getData().getAction() : null));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_todo_message;
    }

    @Override
    public boolean isForGroupType(@Nullable IItem iItem, int i10) {
        // Returns false for null items and for any group other than 7.
        if (iItem == null || iItem.getDataGroupType() != 7) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isForItemType(@Nullable IItem iItem, int i10) {
        return (iItem != null) && iItem.getDataItemType() == 101;
    }
}
