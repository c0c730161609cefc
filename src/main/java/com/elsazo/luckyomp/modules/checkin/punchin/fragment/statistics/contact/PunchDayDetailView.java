/*
 * View contract that renders a list of PunchDayDetailData and toggles loading, with a static
 * helper that supplies the default loading flag.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics.contact;

import com.elsazo.luckyomp.modules.checkin.punchin.model.PunchDayDetailData;
import com.elsazo.mxbase.mvp.BaseView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PunchDayDetailView extends BaseView {


    void showDayDetails(@NotNull List<PunchDayDetailData> data);

    /**
     * 显示loading
     */
    void showLoading(boolean showLoadingView);


    final class DefaultImpls {
        // Applies the default argument (true) for showLoadingView when bit 0 of the mask is set
        public static void showLoading(PunchDayDetailView punchDayDetailView, boolean z, int i, Object obj) {
            // Any non-null last argument throws. Otherwise mask 1 forces showLoading(true)
            // whatever z is, and mask 0 passes z through, so z false stays false.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showLoading");
            } else {
                punchDayDetailView.showLoading((i & 1) != 0 ? true : z);
            }
        }
    }
}
