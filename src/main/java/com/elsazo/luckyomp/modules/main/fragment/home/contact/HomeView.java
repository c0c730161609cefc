/*
 * Declares the callbacks the home screen view handles: the work plan dialog, the calendar, the
 * loading state, full and single-card updates, invite results, tab-detail clicks and paged search
 * results. updateCardItem takes a card position as refreshCard does, and onSearchResult carries a
 * page as searchStaffWork does.
 */
package com.elsazo.luckyomp.modules.main.fragment.home.contact;

import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.luckyomp.modules.common.model.CardDataItem;
import com.elsazo.luckyomp.modules.main.common.MainBaseItem;
import com.elsazo.luckyomp.modules.main.fragment.home.model.net.EmployeeInviteMessage;
import com.elsazo.mxbase.mvp.BaseView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface HomeView extends BaseView {
    void showTodayWorkPlanDialog();

    void showCalendar(boolean show);

    void updateCardItem(@Nullable CardDataItem cardDataItem, int position);

    void refreshAll();

    void onEmployeeInviteLoaded(@Nullable EmployeeInviteMessage employeeInviteMessage);

    void setData(@NotNull List<? extends MainBaseItem> list);

    void showLoading(boolean show);

    void onTabDetailClicked(@NotNull CardDataItem.TabDetailItem tabDetailItem);

    void refresh2();

    void onSearchResult(@NotNull List<? extends IItem> list, int total, int page);

    public static final class DefaultImpls {

        // Bridge for showCalendar with its default argument (show = false)
        public static void showCalendar$default(HomeView homeView, boolean show, int mask, Object obj) {
            // Any non-null obj throws, so only null is accepted as the last argument.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showCalendar");
            }
            // Bit 0 of mask means show was omitted: mask 1 hides the calendar even when show is
            // true, and mask 0 keeps the given value.
            if ((mask & 1) != 0) {
                show = false;
            }
            homeView.showCalendar(show);
        }

        // Bridge for showLoading with its default argument (show = false)
        public static void showLoading$default(HomeView homeView, boolean show, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showLoading");
            }
            // Follows the same rule as the showCalendar bridge: mask 1 always leads to
            // showLoading(false).
            if ((mask & 1) != 0) {
                show = false;
            }
            homeView.showLoading(show);
        }
    }
}
