/*
 * Immutable pair of pixel width and height. copy and copy$default build new instances. equals,
 * hashCode and toString all use both fields, so equal sizes hash alike. getWidthPx and getHeightPx
 * return the same values as getWidth and getHeight.
 */
package com.elsazo.luckyomp.modules.calendar.utils;

import androidx.annotation.Px;
import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(
        parameters = 0
)
public final class Size {
    public static final int $stable = 0;
    public final int width;
    public final int height;

    public Size(@Px int width, @Px int height) {
        this.width = width;
        this.height = height;
    }

    // Copies size; each value whose bit is set in mask is taken from size instead of the argument.
    public static com.elsazo.luckyomp.modules.calendar.utils.Size copy$default(com.elsazo.luckyomp.modules.calendar.utils.Size size, int width, int height, int mask, Object unused) {
        // Example: mask 2 keeps height from size and takes width from the argument; mask 3 yields
        // a copy equal to size. The last parameter is ignored.
        return size.copy((mask & 1) != 0 ? size.width : width, (mask & 2) != 0 ? size.height : height);
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    @NotNull
    public final com.elsazo.luckyomp.modules.calendar.utils.Size copy(@Px int width, @Px int height) {
        return new com.elsazo.luckyomp.modules.calendar.utils.Size(width, height);
    }

    public final int getHeightPx() {
        return this.height;
    }

    public final int getWidthPx() {
        return this.width;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof com.elsazo.luckyomp.modules.calendar.utils.Size)) {
            return false;
        } else {
            com.elsazo.luckyomp.modules.calendar.utils.Size other = (com.elsazo.luckyomp.modules.calendar.utils.Size)obj;
            if (this.width != other.width) {
                return false;
            } else {
                return this.height == other.height;
            }
        }
    }

    @Override
    public int hashCode() {
        // Width 3 and height 4 give 3 * 31 + 4 = 97.
        int result = this.width;
        return result * 31 + this.height;
    }

    @Override
    @NotNull
    public String toString() {
        return "Size(width=" + this.width + ", height=" + this.height + ")";
    }
}
