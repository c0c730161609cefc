/*
 * Has no members; only its own code could construct it.
 */
package com.elsazo.luckyomp.base.photos;

public final class PhotosPlaceholder {
    private PhotosPlaceholder() {}
}
