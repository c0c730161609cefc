package com.elsazo.luckyomp.modules.checkin.punchin.fragment.punch.contact;

import com.elsazo.luckyomp.modules.checkin.punchin.fragment.punch.model.PunchInRequest;
import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PunchInPresenter2 extends BasePresenter {

    void loadWaterMark(@NotNull PunchInRequest request);

    /**
     * Takes the same request type as loadWaterMark; that request also carries an optional faceImage.
     */
    void submitPunchIn(@NotNull PunchInRequest request);

    void loadShifts(@NotNull String organizationId);

    void loadShops();

    /**
     * organizationId may be null, so implementations must handle a call with no organization.
     */
    void loadPunchInfo(@Nullable String organizationId);
}
