/*
 * Integer division that adds one to the quotient when a remainder is left; ceilDivide only
 * forwards to ceilDivideImpl.
 */
package com.elsazo.luckyomp.modules.calendar.model;

public final class CalendarMath {

    public static final int ceilDivide(int i, int i2) {
        return ceilDivideImpl(i, i2);
    }

    public static final int ceilDivideImpl(int i, int i2) {
        int i3 = i / i2;
        // For 7 and 3 the quotient is 2 and the remainder 1, giving 3; 6 and 3 stay 2.
        return i % i2 != 0 ? i3 + 1 : i3;
    }
}
