/*
 * A statistics list whose constructor passes the status "CHECKED" to the inherited setStatus, the
 * counterpart of UncheckedStatsList.
 */
package com.elsazo.luckyomp.modules.checkin.checkin.modules.statistics.list;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class CheckedStatsList extends CheckInStatsListBase {
    public static final int $stable = 0;

    public CheckedStatsList() {
        setStatus("CHECKED");
    }
}
