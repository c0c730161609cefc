/*
 * Holds three nullable strings, a jump URL, a refresh URL and a title, as a mutable Serializable
 * bean; every getter returns the field as last set, and each field stays null until its setter
 * runs.
 */
package com.elsazo.luckyomp.modules.main.fragment.work.model.net;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class CardCustomData implements Serializable {
    public static final int $stable = 8;

    /**
     * None of the setters checks its argument, so null or empty strings are stored unchanged.
     */
    @Nullable
    private String jumpUrl;

    @Nullable
    private String refreshUrl;

    @Nullable
    private String title;

    @Nullable
    public final String getJumpUrl() {
        return this.jumpUrl;
    }

    @Nullable
    public final String getRefreshUrl() {
        return this.refreshUrl;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    public final void setJumpUrl(@Nullable String str) {
        this.jumpUrl = str;
    }

    public final void setRefreshUrl(@Nullable String str) {
        this.refreshUrl = str;
    }

    public final void setTitle(@Nullable String str) {
        this.title = str;
    }
}
