/*
 * Callback contract for store-information events. Implementers must handle refreshes and location
 * changes, while the update and load callbacks default to doing nothing. Store data may arrive as
 * null, but the location never does.
 */
package com.elsazo.luckyomp.modules.store.listener;

import com.elsazo.luckyomp.modules.location.location.Location;
import com.elsazo.luckyomp.modules.store.model.StoreInfoData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface StoreInfoListener {
    void onStoreInfoRefreshed(@Nullable StoreInfoData storeInfo);
    default void onStoreInfoUpdated(@Nullable StoreInfoData storeInfo) {}
    void onLocationChanged(@NotNull Location location);
    default void onStoreInfoLoaded(@Nullable StoreInfoData storeInfo) {}

    /**
     * Static no-op counterpart of the default load callback, taking the listener as an explicit
     * argument.
     */
    final class DefaultImpls {
        public DefaultImpls() {
        }

        public static void onStoreInfoLoaded(@NotNull StoreInfoListener $this, @Nullable StoreInfoData storeInfo) {
        }
    }
}
