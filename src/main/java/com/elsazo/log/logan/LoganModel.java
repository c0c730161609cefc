/*
 * Mutable request that holds an action kind plus an optional write or send payload. Callers set
 * the fields and then ask canProceed whether the combination is usable. Only the payload that
 * matches the action is checked, so a payload of the other kind is ignored.
 */
package com.elsazo.log.logan;

import com.elsazo.log.logan.action.SendAction;
import com.elsazo.log.logan.action.WriteAction;

import org.jetbrains.annotations.Nullable;

public final class LoganModel {

    @Nullable
    public Action action;

    @Nullable
    public WriteAction writeAction;

    @Nullable
    public SendAction sendAction;

    public enum Action {
        WRITE,
        SEND,
        FLUSH
    }
    @Nullable
    public final Action getAction() {
        return action;
    }

    @Nullable
    public final SendAction getSendAction() {
        return sendAction;
    }

    @Nullable
    public final WriteAction getWriteAction() {
        return writeAction;
    }

    /**
     * Example: SEND with a null sendAction fails both checks and returns false, FLUSH needs no
     * payload, and a null action returns false.
     */
    public final boolean canProceed() {
        if (action == Action.SEND) {
            SendAction it = sendAction;
            if (it != null && it.isValid()) {
                return true;
            }
        }
        if (action == Action.WRITE) {
            WriteAction it2 = writeAction;
            if (it2 != null && it2.isValid()) {
                return true;
            }
        }
        return action == Action.FLUSH;
    }

    public final void setAction(@Nullable Action action) {
        this.action = action;
    }

    public final void setSendAction(@Nullable SendAction sendAction) {
        this.sendAction = sendAction;
    }

    public final void setWriteAction(@Nullable WriteAction writeAction) {
        this.writeAction = writeAction;
    }
}
