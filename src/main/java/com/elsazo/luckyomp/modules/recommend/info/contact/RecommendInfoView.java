package com.elsazo.luckyomp.modules.recommend.info.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.Nullable;

/**
 * View contract for the recommend info screen; the title may be null.
 */
public interface RecommendInfoView extends BasePresenter {
    void showTitle(@Nullable String title);
}
