/*
 * Presenter contract, since it extends BasePresenter, with one request for the shop list. The
 * request takes a keyword, a region code and a level, and any of the three may be null.
 */
package com.elsazo.luckyomp.modules.shop.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.Nullable;

public interface ShopListView extends BasePresenter {
    void getShopList(@Nullable String keyWord, @Nullable String regionCode, @Nullable String level);

    final class DefaultImpls {
        /**
         * Bit 1 of i replaces keyWord with an empty string, bit 2 replaces regionCode and bit 4
         * replaces level. For example, i = 5 calls getShopList("", str2, ""). A non-null obj
         * throws before getShopList is reached.
         */
        public static /* synthetic */ void getShopList$default(ShopListView shopListView, String str, String str2, String str3, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getShopList");
            }
            shopListView.getShopList((i & 1) != 0 ? "" : str, (i & 2) != 0 ? "" : str2, (i & 4) != 0 ? "" : str3);
        }

    }

}
