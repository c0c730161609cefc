/*
 * Loads checked and unchecked statistics through separate calls, each taking an OrgCheckInRequest
 * that carries the organization, the time window and the sign status.
 */
package com.elsazo.luckyomp.modules.checkin.checkin.modules.statistics.contact;

import com.elsazo.luckyomp.modules.checkin.checkin.modules.statistics.model.OrgCheckInRequest;

import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.NotNull;

public interface CheckInStatsPresenter extends BasePresenter {
    void loadCheckedStats(@NotNull OrgCheckInRequest orgCheckInRequest);

    void loadUncheckedStats(@NotNull OrgCheckInRequest orgCheckInRequest);
}
