/*
 * decode(String) hands the work to ThreadPools and reports through DecodeCallback via postToMain.
 * The private decode(Uri) reads the image twice: first only its bounds, then the pixels at a
 * power-of-two sample size that keeps the longer side within MAX_SIDE.
 */
package com.elsazo.luckyomp.base.utils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.elsazo.luckyomp.base.AppContext;
import com.elsazo.threadpool.ThreadPools;

import java.io.InputStream;

/**
 * Decodes a picked image (a content or file uri) into a bitmap off the main thread; the answer
 * comes back on the main thread.
 */
public final class ImageDecoder {
    /** Longest side of the decoded bitmap; larger pictures are sampled down. */
    private static final int MAX_SIDE = 1080;

    private ImageDecoder() {
    }

    public interface DecodeCallback {
        /** The decoded bitmap, null when the data is not an image. */
        void onDecoded(Bitmap bitmap);

        /** The uri could not be read. */
        void onError();
    }

    public static void decode(String uri, DecodeCallback callback) {
        ThreadPools.getInstance().execute2(() -> {
            try {
                Bitmap bitmap = decode(Uri.parse(uri));
                ThreadPools.getInstance().postToMain(() -> callback.onDecoded(bitmap));
            } catch (Exception e) {
                // Any exception, such as a missing file or a refused permission, ends in onError
                // instead of onDecoded.
                ThreadPools.getInstance().postToMain(callback::onError);
            }
        });
    }

    private static Bitmap decode(Uri uri) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The bounds pass consumes the stream, so the pixel pass below opens a second one.
        try (InputStream in = AppContext.application.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int sample = 1;
        // Example: for 4000x3000, 4000 > 1080, then 2000 > 1080, then 1000 stops the loop, so the
        // sample is 4 and the bitmap about 1000x750. Data that is not an image leaves outWidth at
        // -1 and the sample at 1, and the second decode returns null.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        try (InputStream in = AppContext.application.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
