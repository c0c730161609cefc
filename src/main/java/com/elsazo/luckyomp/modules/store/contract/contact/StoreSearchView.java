/*
 * View contract that combines BaseView with StoreMapView: it receives a MapPresenter and a
 * nullable list of StoreInfoData from a store search.
 */
package com.elsazo.luckyomp.modules.store.contract.contact;

import com.elsazo.luckyomp.modules.store.contact.StoreMapView;
import com.elsazo.luckyomp.modules.store.model.StoreInfoData;
import com.elsazo.mxbase.mvp.BaseView;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface StoreSearchView extends BaseView, StoreMapView {

    void updateSearchStoreList(@Nullable List<StoreInfoData> stores);

    final class DefaultImpls {
        /**
         * When bit 1 of i is set, null replaces the list, so i = 1 calls
         * updateSearchStoreList(null). A non-null obj throws before updateSearchStoreList is
         * called.
         */
        public static /* synthetic */ void updateSearchStoreList$default(StoreSearchView storeSearchView, List list, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateSearchStoreList");
            }
            storeSearchView.updateSearchStoreList((i & 1) != 0 ? null : list);
        }

    }

}
