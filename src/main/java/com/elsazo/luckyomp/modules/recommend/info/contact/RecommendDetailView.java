/*
 * Loading-capable view contract that receives a single non-null recommendation detail object to
 * show.
 */
package com.elsazo.luckyomp.modules.recommend.info.contact;

import com.elsazo.luckyomp.base.inter.LoadingView;
import com.elsazo.luckyomp.modules.recommend.model.RecommendDetailData;

import org.jetbrains.annotations.NotNull;

public interface RecommendDetailView extends LoadingView {
    void showDetail(@NotNull RecommendDetailData detail);
}
