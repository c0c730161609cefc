/*
 * View contract for the punch settings screen: one callback renders a PunchSettingResponse, and a
 * second, argument-free one handles the empty state.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.contact;

import com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.model.PunchSettingResponse;
import com.elsazo.mxbase.mvp.BaseView;

import org.jetbrains.annotations.NotNull;

/**
 * 打卡设置View
 */
public interface PunchSettingView extends BaseView {

    /**
     * 显示打卡设置
     */
    void showPunchSetting(@NotNull PunchSettingResponse response);


    void showSettingEmpty();

}
