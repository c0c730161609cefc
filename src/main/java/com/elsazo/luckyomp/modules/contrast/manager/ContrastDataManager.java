/*
 * Keeps one process-wide comparison table and a map of organizations by id, created on first
 * getInstance and dropped by release. setOrganization and removeColumns change columns and keep
 * the title row and every figure row in step, renumbering cell positions to match list indices.
 * setValue fills in figures and creates groups, rows and padding cells as needed. rows() flattens
 * all groups so each edit walks every figure row once.
 */
package com.elsazo.luckyomp.modules.contrast.manager;

import com.elsazo.luckyomp.modules.contrast.bean.OrganizationData;
import com.elsazo.luckyomp.modules.contrast.bean.TableData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The comparison table both contrast screens show and change: the title row holds one cell per
 * organization column followed by the "add" cell; each figure row holds one cell per column. The
 * organizations picked so far are kept by id. Released when the portrait screen closes.
 */
public class ContrastDataManager {
    /** The id of the title row's last cell, the one that adds an organization column. */
    public static final String ADD_ID = "add";

    /**
     * Null until the first getInstance and again after release; both places hold the class lock.
     */
    private static ContrastDataManager instance;

    private final TableData tableData = new TableData();
    private final Map<String, OrganizationData> organizations = new HashMap<>();

    private ContrastDataManager() {
        // A new table starts with only the add cell at position 0, so getColumnCount is 0 until a
        // column is set.
        tableData.getTitleRow().getValues().add(new TableData.CellData(ADD_ID, 0, "+ 添加"));
    }

    public static synchronized ContrastDataManager getInstance() {
        if (instance == null) {
            instance = new ContrastDataManager();
        }
        return instance;
    }

    public TableData getTableData() {
        return tableData;
    }

    public TableData.RowData getTitleRow() {
        return tableData.getTitleRow();
    }

    /** The number of organization columns (the title row's cells without the add cell). */
    public int getColumnCount() {
        // Relies on the add cell staying last: setOrganization inserts before it and removeColumns
        // stops short of it.
        return getTitleRow().getValues().size() - 1;
    }

    /**
     * Shows the organization in the column: an existing column is replaced and its figures
     * emptied; the add cell's column (or any later one) appends a column.
     */
    public void setOrganization(int column, OrganizationData data) {
        List<TableData.CellData> titleCells = getTitleRow().getValues();
        // Below the column count the title cell is reused in place; rows too short to reach the
        // column are skipped when its figures are emptied.
        if (column < getColumnCount()) {
            TableData.CellData cell = titleCells.get(column);
            cell.setId(data.id == null ? "" : data.id);
            cell.setValue(data.name);
            for (TableData.RowData row : rows()) {
                if (column < row.getValues().size()) {
                    row.getValues().get(column).setValue("");
                }
            }
            return;
        }
        // Any column at or past the count appends at the count, just before the add cell: with
        // titles [A, B, add] at positions 0..2, setOrganization(5, C) gives [A, B, C, add] and
        // renumber moves add to position 3.
        int newColumn = getColumnCount();
        titleCells.add(newColumn, new TableData.CellData(data.id == null ? "" : data.id, newColumn, data.name));
        renumber(titleCells);
        for (TableData.RowData row : rows()) {
            // Only rows that already reach the new index get an empty cell inserted; shorter rows
            // are left for setValue to pad later.
            if (newColumn <= row.getValues().size()) {
                row.getValues().add(newColumn, new TableData.CellData("", newColumn, ""));
                renumber(row.getValues());
            }
        }
    }

    /** An organization picked or loaded before, by id; null when there is none. */
    public OrganizationData getOrganization(String id) {
        return organizations.get(id);
    }

    public void recordOrganization(OrganizationData data) {
        // Keyed by data.id, so a second organization with the same id replaces the first.
        organizations.put(data.id, data);
    }

    /** What the picker starts from for a column that has no organization yet: nothing picked. */
    public OrganizationData getNewOrganization() {
        return new OrganizationData();
    }

    /** Removes the organization columns from..to (inclusive) from the title row and every row. */
    public void removeColumns(int from, int to) {
        List<TableData.CellData> titleCells = getTitleRow().getValues();
        // The title range is clamped to the column count, so the add cell stays: with 3 columns,
        // removeColumns(1, 5) clears columns 1 and 2 only. from must not exceed that count, or
        // subList throws.
        titleCells.subList(from, Math.min(to + 1, getColumnCount())).clear();
        renumber(titleCells);
        for (TableData.RowData row : rows()) {
            List<TableData.CellData> cells = row.getValues();
            // Figure rows are clamped to their own length and skipped when they don't reach from.
            if (from < cells.size()) {
                cells.subList(from, Math.min(to + 1, cells.size())).clear();
                renumber(cells);
            }
        }
    }

    /** The group of that name, added after the others when it isn't there yet. */
    public TableData.GroupData getGroup(String name) {
        for (TableData.GroupData group : tableData.getContentList()) {
            if (name.equals(group.getName())) {
                return group;
            }
        }
        TableData.GroupData group = new TableData.GroupData(name);
        tableData.getContentList().add(group);
        return group;
    }

    /** Sets a figure: the row of that name in the group (added when missing), at the column. */
    public void setValue(String groupName, String rowName, int column, String value) {
        TableData.RowData row = null;
        TableData.GroupData group = getGroup(groupName);
        // The loop does not stop at the first match: if two rows share the name, the last one is
        // written.
        for (TableData.RowData r : group.getRows()) {
            if (rowName.equals(r.getName())) {
                row = r;
            }
        }
        if (row == null) {
            row = new TableData.RowData();
            row.setName(rowName);
            group.getRows().add(row);
        }
        List<TableData.CellData> cells = row.getValues();
        // Pads with empty cells whose position equals their index: writing column 3 into a 1-cell
        // row adds cells 1, 2 and 3.
        while (cells.size() <= column) {
            cells.add(new TableData.CellData("", cells.size(), ""));
        }
        cells.get(column).setValue(value);
    }

    /** Empties every figure; the rows stay, so the table keeps its shape while the range reloads. */
    public void resetData() {
        // Title cells are not touched, so organization names and ids survive the reset.
        for (TableData.RowData row : rows()) {
            for (TableData.CellData cell : row.getValues()) {
                cell.setValue("");
            }
        }
    }

    /** Drops the shared state: the next getInstance starts an empty table. */
    public void release() {
        synchronized (ContrastDataManager.class) {
            // An older instance released after a newer one was created leaves the newer one in
            // place.
            if (instance == this) {
                instance = null;
            }
        }
    }

    private Iterable<TableData.RowData> rows() {
        // A fresh flat list each call, group by group in list order.
        java.util.List<TableData.RowData> rows = new java.util.ArrayList<>();
        for (TableData.GroupData group : tableData.getContentList()) {
            rows.addAll(group.getRows());
        }
        return rows;
    }

    private static void renumber(List<TableData.CellData> cells) {
        for (int i = 0; i < cells.size(); i++) {
            cells.get(i).setPosition(i);
        }
    }
}
