/*
 * Row with no data that AboutActivity adds only while logged in and answers with a logout dialog;
 * it reports group 3 and item type 5, and its refresh state comes from ItemRefreshHelper.
 */
package com.elsazo.luckyomp.modules.main.fragment.mine.model;

import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.luckyomp.base.adapter.base.ItemRefreshHelper;

import java.io.Serializable;

/**
 * 退出登录
 */
public class LogoutItem implements IItem, Serializable {

    /**
     * A fixed serial ID keeps serialized forms compatible across builds.
     */
    private static final long serialVersionUID = -811791054776775298L;

    @Override
    public boolean isRefreshed() {
        return ItemRefreshHelper.isRefreshed(this);
    }

    @Override
    public int getDataGroupType() {
        return 3;
    }

    @Override
    public int getDataItemType() {
        return 5;
    }
}
