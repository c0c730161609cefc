/*
 * View contract that receives a nullable list of StoreInfoData for nearby stores. The nested
 * helper lets callers omit that list and pass null instead.
 */
package com.elsazo.luckyomp.modules.store.contact;

import com.elsazo.luckyomp.modules.store.model.StoreInfoData;
import com.elsazo.mxbase.mvp.BaseView;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface StoreNearListView extends BaseView {
    
    void updateNearStoreList(@Nullable List<StoreInfoData> stores);

    final class DefaultImpls {
        /**
         * When bit 1 of i is set, the list argument is ignored and null is passed. A non-null obj
         * throws before updateNearStoreList is called.
         */
        public static /* synthetic */ void updateNearStoreList$default(StoreNearListView storeListView, List list, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateNearStoreList");
            }
            storeListView.updateNearStoreList((i & 1) != 0 ? null : list);
        }

    }

}
