package com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.contact;

import com.elsazo.mxbase.mvp.BaseView;

import org.jetbrains.annotations.NotNull;

/**
 * 打卡删除View
 */
public interface PunchDeleteView extends BaseView {

    /**
     * show删除结束打卡
     */
    void showPunchDeleteResult(@NotNull String msg);


}
