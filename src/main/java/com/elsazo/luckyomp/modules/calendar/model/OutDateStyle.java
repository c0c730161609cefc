package com.elsazo.luckyomp.modules.calendar.model;

/**
 * Configuration used to dictate if OutDates should be generated for a calendar.
 */
public enum OutDateStyle {
    /**
     * Generate OutDates only at the end of rows based on availability.
     */
    END_OF_ROW,
    /**
     * Always generate OutDates for month view calendars.
     */
    END_OF_GRID,
    /**
     * Don't generate OutDates for the calendar.
     */
    NONE
}
