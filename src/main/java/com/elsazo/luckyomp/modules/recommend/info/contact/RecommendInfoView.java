package com.elsazo.luckyomp.modules.recommend.info.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.Nullable;

/**
 * Presenter contract for the recommend info screen; the audit id may be null.
 */
public interface RecommendInfoView extends BasePresenter {
    void loadRecommendDetail(@Nullable String shopLocationAuditId);
}
