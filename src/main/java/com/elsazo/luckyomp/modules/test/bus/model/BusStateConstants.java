/*
 * Holds three int state values, 0, 1 and 2, as static constants, plus one shared instance created
 * when the class loads.
 */
package com.elsazo.luckyomp.modules.test.bus.model;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class BusStateConstants {

    public static final int STATE_ZERO = 0;

    public static final int STATE_ONE = 1;

    public static final int STATE_TWO = 2;

    @NotNull
    public static final BusStateConstants instance = new BusStateConstants();
}
