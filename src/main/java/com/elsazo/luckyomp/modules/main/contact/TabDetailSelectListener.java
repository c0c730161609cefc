/*
 * Callback reporting that a card's tab detail item became selected, passing that non-null item.
 */
package com.elsazo.luckyomp.modules.main.contact;

import com.elsazo.luckyomp.modules.common.model.CardDataItem;

import org.jetbrains.annotations.NotNull;

public interface TabDetailSelectListener {
    void onTabDetailSelected(@NotNull CardDataItem.TabDetailItem tabDetailItem);
}
