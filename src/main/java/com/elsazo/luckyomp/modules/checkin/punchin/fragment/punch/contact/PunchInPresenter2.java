package com.elsazo.luckyomp.modules.checkin.punchin.fragment.punch.contact;

import com.elsazo.luckyomp.modules.checkin.punchin.fragment.punch.model.PunchInRequest;
import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PunchInPresenter2 extends BasePresenter {

    void punchIn(@NotNull PunchInRequest request);

    /**
     * Takes the same request type as punchIn; that request also carries an optional faceImage.
     */
    void punchInWithFace(@NotNull PunchInRequest request);

    void showMessage(@NotNull String message);

    void hideLoading();

    /**
     * type may be null, so implementations must handle a result with no type.
     */
    void showPunchResult(@Nullable String type);
}
