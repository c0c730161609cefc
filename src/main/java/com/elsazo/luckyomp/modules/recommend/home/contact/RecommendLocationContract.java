package com.elsazo.luckyomp.modules.recommend.home.contact;

import com.elsazo.luckyomp.modules.recommend.list.model.net.RecommendListRequest;
import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RecommendLocationContract extends BasePresenter {
    void fetchRecommendLocations(@NotNull RecommendListRequest request, boolean byCity);

    void loadRecommendCount(
            @Nullable String cityCode,
            @Nullable String adCode
    );

    // Applies the default argument values of fetchRecommendLocations
    final class DefaultImpls {
        /**
         * Fills in Kotlin default arguments. Bit 2 of mask means byCity was omitted and
         * becomes false; request is always forwarded. A non-null handler always throws.
         */
        public static void fetchRecommendLocations$default(RecommendLocationContract contract, RecommendListRequest request, boolean byCity, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchRecommendLocations");
            }
            contract.fetchRecommendLocations(request, (mask & 2) != 0 ? false : byCity);
        }
    }
}
