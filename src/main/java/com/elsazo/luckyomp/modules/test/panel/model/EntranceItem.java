/*
 * A list entry with a title and an entrance type. Its data item type is 1, which EntranceDelegate
 * handles, and TestPanelActivity branches on the entrance type when it is clicked.
 */
package com.elsazo.luckyomp.modules.test.panel.model;

public class EntranceItem extends BaseTestItem {

    private String title;
    private int entranceType;

    public EntranceItem(String title, int entranceType) {
        this.title = title;
        this.entranceType = entranceType;
    }

    @Override
    public int getDataItemType() {
        return 1;
    }

    public int getEntranceType() {
        return entranceType;
    }

    public String getTitle() {
        return title;
    }

    public void setEntranceType(int entranceType) {
        this.entranceType = entranceType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
