package com.elsazo.luckyomp.modules.calendar.model;

/**
 * Configuration used to dictate if InDates should be
 * generated for a calendar.
 */
public enum InDateStyle {
    /**
     * Generate InDates for all months of the calendar.
     */
    ALL_MONTHS,
    /**
     * Generate InDates only for the first month of the calendar.
     */
    FIRST_MONTH,
    /**
     * Don't generate any InDates for the calendar.
     */
    NONE
}
