/*
 * Callback pair for a tab becoming selected and being selected again.
 */
package com.elsazo.luckyomp.modules.main.fragment.contact;

public interface ContactTabCallback {
    void onTabSelected();
    void onTabReselected();
}
