/*
 * Serializable result of a punch-in holding three nullable text fields, time, title and describe,
 * behind plain getters and setters. The explicit no-argument constructor leaves all three null, so
 * a new instance carries no text until its setters run.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.fragment.punch.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class PunchInResultResponse implements Serializable {
    public static final int $stable = 8;
    @Nullable
    private String time;
    @Nullable
    private String title;
    @Nullable
    private String describe;

    /**
     * This public no-argument constructor lets callers create an empty instance and fill it field
     * by field through the setters.
     */
    public PunchInResultResponse() {
    }

    @Nullable
    public final String getDescribe() {
        return this.describe;
    }

    @Nullable
    public final String getTime() {
        return this.time;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    public final void setDescribe(@Nullable String str) {
        this.describe = str;
    }

    public final void setTime(@Nullable String str) {
        this.time = str;
    }

    public final void setTitle(@Nullable String str) {
        this.title = str;
    }
}
