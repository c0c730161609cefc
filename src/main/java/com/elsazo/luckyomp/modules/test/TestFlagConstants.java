/*
 * Two distinct single-bit int flags, 1 and 2, so they can be combined with | and tested with &.
 */
package com.elsazo.luckyomp.modules.test;

public interface TestFlagConstants {

    int FLAG_A = 1;

    int FLAG_B = 1 << 1;
}
