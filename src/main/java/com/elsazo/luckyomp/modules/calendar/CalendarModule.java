/*
 * Empty final class with no fields, methods or declared constructor.
 */
package com.elsazo.luckyomp.modules.calendar;

public final class CalendarModule {
}
