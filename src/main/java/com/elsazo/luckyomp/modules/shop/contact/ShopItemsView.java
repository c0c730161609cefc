/*
 * View contract with two callbacks. Each callback receives a non-null list of IItem models: one
 * shows the items and the other appends them.
 */
package com.elsazo.luckyomp.modules.shop.contact;

import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.mxbase.mvp.BaseView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ShopItemsView extends BaseView {
    void showShopItems(@NotNull List<IItem> models);

    void appendShopItems(@NotNull List<IItem> models);
}
