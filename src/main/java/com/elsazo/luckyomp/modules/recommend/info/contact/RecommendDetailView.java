package com.elsazo.luckyomp.modules.recommend.info.contact;

import com.elsazo.luckyomp.base.inter.BaseInterface;
import com.elsazo.luckyomp.modules.recommend.model.RecommendDetailData;

import org.jetbrains.annotations.NotNull;

public interface RecommendDetailView extends BaseInterface {
    /**
     * detail must not be null.
     */
    void showDetail(@NotNull RecommendDetailData detail);
}
