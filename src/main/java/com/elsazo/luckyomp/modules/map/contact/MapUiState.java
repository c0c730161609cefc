/*
 * Holds display settings for the map as nullable public fields with matching getters and setters:
 * a title, zoom bounds, four paddings, animation duration, bearing, tilt, radius and a compass
 * flag. Null marks a setting as unset; nothing here checks ranges or that minZoom is at most
 * maxZoom. The class is not Serializable.
 */
package com.elsazo.luckyomp.modules.map.contact;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class MapUiState {
    public static final int stable = 8;
    @Nullable
    public String title;
    /**
     * These are boxed Integers, so a reader that unboxes one into an int while it is still null
     * gets a NullPointerException; check for null first.
     */
    @Nullable
    public Integer minZoom;
    @Nullable
    public Integer maxZoom;
    /**
     * Each padding side is set independently, so a caller may set only paddingTop and leave the
     * other three null.
     */
    @Nullable
    public Integer paddingLeft;
    @Nullable
    public Integer paddingRight;
    @Nullable
    public Integer paddingTop;
    @Nullable
    public Integer paddingBottom;
    @Nullable
    public Integer animationDuration;
    @Nullable
    public Integer bearing;
    @Nullable
    public Integer tilt;
    @Nullable
    public Integer radius;
    /**
     * A primitive boolean, so it cannot be unset and is false until setShowCompass(true) is
     * called.
     */
    public boolean showCompass;

    /**
     * Fields are public, so assignments made directly to them are returned by these getters just
     * as setter values are.
     */
    @Nullable
    public final String getTitle() {
        return this.title;
    }

    @Nullable
    public final Integer getMinZoom() {
        return this.minZoom;
    }

    @Nullable
    public final Integer getMaxZoom() {
        return this.maxZoom;
    }

    public final boolean isShowCompass() {
        return this.showCompass;
    }

    @Nullable
    public final Integer getPaddingTop() {
        return this.paddingTop;
    }

    @Nullable
    public final Integer getPaddingLeft() {
        return this.paddingLeft;
    }

    @Nullable
    public final Integer getPaddingRight() {
        return this.paddingRight;
    }

    @Nullable
    public final Integer getPaddingBottom() {
        return this.paddingBottom;
    }

    @Nullable
    public final Integer getAnimationDuration() {
        return this.animationDuration;
    }

    @Nullable
    public final Integer getBearing() {
        return this.bearing;
    }

    @Nullable
    public final Integer getTilt() {
        return this.tilt;
    }

    @Nullable
    public final Integer getRadius() {
        return this.radius;
    }

    public final void setTitle(@Nullable String str) {
        this.title = str;
    }

    public final void setMinZoom(@Nullable Integer num) {
        this.minZoom = num;
    }

    public final void setMaxZoom(@Nullable Integer num) {
        this.maxZoom = num;
    }

    public final void setShowCompass(boolean z) {
        this.showCompass = z;
    }

    public final void setPaddingTop(@Nullable Integer num) {
        this.paddingTop = num;
    }

    public final void setPaddingLeft(@Nullable Integer num) {
        this.paddingLeft = num;
    }

    public final void setPaddingRight(@Nullable Integer num) {
        this.paddingRight = num;
    }

    public final void setPaddingBottom(@Nullable Integer num) {
        this.paddingBottom = num;
    }

    public final void setAnimationDuration(@Nullable Integer num) {
        this.animationDuration = num;
    }

    public final void setBearing(@Nullable Integer num) {
        this.bearing = num;
    }

    public final void setTilt(@Nullable Integer num) {
        this.tilt = num;
    }

    public final void setRadius(@Nullable Integer num) {
        this.radius = num;
    }
}
