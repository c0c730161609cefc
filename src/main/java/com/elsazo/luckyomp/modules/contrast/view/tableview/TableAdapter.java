/*
 * Turns grouped table data into one flat list of rows for a RecyclerView: each group becomes a
 * header row whose type is "group", followed by that group's own rows. Header rows get view type 0
 * and all others 1, and onCreateViewHolder asks the listener for the matching builder for each
 * type. The listener hears of every created row view, so its horizontal scroll view can be
 * registered, and of every bind, so the host can realign offsets. addGroups must run, followed by
 * a data-set notification, before any rows show.
 */
package com.elsazo.luckyomp.modules.contrast.view.tableview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.luckyomp.modules.contrast.bean.TableData;

import java.util.ArrayList;
import java.util.List;

public class TableAdapter extends RecyclerView.Adapter<TableAdapter.RowHolder> {

    /**
     * Backs the adapter: header rows and data rows mixed in display order. addGroups only appends,
     * and nothing in this class clears it.
     */
    public final List<TableData.RowData> rowData = new ArrayList<>();

    public final TableAdapterListener listener;

    public TableAdapter(TableAdapterListener listener) {
        this.listener = listener;
    }

    public String getGroupNameAt(int position) {
        return rowData.get(position).getGroupName();
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        View rowView = holder.rowView;
        if (rowView instanceof TableRowView) {
            ((TableRowView) rowView).setData(rowData.get(position));
        }
        // Runs on every bind, recycled holders included, so the host can realign a reused row's
        // horizontal offset with the other rows.
        listener.onContentChanged();
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TableRowView rowView;
        if (viewType == 0) {
            // Header rows span the parent's width and wrap their height; data rows keep whatever
            // layout params their builder gives them.
            rowView = listener.createGroupTitleBuilder().build();
            rowView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            rowView = listener.createRowBuilder().build();
        }
        // Called once per created holder, not per bind, so a recycled row keeps the registration
        // it got here.
        listener.onRowCreated(rowView);
        return new RowHolder(rowView);
    }

    // Flattens the groups into one list: a "group" header row followed by the group's rows.
    public void addGroups(List<TableData.GroupData> groups) {
        for (TableData.GroupData group : groups) {
            String groupName = group.getName();
            // The header row reuses the group name as its own group name, so getGroupNameAt
            // returns a name at header positions too.
            TableData.RowData row = new TableData.RowData();
            row.setName(groupName);
            row.setGroupName(groupName);
            row.setType("group");
            rowData.add(row);

            List<TableData.RowData> rowDataList = group.getRows();
            // Inside this loop the name rowData is the loop variable and shadows the field. The
            // rows passed in are changed in place. After the loop, rowData names the field again.
            for (TableData.RowData rowData : rowDataList) {
                rowData.setGroupName(groupName);
            }

            rowData.addAll(rowDataList);
        }
    }

    @Override
    public int getItemCount() {
        return rowData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Must stay in step with onCreateViewHolder, where 0 builds a header row.
        if ("group".equals(rowData.get(position).getType())) {
            return 0;
        }

        return 1;
    }

    public interface TableAdapterListener {
        TableRowView.RowViewBuilder createGroupTitleBuilder();

        void onRowCreated(TableRowView rowView);

        TableRowView.RowViewBuilder createRowBuilder();

        void onContentChanged();
    }

    public static class RowHolder extends RecyclerView.ViewHolder {

        public View rowView;

        public RowHolder(@NonNull View rowView) {
            super(rowView);
            this.rowView = rowView;
        }
    }
}
