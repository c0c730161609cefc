/*
 * A list item with a tip and a content string, under data item type 3, which differs from the
 * divider, entrance and switch types.
 */
package com.elsazo.luckyomp.modules.test.panel.model;

public class ShowMessageItem extends BaseTestItem {

    private String tip;
    private String content;

    public ShowMessageItem(String tip, String content) {
        this.tip = tip;
        this.content = content;
    }

    @Override
    public int getDataItemType() {
        return 3;
    }

    public String getContent() {
        return content;
    }

    public String getTip() {
        return tip;
    }
}
