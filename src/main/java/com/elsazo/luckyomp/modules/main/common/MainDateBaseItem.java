/*
 * Adds an optional date range, a maximum time and two display flags to a card item, and formats
 * the range as text. Changing the start or end time clears the refreshed flag inherited from the
 * base item, so the item counts as needing new data. The other setters leave that flag alone.
 */
package com.elsazo.luckyomp.modules.main.common;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.luckyomp.base.kt.StringExtKt;
import com.elsazo.luckyomp.modules.common.model.CardDataItem;
import com.elsazo.luckyomp.network.ServerTimeSync;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public abstract class MainDateBaseItem extends MainBaseItem {
    public static final int $stable = 8;

    @Nullable
    private Long maxTime;
    @Nullable
    private Long startTime;
    @Nullable
    private Long endTime;
    private boolean useCardTime;

    private boolean showLoading;

    public MainDateBaseItem(@Nullable CardDataItem cardItem) {
        super(cardItem);
    }

    @Nullable
    public final Long getEndTime() {
        return endTime;
    }

    @Nullable
    public final Long getMaxTime() {
        return maxTime;
    }

    public final boolean getShowLoading() {
        return showLoading;
    }

    @Nullable
    public final Long getStartTime() {
        return startTime;
    }

    @NotNull
    public final String getTimeContent() {
        // A missing or non-positive start falls back to the synchronized server time, so the text
        // always begins with a date.
        long startTime0 = startTime != null ? startTime > 0 ? startTime : ServerTimeSync.getServerTime() : ServerTimeSync.getServerTime();
            String startTimeStr = StringExtKt.formatTimestamp(String.valueOf(startTime0), "yyyy.MM.dd");
            // The end date is appended only when it is positive. For example, an end of 0 or null
            // yields just the formatted start date, with no dash.
            Long endTime1 = endTime != null ? endTime > 0 ? endTime : null : null;
            if (endTime1 != null) {
                String endTimeStr = StringExtKt.formatTimestamp(String.valueOf(endTime1), "yyyy.MM.dd");
                startTimeStr += "-" + endTimeStr;
            }
            return startTimeStr;
    }

    public final boolean getUseCardTime() {
        return useCardTime;
    }

    public final void setEndTime(@Nullable Long endTime) {
        // The refreshed flag is cleared before the new value is stored, so any new range marks the
        // item stale.
        setRefreshed(false);
        this.endTime = endTime;
    }

    public final void setMaxTime(@Nullable Long maxTime) {
        this.maxTime = maxTime;
    }

    public final void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public final void setStartTime(@Nullable Long startTime) {
        // Same rule as the end time: a new start marks the item as not refreshed.
        setRefreshed(false);
        this.startTime = startTime;
    }

    public final void setUseCardTime(boolean useCardTime) {
        this.useCardTime = useCardTime;
    }
}
