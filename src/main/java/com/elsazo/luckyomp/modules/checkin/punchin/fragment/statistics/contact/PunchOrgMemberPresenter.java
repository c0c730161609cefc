/*
 * Presenter contract for one organization's members in a month. It loads the month, optionally
 * narrowed by a nullable member id, reacts to a selected member, and loads one date's detail;
 * every call is keyed by non-null orgId and month strings.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics.contact;

import com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics.model.PunchOrgMonthMember;
import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PunchOrgMemberPresenter extends BasePresenter {

    /**
     * 请求一个月的考勤天数
     */
    void loadMemberMonth(@NotNull String orgId, @NotNull String month, @Nullable String memberId);

    /**
     * 员工信息已选择
     */
    void onMemberSelected(@NotNull String orgId, @NotNull String month, @NotNull PunchOrgMonthMember member);

    /**
     * 一个员工当月数据
     */
    void loadMemberDetail(@NotNull String orgId, @NotNull String month, @NotNull String date);

}
