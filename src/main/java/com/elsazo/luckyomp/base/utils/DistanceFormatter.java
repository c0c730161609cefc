/*
 * Parses the text as a double and picks the unit by the 1000 threshold; null and non-numeric input
 * both come back as given.
 */
package com.elsazo.luckyomp.base.utils;

import java.util.Locale;

/**
 * Formats a distance given in meters: under 1000 as whole meters ("350m"), from 1000 on as
 * kilometers with one decimal ("1.2km"). Text that is not a number is returned unchanged.
 */
public final class DistanceFormatter {
    private DistanceFormatter() {
    }

    public static String format(String meters) {
        double value;
        try {
            value = Double.parseDouble(meters);
        } catch (NumberFormatException | NullPointerException e) {
            return meters;
        }
        // Examples: "350.4" rounds to 350m; "1234" gives 1.234, printed as 1.2km.
        if (value < 1000) {
            return String.format(Locale.US, "%dm", Math.round(value));
        }
        return String.format(Locale.US, "%.1fkm", value / 1000);
    }
}
