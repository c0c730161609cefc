/*
 * A MainBaseItem over a CardDataItem that reports 0 for both its data group type and data item
 * type.
 */
package com.elsazo.luckyomp.modules.main.common;

import com.elsazo.luckyomp.modules.common.model.CardDataItem;

public class MainBaseItemImp extends MainBaseItem {
    public MainBaseItemImp(CardDataItem cardItem) {
        super(cardItem);
    }

    @Override
    public int getDataGroupType() {
        return 0;
    }

    @Override
    public int getDataItemType() {
        return 0;
    }
}
