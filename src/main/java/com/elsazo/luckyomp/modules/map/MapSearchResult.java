/*
 * Pairs a nullable title and address for one map search result; fields are public and also
 * reachable through getters and setters.
 */
package com.elsazo.luckyomp.modules.map;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class MapSearchResult {
    public static final int stable = 8;
    /**
     * Because the fields are public, code may write them directly without the setters; both paths
     * end in the same field.
     */
    @Nullable
    public String title;
    @Nullable
    public String address;

    @Nullable
    public final String getAddress() {
        return this.address;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    public final void setAddress(@Nullable String str) {
        this.address = str;
    }

    public final void setTitle(@Nullable String str) {
        this.title = str;
    }
}
