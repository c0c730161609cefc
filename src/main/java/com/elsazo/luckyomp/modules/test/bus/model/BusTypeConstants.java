/*
 * Holds two int type values, 0 and 1, as static constants, with a single shared instance created
 * at class load.
 */
package com.elsazo.luckyomp.modules.test.bus.model;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class BusTypeConstants {

    public static final int VALUE_ZERO = 0;

    public static final int VALUE_ONE = 1;

    @NotNull
    public static final BusTypeConstants instance = new BusTypeConstants();
}
