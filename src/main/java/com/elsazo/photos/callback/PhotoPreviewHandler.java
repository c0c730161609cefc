/*
 * Lets callers hand one photo to a previewer and get an Integer result back through onCompleted.
 */
package com.elsazo.photos.callback;

import com.elsazo.photos.album.entity.Photo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface PhotoPreviewHandler {

    void startPreview(@NotNull Photo photo, @NotNull Function1<? super Integer, Unit> onCompleted);
}
