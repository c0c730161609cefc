/*
 * Implements the image service. Each start method first asks for a runtime permission on the top
 * activity. Only once it is granted does it remember the callback and launch SelectImageActivity
 * with "type" and "multi" extras. The activity later calls receiveImage or receiveImages, which
 * hand the result to that remembered callback. Only one callback is kept, so starting a new
 * request replaces any earlier pending one. A denied permission or a missing top activity means
 * nothing is launched and the callback is never called.
 */
package com.elsazo.selectimage;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.elsazo.luckyomp.base.activity.ActivityStack;
import com.elsazo.luckyomp.base.permission.PermissionUtils;
import com.elsazo.service.ServiceRegistration;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

/**
 * servicePath repeats the string returned by serviceClassPath below, so the two must be changed
 * together.
 */
@ServiceRegistration(serviceApi = SelectImageService.class,
        servicePath = "com.elsazo.selectimage.SelectImageServiceImpl")
public class SelectImageServiceImpl implements SelectImageService {

    /**
     * The callback is held weakly, so the caller must keep its own reference until the result
     * arrives, or the result is silently dropped. It is not cleared after delivery.
     */
    private WeakReference<ImageCallback> imageCallbackReference;

    @Override
    public void chooseImage(ImageCallback callback) {
        PermissionUtils.requestPermissionForTopActivity(Manifest.permission.READ_EXTERNAL_STORAGE, request -> {
            if (request.granted) {
                Activity activity = ActivityStack.INSTANCE.getTopActivity();
                if (activity != null) {
                    // The callback is stored only after permission is granted and an activity
                    // exists, so a failed request leaves the previous callback in place.
                    imageCallbackReference = new WeakReference<>(callback);
                    Intent intent = new Intent(activity, SelectImageActivity.class);
                    intent.putExtra("type", SelectImageActivity.TYPE_CHOOSE_IMAGE);
                    intent.putExtra("multi", false);
                    activity.startActivity(intent);
                }
            }
        });
    }

    @Override
    public void chooseMultiImage(ImageCallback callback) {
        PermissionUtils.requestPermissionForTopActivity(Manifest.permission.READ_EXTERNAL_STORAGE, request -> {
            if (request.granted) {
                Activity activity = ActivityStack.INSTANCE.getTopActivity();
                if (activity != null) {
                    imageCallbackReference = new WeakReference<>(callback);
                    Intent intent = new Intent(activity, SelectImageActivity.class);
                    intent.putExtra("type", SelectImageActivity.TYPE_CHOOSE_IMAGE);
                    // true here sets EXTRA_ALLOW_MULTIPLE in the picker, and results then arrive
                    // through receiveImages.
                    intent.putExtra("multi", true);
                    activity.startActivity(intent);
                }
            }
        });
    }

    @Override
    public void receiveImage(String type, Uri uri) {
        if (Objects.equals(type, SelectImageActivity.TYPE_CHOOSE_IMAGE)) {
            if (imageCallbackReference != null) {
                ImageCallback callback = imageCallbackReference.get();
                if (callback != null) {
                    callback.onImageReceived(uri);
                }
            }
        } else {
            if (imageCallbackReference != null) {
                ImageCallback callback = imageCallbackReference.get();
                if (callback != null) {
                    callback.onImageReceived(uri);
                }
            }
        }
    }

    @Override
    public void receiveImages(List<Uri> uriList) {
        if (imageCallbackReference != null) {
            ImageCallback callback = imageCallbackReference.get();
            if (callback != null) {
                callback.onImagesReceived(uriList);
            }
        }
    }

    @Override
    public void takeImage(ImageCallback callback) {
        PermissionUtils.requestPermissionForTopActivity(Manifest.permission.CAMERA, request -> {
            if (request.granted) {
                Activity activity = ActivityStack.INSTANCE.getTopActivity();
                if (activity != null) {
                    imageCallbackReference = new WeakReference<>(callback);
                    Intent intent = new Intent(activity, SelectImageActivity.class);
                    // No "multi" extra is needed, because the activity reads it only for the
                    // picker.
                    intent.putExtra("type", SelectImageActivity.TYPE_TAKE_PHOTO);
                    activity.startActivity(intent);
                }
            }
        });
    }

    @Override
    public String serviceClassPath() {
        return "com.elsazo.selectimage.SelectImageServiceImpl";
    }

    @Override
    public int version() {
        // Reports this implementation's version to the service framework.
        return 1;
    }
}
