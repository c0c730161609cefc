/*
 * Callback contract with a single no-argument refresh method that implementers run to reload on
 * request.
 */
package com.elsazo.luckyomp.modules.checkin.service;

public interface CheckInCallback {
    void refresh();
}
