/*
 * Adds to the organization summary view a call that shows statistics list items, with a total
 * count passed separately from the list itself.
 */
package com.elsazo.luckyomp.modules.checkin.checkin.modules.statistics.contact;

import com.elsazo.luckyomp.base.adapter.base.IItem;

import com.elsazo.mxbase.mvp.BaseView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface CheckInStatsView extends CheckInStatsOrgView, BaseView {

    void showStatsItems(@NotNull List<? extends IItem> data, int totalCount);
}
