/*
 * Presenter contract with one entry point, which requests punch statistics using a non-null
 * PunchStatisticsRequest.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics.contact;

import com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics.model.PunchStatisticsRequest;
import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.NotNull;

public interface PunchStatisticsPresenter extends BasePresenter {

    void requestStatistics(@NotNull PunchStatisticsRequest request);

}
