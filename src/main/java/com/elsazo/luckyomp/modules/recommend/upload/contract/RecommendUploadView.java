/*
 * Despite its name this interface extends BasePresenter: it lists the actions a screen can
 * request, namely loading contractors for a location, saving or deleting a recommendation, and
 * uploading a photo from a URI string under a caller-chosen upload id.
 */
package com.elsazo.luckyomp.modules.recommend.upload.contract;

import com.elsazo.luckyomp.modules.location.location.Location;
import com.elsazo.luckyomp.modules.recommend.model.RecommendDetailData;
import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.NotNull;

public interface RecommendUploadView extends BasePresenter {

    void loadContractors(@NotNull Location location);

    void saveRecommend(@NotNull RecommendDetailData recommendDetailData);

    void deleteRecommend(@NotNull String shopLocationAuditId);

    void uploadPhoto(@NotNull String uploadId, @NotNull String uri);
}
