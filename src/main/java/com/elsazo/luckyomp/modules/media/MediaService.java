/*
 * Callers start a capture or a pick through this service and get results later on a MediaCallback.
 * The capture and pick screens hand results back through onMediaCallback, keyed by the callback
 * id. The path overload is a shortcut that wraps a single path into the result map.
 */
package com.elsazo.luckyomp.modules.media;

import androidx.annotation.Nullable;

import com.elsazo.photos.callback.SelectCallback;
import com.elsazo.service.ServiceDescriptor;

import java.util.Map;

/**
 * 多媒体服务：拍照/录像（自定义相机）、系统文件选择、相册选择，以及结果回调
 */
public interface MediaService extends ServiceDescriptor {

    /** 媒体类型 */
    enum MediaType {
        /**
         * ALL and PHOTO results are both read as photos by the implementation; only VIDEO goes to
         * onTakeVideo.
         */
        PHOTO, VIDEO, ALL
    }

    /** 保存方式 */
    enum SaveType {
        LOCAL("local"), ALBUM("album");

        /**
         * This code, not the enum name, is what MediaServiceImpl puts in the intent; for example,
         * ALBUM becomes "album".
         */
        private final String code;

        SaveType(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    /** 预览方式 */
    enum PreviewType {
        NORMAL("normal"), EDIT("edit");

        /**
         * Likewise sent as its code, so EDIT arrives as "edit".
         */
        private final String code;

        PreviewType(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    /**
     * 打开自定义相机。参数 key：media_call_type(MediaType)、media_save_type(SaveType)、
     * media_preview_type(PreviewType)、media_water_marker(WaterMakerData)、camera_selector(2 前置)、
     * media_save_to_gallery(Boolean)
     */
    void takeMedia(Map<String, Object> params, MediaCallback callback);

    /** 拍一张照片 */
    void takePhoto(MediaCallback callback);

    /** 用系统选择器选取图片或视频（mime 类型） */
    void selectMedia(String[] acceptTypes, MediaCallback callback);

    /** 打开相册选择 */
    void openAlbum(int photoCount, int videoCount, SelectCallback callback);

    /** 有相机权限后执行 */
    void checkCameraPermission(Runnable onGranted);

    /** 有水印相机所需权限（位置、相机，API 29 以下还有存储）后执行 */
    void checkWatermarkNeedPermission(Runnable onGranted);

    /** 选取结果：一个文件路径 */
    void onMediaCallback(@Nullable String callbackId, MediaType type, String path);

    /** 拍摄结果：media_photo / media_water_photo / media_video */
    void onMediaCallback(@Nullable String callbackId, MediaType type, Map<String, String> result);

    /**
     * 结果回调，方法均有默认空实现
     */
    interface MediaCallback {
        /** 照片：原图与水印图（无水印时同为原图） */
        default void onTakeWaterImage(@Nullable String originPath, @Nullable String waterPath) {
        }

        /** 视频 */
        default void onTakeVideo(@Nullable String localPath) {
        }

        /**
         * Empty by default, so a caller that does not override it gets no error callback.
         */
        default void onError(String message) {
        }
    }
}
