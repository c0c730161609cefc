/*
 * Presenter contract for punch shifts: saving takes a full PunchShiftRequest, while deleting needs
 * only the non-null group id string.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.contact;

import com.elsazo.luckyomp.modules.checkin.punchin.model.PunchShiftRequest;
import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.NotNull;

public interface PunchShiftPresenter extends BasePresenter {


    /**
     * 保存打卡班次
     */
    void savePunchShift(@NotNull PunchShiftRequest request);

    /**
     * 删除打卡班次
     */
    void deletePunchShift(@NotNull String groupId);

}
