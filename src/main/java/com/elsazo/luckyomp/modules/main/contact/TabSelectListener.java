/*
 * Callback that selects a tab given an integer number.
 */
package com.elsazo.luckyomp.modules.main.contact;

public interface TabSelectListener {
    void setTabSelected(int number);
}
