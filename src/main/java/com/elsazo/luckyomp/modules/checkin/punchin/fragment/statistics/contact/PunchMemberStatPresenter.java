/*
 * Presenter contract that queries member statistics for a store and a date, both given as non-null
 * strings.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.NotNull;

public interface PunchMemberStatPresenter extends BasePresenter {

    void queryMemberStatistics(@NotNull String store, @NotNull String date);


}
