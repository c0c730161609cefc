/*
 * Holds the default grid span count, three, for the mine layout.
 */
package com.elsazo.luckyomp.modules.main.fragment.mine;

public interface MineLayoutConfig {

    int defaultSpanCount = 3;

}
