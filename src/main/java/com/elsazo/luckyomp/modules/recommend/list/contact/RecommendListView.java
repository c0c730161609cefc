/*
 * Presenter contract taking a nullable location, either to update it or to refresh data with a
 * reconnect flag; the nested helper fills in that flag's default.
 */
package com.elsazo.luckyomp.modules.recommend.list.contact;

import com.elsazo.luckyomp.modules.location.location.Location;
import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.Nullable;

public interface RecommendListView extends BasePresenter {

    void updateLocation(@Nullable Location location);

    void refreshData(@Nullable Location location, boolean isNetworkReconnect);

    /**
     * Applies the default value of isNetworkReconnect when bit 2 of the mask is set.
     */
    final class DefaultImpls {
        /**
         * Throws UnsupportedOperationException for any non-null superCall before looking at the
         * mask.
         */
        public static void refreshData(RecommendListView target, Location location, boolean isNetworkReconnect, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: refreshData");
            }
            // For example, mask 2 or 3 forces false even when true was passed, while mask 0 or 1
            // keeps the caller's value.
            if ((mask & 2) != 0) {
                isNetworkReconnect = false;
            }
            target.refreshData(location, isNetworkReconnect);
        }
    }
}
