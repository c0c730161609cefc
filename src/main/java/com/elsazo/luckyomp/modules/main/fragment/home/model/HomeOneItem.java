/*
 * Wraps a CardDataItem as a home list entry in group type 1 with item type 2, a value no other
 * item in this package returns.
 */
package com.elsazo.luckyomp.modules.main.fragment.home.model;

import com.elsazo.luckyomp.modules.common.model.CardDataItem;
import com.elsazo.luckyomp.modules.main.common.MainBaseItem;

public class HomeOneItem extends MainBaseItem {

    public HomeOneItem(CardDataItem cardDataItem) {
        super(cardDataItem);
    }

    @Override
    public int getDataGroupType() {
        return 1;
    }

    @Override
    public int getDataItemType() {
        return 2;
    }
}
