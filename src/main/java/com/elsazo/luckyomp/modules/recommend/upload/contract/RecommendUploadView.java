package com.elsazo.luckyomp.modules.recommend.upload.contract;

import com.elsazo.luckyomp.modules.location.location.Location;
import com.elsazo.luckyomp.modules.recommend.model.RecommendDetailData;
import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.NotNull;

public interface RecommendUploadView extends BasePresenter {

    void showLocation(@NotNull Location location);

    void showDetail(@NotNull RecommendDetailData recommendDetailData);

    void showErrorMessage(@NotNull String msg);

    void showUploadResult(@NotNull String code, @NotNull String msg);
}
