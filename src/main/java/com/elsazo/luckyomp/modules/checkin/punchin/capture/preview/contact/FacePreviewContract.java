package com.elsazo.luckyomp.modules.checkin.punchin.capture.preview.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.Nullable;

public interface FacePreviewContract extends BasePresenter {

    /**
     * filePath may be null, so implementations must cope with having no image to upload.
     */
    void uploadFaceImage(@Nullable String filePath);

}
