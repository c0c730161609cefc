/*
 * Declares the home screen presenter contract on top of the base presenter and the contact-action
 * and tab-detail listeners. It covers staff-work search by optional range and page, naming and
 * uploading a work plan, loading invites, user info and home data, and refreshing one card.
 */
package com.elsazo.luckyomp.modules.main.fragment.home.contact;

import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.luckyomp.modules.main.contact.ContactActionListener;
import com.elsazo.luckyomp.modules.main.contact.TabDetailSelectListener;
import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface HomePresenterApi extends BasePresenter, ContactActionListener, TabDetailSelectListener {

    /**
     * Every range, date-type and code argument may be null; page and pageSize are plain ints with
     * no bounds checked here.
     */
    void searchStaffWork(@Nullable Long startTime, @Nullable Long endTime, @Nullable String startDate, @Nullable String endDate, @Nullable String dateType, @Nullable String code, int page, int pageSize);

    @NotNull
    String buildWorkPlanName();

    void uploadWorkPlan();

    void loadInviteMessage();

    void refreshCard(int position, @Nullable IItem item, @Nullable Long startTime, @Nullable Long endTime, @Nullable String startDate, @Nullable String endDate, @Nullable String dateType);

    void refreshUserInfo();

    void loadHomeData(boolean force);

    public static final class DefaultImpls {

        // Bridge for refreshData with its default argument (force = false)
        public static void refreshData$default(HomePresenterApi homePresenterApi, boolean force, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: refreshData");
            }
            // Bit 0 of mask marks force as omitted: mask 1 with force true still calls
            // loadHomeData(false), and mask 0 passes force through unchanged.
            if ((mask & 1) != 0) {
                force = false;
            }
            homePresenterApi.loadHomeData(force);
        }
    }
}
