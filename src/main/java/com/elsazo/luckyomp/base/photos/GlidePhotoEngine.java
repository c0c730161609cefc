/*
 * Adapts Glide to the photo library's ImageEngine as a lazily created singleton. The holder class
 * is initialized on the first getInstance call, and the private constructor prevents other
 * instances.
 */
package com.elsazo.luckyomp.base.photos;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.elsazo.photos.engine.ImageEngine;

public class GlidePhotoEngine implements ImageEngine {

    public static GlidePhotoEngine getInstance(){
        return PhotoEngineHolder.instance;
    }

    public static final class PhotoEngineHolder{
        public static final GlidePhotoEngine instance = new GlidePhotoEngine();
    }

    private GlidePhotoEngine() {}

    @Override
    public void loadGif(@NonNull Context context, @NonNull Uri url, @NonNull ImageView imageView) {
        Glide.with(context).asGif().load(url).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    @Override
    public void loadGifAsBitmap(@NonNull Context context, @NonNull Uri url, @NonNull ImageView imageView) {
        // asBitmap decodes a single still frame, so a GIF does not animate here.
        Glide.with(context).asBitmap().load(url).into(imageView);
    }

    @Override
    public void loadPhoto(@NonNull Context context, Uri uri, ImageView imageView) {
        // Glide chooses the decoder from the Uri, and the image fades in with a cross-fade.
        Glide.with(context).load(uri).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }
}
