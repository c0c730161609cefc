/*
 * Declares a single no-argument refresh hook for components that can reload.
 */
package com.elsazo.luckyomp.modules.main.common;

public interface Refreshable {
    void refresh();
}
