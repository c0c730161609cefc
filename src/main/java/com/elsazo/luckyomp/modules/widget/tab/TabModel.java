/*
 * Describes one tab with four values fixed in the constructor. TabView matches taps, selection and
 * badges on tabId alone, so two tabs sharing an id are selected and badged together. iconRes must
 * be a drawable resource id.
 */
package com.elsazo.luckyomp.modules.widget.tab;

import androidx.annotation.DrawableRes;

/**
 * One tab of a TabView: its tag, the id that pagers map to a page, its title and icon.
 */
public class TabModel {
    private final String tabTag;
    private final int tabId;
    private final String title;
    @DrawableRes
    private final int iconRes;

    public TabModel(String tabTag, int tabId, String title, @DrawableRes int iconRes) {
        this.tabTag = tabTag;
        this.tabId = tabId;
        this.title = title;
        this.iconRes = iconRes;
    }

    public String getTabTag() {
        return tabTag;
    }

    public int getTabId() {
        return tabId;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }
}
