package com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.contact;

import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.luckyomp.modules.checkin.punchin.model.PunchShiftData;
import com.elsazo.mxbase.mvp.BaseView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 打卡设置班次View
 */
public interface PunchShiftView extends BaseView {

    /**
     * show空班次
     */
    void showEmptyShifts();

    /**
     * show班次列表
     */
    void showShiftList(@NotNull List<PunchShiftData> data);

    /**
     * show项目列表
     */
    void showPunchItems(@NotNull List<? extends IItem> items);





}
