/*
 * A toggle entry with a title, a preference key and an on/off state, under data item type 2, which
 * SwitchDelegate handles.
 */
package com.elsazo.luckyomp.modules.test.panel.model;

import com.elsazo.mxbase.utils.PreferenceHelper;

public class SwitchItem extends BaseTestItem {

    private String title;
    private String key;

    private boolean isOpen;

    public SwitchItem(String title, String key) {
        this.title = title;
        this.key = key;
        // Starts from the value stored under the key, or off if none is stored. Building new items
        // after a toggle therefore picks up the state SwitchDelegate saved.
        isOpen = PreferenceHelper.getInstance().getBoolean(key, false);
    }

    /**
     * Takes the given state as is and never reads preferences.
     */
    public SwitchItem(String title, String key, boolean isOpen) {
        this.title = title;
        this.key = key;
        this.isOpen = isOpen;
    }

    @Override
    public int getDataItemType() {
        return 2;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
