/*
 * Declares a single callback that plays a video, given an optional content URI and an optional
 * file path.
 */
package com.elsazo.photos.engine;

import android.net.Uri;

import org.jetbrains.annotations.Nullable;

public interface VideoPlayer {

        /**
         * 播放视频
         */
        void playVideo(@Nullable Uri videoUri, @Nullable String picturePath);
}
