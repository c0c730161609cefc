/*
 * Presenter contract for store scheduling: a store's schedule is loaded by a date string, and a
 * PunchStoreSchedulingData request can be saved, or published through a separate call.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.contact;

import com.elsazo.luckyomp.modules.checkin.punchin.model.PunchStoreSchedulingData;
import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.NotNull;

public interface PunchSchedulingPresenter extends BasePresenter {

    /**
     * 保存门店排班
     */
    void saveStoreScheduling(@NotNull PunchStoreSchedulingData request);

    /**
     * 发布排班
     */
    void publishStoreScheduling(@NotNull PunchStoreSchedulingData request);

    /**
     * 加载门店排班
     */
    void loadStoreScheduling(@NotNull String date);


}
