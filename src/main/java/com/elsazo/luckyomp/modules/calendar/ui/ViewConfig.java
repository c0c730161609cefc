/*
 * Immutable value holding four layout resource ids: day cell, month header, month footer and month
 * background. Instances never change, so copy and copy$default return new objects with the chosen
 * ids replaced. equals, hashCode and toString all read the same four fields, so adding a field
 * means updating all three.
 */
package com.elsazo.luckyomp.modules.calendar.ui;

import androidx.annotation.LayoutRes;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ViewConfig {
    public final int dayViewRes;
    public final int monthHeaderRes;
    public final int monthFooterRes;
    public final int monthBackgroundRes;

    public ViewConfig(@LayoutRes int dayViewRes, @LayoutRes int monthHeaderRes, @LayoutRes int monthFooterRes, @LayoutRes int monthBackgroundRes) {
        this.dayViewRes = dayViewRes;
        this.monthHeaderRes = monthHeaderRes;
        this.monthFooterRes = monthFooterRes;
        this.monthBackgroundRes = monthBackgroundRes;
    }

    // Copies config; each value whose bit is set in mask is taken from config instead of the argument.
    public static ViewConfig copy$default(ViewConfig config, int dayViewRes, int monthHeaderRes, int monthFooterRes, int monthBackgroundRes, int mask, Object unused) {
        // Example: mask 5 sets bits 1 and 4, so dayViewRes and monthFooterRes come from config
        // while monthHeaderRes and monthBackgroundRes come from the arguments. The last parameter
        // is ignored.
        return config.copy((mask & 1) != 0 ? config.dayViewRes : dayViewRes, (mask & 2) != 0 ? config.monthHeaderRes : monthHeaderRes,
                (mask & 4) != 0 ? config.monthFooterRes : monthFooterRes, (mask & 8) != 0 ? config.monthBackgroundRes : monthBackgroundRes);
    }

    public final int getDayViewRes() {
        return this.dayViewRes;
    }

    public final int getMonthHeaderRes() {
        return this.monthHeaderRes;
    }

    public final int getMonthFooterRes() {
        return this.monthFooterRes;
    }

    public final int getMonthBackgroundRes() {
        return this.monthBackgroundRes;
    }

    @NotNull
    public final ViewConfig copy(@LayoutRes int dayViewRes, @LayoutRes int monthHeaderRes, @LayoutRes int monthFooterRes, @LayoutRes int monthBackgroundRes) {
        return new ViewConfig(dayViewRes, monthHeaderRes, monthFooterRes, monthBackgroundRes);
    }

    /**
     * The ...ResId getters return the same fields as the ...Res getters, so either name gives
     * identical values.
     */
    public final int getDayViewResId() {
        return this.dayViewRes;
    }

    public final int getMonthBackgroundResId() {
        return this.monthBackgroundRes;
    }

    public final int getMonthFooterResId() {
        return this.monthFooterRes;
    }

    public final int getMonthHeaderResId() {
        return this.monthHeaderRes;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof ViewConfig)) {
            return false;
        } else {
            ViewConfig other = (ViewConfig)obj;
            // Compares fields in the same order that hashCode folds them; the first difference
            // returns false.
            if (this.dayViewRes != other.dayViewRes) {
                return false;
            } else if (this.monthHeaderRes != other.monthHeaderRes) {
                return false;
            } else if (this.monthFooterRes != other.monthFooterRes) {
                return false;
            } else {
                return this.monthBackgroundRes == other.monthBackgroundRes;
            }
        }
    }

    @Override
    public int hashCode() {
        // Folds the four ids with multiplier 31 in field order; ids 1, 2, 3, 4 give 33, then 1026,
        // then 31810. Large ids overflow and wrap, as Java int arithmetic does silently.
        int result = this.dayViewRes;
        result = result * 31 + this.monthHeaderRes;
        result = result * 31 + this.monthFooterRes;
        return result * 31 + this.monthBackgroundRes;
    }

    @Override
    @NotNull
    public String toString() {
        return "ViewConfig(dayViewRes=" + this.dayViewRes + ", monthHeaderRes=" + this.monthHeaderRes + ", monthFooterRes=" + this.monthFooterRes + ", monthBackgroundRes=" + this.monthBackgroundRes + ")";
    }
}
