/*
 * Four consecutive int mode constants, 0 to 3, for code that switches on a mode value.
 */
package com.elsazo.luckyomp.modules.test;

public interface TestPanelModes {

    int MODE_A = 0;

    int MODE_B = 1;

    int MODE_C = 2;

    int MODE_D = 3;

}
