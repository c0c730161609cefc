/*
 * The table and its lists are created once and only changed in place. The getters hand out the
 * live lists, so callers fill the title row's cells and the groups directly and see each other's
 * changes. The nested classes hold only strings and a column index, with no formatting or lookup
 * of their own.
 */
package com.elsazo.luckyomp.modules.contrast.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A comparison table: the title row (the date range as its name, one cell per organization
 * column) and the groups of figure rows below it. A cell's position is its column.
 */
public class TableData {
    /**
     * This field is final and never null, so callers can add cells to it without checks.
     */
    private final RowData titleRow = new RowData();
    /**
     * The groups are kept in the order they were added, which is why ContrastPresenterImpl asks
     * for its groups up front.
     */
    private final List<GroupData> contentList = new ArrayList<>();

    public RowData getTitleRow() {
        return titleRow;
    }

    public List<GroupData> getContentList() {
        return contentList;
    }

    /**
     * One row: its name (first column), its type ("title", "group" or none for a figure row), the
     * group it belongs to, and one cell per column.
     */
    public static class RowData {
        private String name;
        private String type;
        private String groupName;
        /**
         * getValues returns this list live, and callers add cells to it directly.
         */
        private final List<CellData> values = new ArrayList<>();

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public List<CellData> getValues() {
            return values;
        }
    }

    /** A named group of figure rows (one server answer: management or business data). */
    public static class GroupData {
        private final String name;
        /**
         * getRows returns this list live, so rows are added in place.
         */
        private final List<RowData> rows = new ArrayList<>();

        public GroupData(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public List<RowData> getRows() {
            return rows;
        }
    }

    /** A cell: the id of what it shows (an organization's id in the title row), its column, its text. */
    public static class CellData {
        private String id;
        /**
         * ContrastPresenterImpl reads the title row by list index and compares it with a column,
         * so title cells are expected in column order with none missing.
         */
        private int position;
        /**
         * The value is the text as received; figures are kept as strings, not parsed as numbers.
         */
        private String value;

        public CellData(String id, int position, String value) {
            this.id = id;
            this.position = position;
            this.value = value;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
