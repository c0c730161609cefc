package com.elsazo.luckyomp.modules.calendar.model;

/**
 * Configuration to decide how month scrolling works inside calendar.
 */
public enum ScrollMode {
    /**
     * Continuously scroll the calendar at scroll rate.
     */
    CONTINUOUS,
    /**
     * Snap the start of a month to the start of the calendar
     * after a scroll action has completed.
     */
    PAGED
}
