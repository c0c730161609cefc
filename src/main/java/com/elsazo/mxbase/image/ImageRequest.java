/*
 * Carries one image load for ImageLoader: a fixed view and address, plus mutable options. Each
 * chained setter changes this same object and returns it, so calls can be strung together. Unset
 * options keep their field defaults: no transform, no placeholder images, caching on and animation
 * on.
 */
package com.elsazo.mxbase.image;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;

/**
 * What {@link ImageLoader} loads: a target view, an image address (URL, file path or content
 * URI) and the options set through the chained methods. {@link #build()} ends the chain.
 */
public class ImageRequest {
    /**
     * Only one transform is held at a time, so the last call wins: centerCrop().circleCrop() gives
     * a circle crop.
     */
    public static final int NO_TRANSFORM = 0;
    public static final int CENTER_CROP = 1;
    public static final int CIRCLE_CROP = 2;

    /**
     * Final and set only by the constructor, so applyDefaults and the setters never change the
     * target or address.
     */
    final ImageView imageView;
    final String url;
    int transform = NO_TRANSFORM;
    /**
     * Zero, the default, means no image for this state; ImageLoader skips zero ids.
     */
    @DrawableRes int placeholder;
    @DrawableRes int error;
    @DrawableRes int fallback;
    boolean cache = true;
    boolean animate = true;

    public ImageRequest(ImageView imageView, String url) {
        this.imageView = imageView;
        this.url = url;
    }

    public ImageRequest centerCrop() {
        transform = CENTER_CROP;
        return this;
    }

    public ImageRequest circleCrop() {
        transform = CIRCLE_CROP;
        return this;
    }

    public ImageRequest placeholder(@DrawableRes int resId) {
        placeholder = resId;
        return this;
    }

    public ImageRequest error(@DrawableRes int resId) {
        error = resId;
        return this;
    }

    public ImageRequest fallback(@DrawableRes int resId) {
        fallback = resId;
        return this;
    }

    /** false loads from the source every time, skipping the memory and disk caches. */
    public ImageRequest cache(boolean cache) {
        this.cache = cache;
        return this;
    }

    /**
     * Same effect as setAnimate(false).
     */
    public ImageRequest dontAnimate() {
        animate = false;
        return this;
    }

    public ImageRequest setAnimate(boolean animate) {
        this.animate = animate;
        return this;
    }

    /** Resets the options to the defaults: no transform, no placeholders, cached, animated. */
    public ImageRequest applyDefaults() {
        transform = NO_TRANSFORM;
        placeholder = 0;
        error = 0;
        fallback = 0;
        cache = true;
        animate = true;
        return this;
    }

    /**
     * Returns this same object, so options set after build() still change the request that was
     * returned.
     */
    public ImageRequest build() {
        return this;
    }
}
