/*
 * Defines three distinct int status codes, 1, 2 and 3; interface fields are implicitly public,
 * static and final.
 */
package com.elsazo.luckyomp.modules.checkin.punchin;

public interface PunchType {
    int STATUS_IN = 1;
    int STATUS_OUT = 2;
    int STATUS_CHECK = 3;
}
