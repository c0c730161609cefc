/*
 * Declares the picker's result callback: the chosen photos with the keep-original flag, or a
 * cancel.
 */
package com.elsazo.photos.callback;

import com.elsazo.photos.album.entity.Photo;

import java.util.List;

/**
 * Receives the outcome of the photo picker: the chosen items, or a cancel.
 */
public interface SelectCallback {

    void onResult(List<Photo> photos, boolean isOriginal);

    void onCancel();
}
