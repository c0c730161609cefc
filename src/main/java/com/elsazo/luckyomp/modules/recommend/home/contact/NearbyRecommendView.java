/*
 * View contract for nearby recommendations, combining store map callbacks with a count display and
 * a list display whose list argument may be omitted.
 */
package com.elsazo.luckyomp.modules.recommend.home.contact;

import com.elsazo.luckyomp.modules.recommend.model.RecommendDetailData;
import com.elsazo.luckyomp.modules.store.contact.StoreMapView;
import com.elsazo.mxbase.mvp.BaseView;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface NearbyRecommendView extends StoreMapView, BaseView {
    void showRecommendCount(int count);
    void displayNearbyRecommendations(
            @Nullable List<RecommendDetailData> recommendations
    );

    // Applies the default argument values of displayNearbyRecommendations
    final class DefaultImpls {
        public static void displayNearbyRecommendations$default(NearbyRecommendView view, List recommendations, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: displayNearbyRecommendations");
            }
            // Mask bit 1 marks the list as omitted, so mask 1 forwards null; a non-null handler
            // throws before any call is made.
            view.displayNearbyRecommendations((mask & 1) != 0 ? null : recommendations);
        }
    }
}
