/*
 * Declares the cross-module image service. Callers start a pick or capture with a callback, and
 * SelectImageActivity later reports the outcome back through receiveImage or receiveImages.
 */
package com.elsazo.selectimage;

import android.net.Uri;

import com.elsazo.service.ServiceDescriptor;

import java.util.List;

public interface SelectImageService extends ServiceDescriptor {

    interface ImageCallback {
        void onImageReceived(Uri uri);

        void onImagesReceived(List<Uri> uriList);
    }

    /**
     * 选择单图
     * @param callback 回调
     */
    void chooseImage(ImageCallback callback);

    /**
     * 选择多图
     * @param callback 回调
     */
    void chooseMultiImage(ImageCallback callback);

    /**
     * 拍照
     */
    void takeImage(ImageCallback callback);

    /**
     * type is one of SelectImageActivity's TYPE_ constants.
     */
    void receiveImage(String type, Uri uri);

    void receiveImages(List<Uri> uriList);
}
