/*
 * An empty class whose private constructor prevents any outside instantiation.
 */
package com.elsazo.luckyomp.base.photos;

public final class PhotoPlaceholder {
    private PhotoPlaceholder() {}
}
