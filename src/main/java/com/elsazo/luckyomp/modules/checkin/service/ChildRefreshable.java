/*
 * Takes no arguments and returns nothing, so a caller cannot learn when, or whether, the reload
 * finished.
 */
package com.elsazo.luckyomp.modules.checkin.service;

/**
 * A screen or page that reloads the pages it hosts when asked (MainActivity passes the call on to
 * its resumed tab pages).
 */
public interface ChildRefreshable {
    void refreshChildFragments();
}
