/*
 * Lookup table from LoganModel.Action ordinals to small case numbers, filled once when the class
 * loads.
 */
package com.elsazo.log.logan;

/**
 * Maps each {@link LoganModel.Action} to its switch case index.
 */
public final class LoganActionSwitchMap {

    /**
     * Indexed by ordinal(), so WRITE maps to 1, SEND to 2 and FLUSH to 3.
     */
    public static final int[] $SwitchMap$com$mxbc$log$logan$LoganModel$Action = new int[LoganModel.Action.values().length];

    static {
        $SwitchMap$com$mxbc$log$logan$LoganModel$Action[LoganModel.Action.WRITE.ordinal()] = 1;
        $SwitchMap$com$mxbc$log$logan$LoganModel$Action[LoganModel.Action.SEND.ordinal()] = 2;
        $SwitchMap$com$mxbc$log$logan$LoganModel$Action[LoganModel.Action.FLUSH.ordinal()] = 3;
    }
}
