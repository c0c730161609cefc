/*
 * View contract for member statistics: the month's member list comes back together with the store
 * and date it was queried for, and errors arrive as a nullable message.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics.contact;

import com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics.model.PunchOrgMonthMember;
import com.elsazo.mxbase.mvp.BaseView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PunchMemberStatView extends BaseView {

    void showOrgMonthMembers(@NotNull String store, @NotNull String date, @NotNull List<PunchOrgMonthMember> data);

    void showMemberError(@Nullable String message);


}
