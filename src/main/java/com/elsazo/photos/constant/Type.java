/*
 * Lowercase string markers for two special media kinds, GIF and video.
 */
package com.elsazo.photos.constant;

import org.jetbrains.annotations.NotNull;

public final class Type {
    private Type() {
    }

    public static final Type INSTANCE = new Type();

    @NotNull
    public static final String GIF = "gif";


    @NotNull
    public static final String VIDEO = "video";
}
