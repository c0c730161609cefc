/*
 * List item for one identity, holding an id, a name and a selection flag, all changeable through
 * setters. Nothing in this class stops several items from being selected at once.
 */
package com.elsazo.luckyomp.modules.identity.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.luckyomp.base.adapter.base.SingleItem;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class IdentityItem extends SingleItem {
    @Nullable
    private String id;
    @Nullable
    private String name;
    /**
     * Defaults to false until setSelected is called.
     */
    private boolean selected;

    @Nullable
    public final String getId() {
        return this.id;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    public final boolean getSelected() {
        return this.selected;
    }

    public final void setId(@Nullable String str) {
        this.id = str;
    }

    public final void setName(@Nullable String str) {
        this.name = str;
    }

    public final void setSelected(boolean z) {
        this.selected = z;
    }
}
