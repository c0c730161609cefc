/*
 * Key names for the preview's position values; each value must be written and read under the same
 * string.
 */
package com.elsazo.photos.constant;

import org.jetbrains.annotations.NotNull;

public final class Key {
    private Key() {
    }

    public static final Key INSTANCE = new Key();

    @NotNull
    public static final String PREVIEW_PHOTO_INDEX = "keyOfPreviewPhotoIndex";

    @NotNull
    public static final String PREVIEW_ALBUM_ITEM_INDEX = "keyOfPreviewAlbumItemIndex";
}
