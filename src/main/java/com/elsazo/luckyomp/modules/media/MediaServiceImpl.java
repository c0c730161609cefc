/*
 * Each call that opens a screen registers its callback under a fresh id and puts that id in the
 * intent as media_call_back_id. It then starts the screen from the top activity, or from the
 * application in a new task. A returning result is matched by id in onMediaCallback, which removes
 * the callback before calling it, so each callback fires at most once. Album picks skip the id map
 * and go straight to Photos.
 */
package com.elsazo.luckyomp.modules.media;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.elsazo.log.Log2;
import com.elsazo.luckyomp.base.AppContext;
import com.elsazo.luckyomp.base.activity.ActivityStack;
import com.elsazo.luckyomp.base.permission.PermissionUtils;
import com.elsazo.luckyomp.modules.media.select.SelectMediaActivity;
import com.elsazo.luckyomp.modules.media.take.TakeMediaActivity;
import com.elsazo.photos.Photos;
import com.elsazo.photos.callback.SelectCallback;
import com.elsazo.service.ServiceRegistration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 多媒体服务实现：打开拍照页/选择页，按回调 id 把结果交还给调用方
 */
@ServiceRegistration(serviceApi = MediaService.class,
        servicePath = "com.elsazo.luckyomp.modules.media.MediaServiceImpl")
public class MediaServiceImpl implements MediaService {

    private static final String TAG = "MediaServiceImpl";

    /**
     * Callbacks waiting for a result; every access locks on this map.
     */
    private final Map<String, MediaCallback> callbacks = new HashMap<>();
    /**
     * Ids start at media_1 and never repeat within one service instance.
     */
    private final AtomicInteger nextId = new AtomicInteger();

    @Override
    public String serviceClassPath() {
        return "com.elsazo.luckyomp.modules.media.MediaServiceImpl";
    }

    @Override
    public int version() {
        return 1;
    }

    @Override
    public void takeMedia(Map<String, Object> params, MediaCallback callback) {
        Context context = launchContext();
        Intent intent = new Intent(context, TakeMediaActivity.class);
        intent.putExtra("media_call_back_id", register(callback));
        // Each value becomes an extra according to its type: MediaType by name (PHOTO as "PHOTO"),
        // SaveType and PreviewType by code, Integer and Boolean as primitive extras, and Strings
        // as they are. Any other object, such as WaterMakerData, is sent as a JSON string, and
        // null values are skipped.
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof MediaType) {
                intent.putExtra(entry.getKey(), ((MediaType) value).name());
            } else if (value instanceof SaveType) {
                intent.putExtra(entry.getKey(), ((SaveType) value).getCode());
            } else if (value instanceof PreviewType) {
                intent.putExtra(entry.getKey(), ((PreviewType) value).getCode());
            } else if (value instanceof Integer) {
                intent.putExtra(entry.getKey(), (int) (Integer) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(entry.getKey(), (boolean) (Boolean) value);
            } else if (value instanceof String) {
                intent.putExtra(entry.getKey(), (String) value);
            } else if (value != null) {
                intent.putExtra(entry.getKey(), JSON.toJSONString(value));
            }
        }
        start(context, intent);
    }

    @Override
    public void takePhoto(MediaCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // Only the media type is set; every other key is left out of the intent.
        params.put("media_call_type", MediaType.PHOTO);
        takeMedia(params, callback);
    }

    @Override
    public void selectMedia(String[] acceptTypes, MediaCallback callback) {
        Context context = launchContext();
        Intent intent = new Intent(context, SelectMediaActivity.class);
        intent.putExtra("media_call_back_id", register(callback));
        // Passed on as a String array extra.
        intent.putExtra("media_accept_type", acceptTypes);
        start(context, intent);
    }

    @Override
    public void openAlbum(int photoCount, int videoCount, SelectCallback callback) {
        Activity activity = ActivityStack.INSTANCE.getTopActivity();
        // With no activity to show the album, the caller gets onCancel at once and nothing opens.
        if (activity == null) {
            callback.onCancel();
            return;
        }
        Photos.autoSelect(activity, videoCount, photoCount).start(callback);
    }

    @Override
    public void checkCameraPermission(Runnable onGranted) {
        // Copied into an ArrayList because requestAll removes from the list, which the fixed-size
        // Arrays.asList would reject.
        requestAll(new ArrayList<>(Arrays.asList(Manifest.permission.CAMERA)), onGranted);
    }

    @Override
    public void checkWatermarkNeedPermission(Runnable onGranted) {
        List<String> permissions = new ArrayList<>(Arrays.asList(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA));
        // Below API 29, writing to shared storage also needs its own grant.
        if (Build.VERSION.SDK_INT < 29) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        requestAll(permissions, onGranted);
    }

    /** Asks for each permission in turn; runs onGranted once all are granted. */
    private void requestAll(List<String> permissions, Runnable onGranted) {
        // An empty list means every permission was granted, so onGranted runs here: after the last
        // grant, or at once when there was nothing to ask.
        if (permissions.isEmpty()) {
            onGranted.run();
            return;
        }
        // Takes the head, so the list shrinks by one per step; with three permissions, onGranted
        // runs on the fourth call.
        String permission = permissions.remove(0);
        PermissionUtils.requestPermissionForTopActivity(permission, result -> {
            // A null result is treated as granted. A denial logs and stops, so later permissions
            // are not asked and onGranted never runs.
            if (result == null || result.granted) {
                requestAll(permissions, onGranted);
            } else {
                Log2.logDefault(TAG, "permission denied: " + permission);
            }
        });
    }

    @Override
    public void onMediaCallback(@Nullable String callbackId, MediaType type, String path) {
        Map<String, String> result = new HashMap<>();
        // A VIDEO path is stored under media_video, and PHOTO and ALL paths under media_photo, the
        // keys the map overload reads.
        result.put(type == MediaType.VIDEO ? "media_video" : "media_photo", path);
        onMediaCallback(callbackId, type, result);
    }

    @Override
    public void onMediaCallback(@Nullable String callbackId, MediaType type, Map<String, String> result) {
        MediaCallback callback;
        synchronized (callbacks) {
            // Removed, not just read, so a second result with the same id, or an unknown or null
            // id, finds nothing and is only logged.
            callback = callbacks.remove(callbackId);
        }
        if (callback == null) {
            Log2.logDefault(TAG, "no callback for " + callbackId);
            return;
        }
        if (type == MediaType.VIDEO) {
            callback.onTakeVideo(result.get("media_video"));
        } else {
            String photo = result.get("media_photo");
            String water = result.get("media_water_photo");
            // With only media_photo=/a.jpg in the map, the call is onTakeWaterImage("/a.jpg",
            // "/a.jpg").
            callback.onTakeWaterImage(photo, water != null ? water : photo);
        }
    }

    private String register(MediaCallback callback) {
        String id = "media_" + nextId.incrementAndGet();
        synchronized (callbacks) {
            callbacks.put(id, callback);
        }
        return id;
    }

    private Context launchContext() {
        Activity top = ActivityStack.INSTANCE.getTopActivity();
        return top != null ? top : AppContext.application;
    }

    private void start(Context context, Intent intent) {
        // A non-activity context cannot start an activity without FLAG_ACTIVITY_NEW_TASK, so the
        // flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
