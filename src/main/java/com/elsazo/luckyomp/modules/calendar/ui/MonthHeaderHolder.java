/*
 * Empty final class holding no fields, methods or declared constructor.
 */
package com.elsazo.luckyomp.modules.calendar.ui;

public final class MonthHeaderHolder {
}
