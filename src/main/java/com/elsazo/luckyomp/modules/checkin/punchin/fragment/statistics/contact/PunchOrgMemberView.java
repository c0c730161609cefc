/*
 * View contract matching the organization member presenter. It shows a month's PunchDaysData and
 * the selected member, which may be null, each tagged with its orgId and month. A single date's
 * PunchDayDetailData arrives with its date string, and messages arrive as nullable strings.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics.contact;

import com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics.model.PunchDaysData;
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics.model.PunchOrgMonthMember;
import com.elsazo.luckyomp.modules.checkin.punchin.model.PunchDayDetailData;
import com.elsazo.mxbase.mvp.BaseView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PunchOrgMemberView extends BaseView {

    void showMemberMonth(@NotNull String orgId, @NotNull String month, @NotNull PunchDaysData data);
    /**
     * 显示选择的成员
     */
    void showMemberDetail(@NotNull String orgId, @NotNull String month,@Nullable PunchOrgMonthMember member);

    /**
     * 显示申请某一天的详情
     */
    void showDayDetail(@NotNull String date, @NotNull PunchDayDetailData data);

    void showMemberMessage(@Nullable String message);

}
