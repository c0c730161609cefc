/*
 * A view that can display an organization's check-in summary, given as a map from strings to
 * strings.
 */
package com.elsazo.luckyomp.modules.checkin.checkin.modules.statistics.contact;

import com.elsazo.mxbase.mvp.BaseView;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface CheckInStatsOrgView extends BaseView {
    void showOrgSummary(@NotNull Map<String, String> map);
}
