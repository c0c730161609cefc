/*
 * Maps a punch day's status code to the drawable for its status dot, shared through the single
 * INSTANCE. getStatusDrawableRes resolves the code to a PunchDayStatus, then looks up that value's
 * ordinal in WhenMappings to pick a branch.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.rules;

import androidx.annotation.DrawableRes;
import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.luckyomp.R;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class PunchRules {
    public static final int STABLE = 0;
    @NotNull
    public static final PunchRules INSTANCE = new PunchRules();

    /**
     * Returns 0, meaning no drawable, when hidden is true or the code resolves to nothing; hidden
     * is checked first, so the code is not even parsed in that case.
     */
    @DrawableRes
    public final int getStatusDrawableRes(@Nullable String status, boolean hidden) {
        if (hidden) {
            return 0;
        }
        PunchDayStatus dayStatus = PunchDayStatus.Companion.fromCode(status);
        // unknown status: no drawable
        if (dayStatus == null) {
            return 0;
        }
        // Example: a code resolving to Normal gives index 2, so the first test fails, the second
        // matches, and bg_circle_solid_3a53ff is returned.
        int index = WhenMappings.$SwitchMap$com$mxbc$luckyomp$modules$checkin$punchin$rules$PunchDayStatus[dayStatus.ordinal()];
        if (index != 1) {
            if (index != 2) {
                if (index != 3) {
                    // Reached only when the status has no entry in the table, because unset slots
                    // in the mapping array hold 0.
                    throw new NoWhenBranchMatchedException();
                }
                return R.drawable.bg_circle_solid_b0b9cb_4;
            }
            return R.drawable.bg_circle_solid_3a53ff;
        }
        return R.drawable.bg_circle_solid_fc3f41;
    }

    // maps PunchDayStatus ordinals to branch indices
    public static final class WhenMappings {
        public static final int[] $SwitchMap$com$mxbc$luckyomp$modules$checkin$punchin$rules$PunchDayStatus;

        static {
            // Sized by the enum's value count so that every ordinal is a valid index.
            int[] mapping = new int[PunchDayStatus.values().length];
            try {
                mapping[PunchDayStatus.Abnormal.ordinal()] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                mapping[PunchDayStatus.Normal.ordinal()] = 2;
            } catch (NoSuchFieldError e) {}
            try {
                mapping[PunchDayStatus.Absent.ordinal()] = 3;
            } catch (NoSuchFieldError e) {}
            $SwitchMap$com$mxbc$luckyomp$modules$checkin$punchin$rules$PunchDayStatus = mapping;
        }
    }
}
