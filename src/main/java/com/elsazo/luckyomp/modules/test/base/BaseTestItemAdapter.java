/*
 * Base list delegate for test items that claims only items whose data group type is -1; subclasses
 * supply the rest of the delegate.
 */
package com.elsazo.luckyomp.modules.test.base;

import com.elsazo.luckyomp.base.adapter.base.BaseItemDelegate;
import com.elsazo.luckyomp.base.adapter.base.IItem;

public abstract class BaseTestItemAdapter extends BaseItemDelegate {

    @Override
    public boolean isForGroupType(IItem iItem, int position) {
        return iItem.getDataGroupType() == -1;
    }
}
