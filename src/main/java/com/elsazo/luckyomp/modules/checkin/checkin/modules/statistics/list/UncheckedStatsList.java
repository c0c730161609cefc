/*
 * A statistics list whose constructor passes the status "UNCHECKED" to the inherited setStatus,
 * the counterpart of CheckedStatsList.
 */
package com.elsazo.luckyomp.modules.checkin.checkin.modules.statistics.list;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class UncheckedStatsList extends CheckInStatsListBase {
    public static final int $stable = 0;

    public UncheckedStatsList() {
        setStatus("UNCHECKED");
    }
}
