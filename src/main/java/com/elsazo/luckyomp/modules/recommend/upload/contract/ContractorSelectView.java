/*
 * Contract the screen implements so its presenter can push results back: a possibly null
 * contractor list, a recommendation's details, the result of a photo upload keyed by its upload
 * id, and notice that a record was deleted.
 */
package com.elsazo.luckyomp.modules.recommend.upload.contract;

import com.elsazo.luckyomp.modules.recommend.dialog.ContractorData;
import com.elsazo.luckyomp.modules.recommend.model.RecommendDetailData;
import com.elsazo.mxbase.mvp.BaseView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ContractorSelectView extends BaseView {
    void showContractors(@Nullable List<ContractorData> data);
    void showRecommendDetail(@NotNull RecommendDetailData detailData);

    /**
     * url is nullable, so implementations must handle an upload that finished without an address.
     */
    void onUploadImageComplete(@NotNull String uploadId, @Nullable String url);

    void onRecordDeleted();
}
