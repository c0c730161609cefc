/*
 * onTabClicked has an empty default and is optional; onTabSelected must be implemented.
 */
package com.elsazo.luckyomp.modules.widget.tab;

/**
 * Told by TabView when the user taps a tab: first that it was clicked, then that it is selected.
 */
public interface TabActionListener {
    void onTabSelected(TabModel tabModel);

    default void onTabClicked(TabModel tabModel) {
    }
}
