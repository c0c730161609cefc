/*
 * Base for the debug panel's list items. It sends the refresh check to ItemRefreshHelper and puts
 * every item in group type -1.
 */
package com.elsazo.luckyomp.modules.test.panel.model;

import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.luckyomp.base.adapter.base.ItemRefreshHelper;

public abstract class BaseTestItem implements IItem {

    @Override
    public boolean isRefreshed() {
        return ItemRefreshHelper.isRefreshed(this);
    }

    @Override
    public int getDataGroupType() {
        return -1;
    }
}
