/*
 * Turns an ImageRequest into Glide options and starts the load into the request's view. Transform,
 * placeholder images, caching and animation are each applied only when the request asks for them.
 */
package com.elsazo.mxbase.image;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images into views with Glide, as an {@link ImageRequest} describes.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static void load(ImageRequest request) {
        // A null request or a request without a view returns without loading anything.
        if (request == null || request.imageView == null) {
            return;
        }
        RequestOptions options = new RequestOptions();
        // NO_TRANSFORM, or any value other than the two crops, applies no transform.
        if (request.transform == ImageRequest.CENTER_CROP) {
            options = options.centerCrop();
        } else if (request.transform == ImageRequest.CIRCLE_CROP) {
            options = options.circleCrop();
        }
        // Zero means unset here, since Android never assigns 0 as a resource id.
        if (request.placeholder != 0) {
            options = options.placeholder(request.placeholder);
        }
        if (request.error != 0) {
            options = options.error(request.error);
        }
        if (request.fallback != 0) {
            options = options.fallback(request.fallback);
        }
        // cache false turns off both the memory cache and the disk cache, so every load fetches
        // from the source.
        if (!request.cache) {
            options = options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        if (!request.animate) {
            options = options.dontAnimate();
        }
        // Glide.with(view) ties the load to the lifecycle of the view's host. Loading into a view
        // replaces any earlier load still pending on that view.
        Glide.with(request.imageView).load(request.url).apply(options).into(request.imageView);
    }
}
