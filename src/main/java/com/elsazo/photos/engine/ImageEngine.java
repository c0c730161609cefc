/*
 * Declares how the picker draws images while leaving the loading library to the host: still
 * photos, animated GIFs and a GIF's first frame.
 */
package com.elsazo.photos.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Loads pictures into the picker's views; the host app supplies it (Glide in this app).
 */
public interface ImageEngine {

    void loadPhoto(Context context, Uri uri, ImageView imageView);

    void loadGif(Context context, Uri uri, ImageView imageView);

    /** Shows the first frame of a GIF as a still picture (used in the grid). */
    void loadGifAsBitmap(Context context, Uri uri, ImageView imageView);
}
