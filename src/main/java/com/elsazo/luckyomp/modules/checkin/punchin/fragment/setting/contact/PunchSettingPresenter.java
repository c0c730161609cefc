/*
 * Presenter contract that fetches punch settings for a nullable date, with a static helper that
 * fills in the default date before delegating.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.Nullable;

public interface PunchSettingPresenter extends BasePresenter {

    /**
     * 获取打卡设置
     */
    void getPunchSetting(@Nullable String date);

    final class DefaultImpls {

        // Applies the default argument ("") for date when bit 0 of the mask is set
        public static void getPunchSetting(PunchSettingPresenter punchSettingPresenter, String date, int i, Object obj) {
            // A non-null last argument always throws; only a null one reaches the presenter. For
            // example, mask 1 calls getPunchSetting(""), while mask 0 passes date unchanged, even
            // when it is null.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPunchSetting");
            } else {
                punchSettingPresenter.getPunchSetting((i & 1) != 0 ? "" : date);
            }
        }
    }
}
