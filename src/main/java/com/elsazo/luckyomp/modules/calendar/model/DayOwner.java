package com.elsazo.luckyomp.modules.calendar.model;

/**
 * Marks which month a grid cell's date belongs to.
 */
public enum DayOwner {
    /**
     * The date belongs to the month before the start of the current month.
     */
    PREVIOUS_MONTH,
    /**
     * The date belongs to the current month.
     */
    THIS_MONTH,
    /**
     * The date belongs to the month after the end of the current month.
     */
    NEXT_MONTH
}
