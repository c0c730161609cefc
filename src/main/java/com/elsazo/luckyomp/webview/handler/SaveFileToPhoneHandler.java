/*
 * Lets a web page ask the app to save a remote file. Only fileType "1" with savePosition "1" is
 * handled: the url is downloaded to a temporary file, and that file is handed to the media store
 * service for the gallery. The bridge callback gets a coded answer for each outcome: 0 when saved,
 * -1 when the gallery save yields no file or throws, -2 when the download fails, -3 when the save
 * reports failure, and -5 for any other type or position. The temporary download is deleted once
 * the gallery save reports back, whether or not it succeeded.
 */
package com.elsazo.luckyomp.webview.handler;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.log.Log2;
import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.base.AppContext;
import com.elsazo.luckyomp.base.kt.image.MediaFileProcessor;
import com.elsazo.luckyomp.base.service.common.DownloadService;
import com.elsazo.luckyomp.base.service.common.MediaStoreService;
import com.elsazo.luckyomp.base.utils.FileSizeUtils;
import com.elsazo.luckyomp.webview.handler.base.BaseHandler;
import com.elsazo.mxjsbridge.JsBridgeCallback;
import com.elsazo.mxjsbridge.JsBridgePage;
import com.elsazo.mxjsbridge.handler.JsHandler;
import com.elsazo.mxjsbridge.model.JsResponse;
import com.elsazo.service.ServiceManager;

import java.io.File;

/**
 * 保存文件到本地
 */
@JsHandler(name = "saveFileToPhone")
public class SaveFileToPhoneHandler extends BaseHandler {

    private static final String TAG = "SaveFileToPhoneHandler";

    @Override
    public void handler(JsBridgePage page, String param, JsBridgeCallback callback) {
        // An empty param, or one that parses to null, returns without calling the callback.
        if (!TextUtils.isEmpty(param)) {
            JSONObject json = JSON.parseObject(param);
            if (json != null) {
                String url = json.getString("url");
                String fileType = json.getString("fileType");
                String savePosition = json.getString("savePosition");
                // Both values are compared as strings, and getString reads a numeric 1 back as
                // "1", so it matches too. For example, {"fileType":"1","savePosition":"2"} falls
                // through to the -5 answer.
                if ("1".equals(fileType) && "1".equals(savePosition)) {
                    //保存该url的图片到相册
                    handleImageToAlbum(url, callback);
                } else {
                    //其他情况暂不处理
                    callback.onResult(JsResponse.generateResponseString(-5, "请升级APP版本"));
                }
            }
        }
    }

    /**
     * 保存该url的图片到相册
     * @param url 该url的图片
     * @param callback 回调
     */
    private void handleImageToAlbum(String url, JsBridgeCallback callback) {
        downloadFileToAlbum(url, callback);
    }

    /**
     * 下载并保存到相册
     * @param url 图片url
     */
    private void downloadFileToAlbum(String url, JsBridgeCallback callback) {
        DownloadService downloadService = ServiceManager.getService(DownloadService.class);
        MediaStoreService mediaStoreService = ServiceManager.getService(MediaStoreService.class);
        DownloadService.DownloadModel downloadModel = new DownloadService.DownloadModel();
        downloadModel.url = url;
        // The download goes into the directory from FileSizeUtils, under a name generated by
        // MediaFileProcessor.
        downloadModel.savePath = FileSizeUtils.getSavePath();
        // 生成文件名
        String fileName = MediaFileProcessor.INSTANCE.generateFileName(1);
        downloadModel.filename = fileName;
        // The result arrives through this listener; progress is only logged.
        downloadService.downloadFile(downloadModel, new DownloadService.DownloadListener() {
            @Override
            public void onProgress(int i) {
                Log2.logDefault(TAG, "下载进度: " + i);
            }

            @Override
            public void onSuccess(@NonNull DownloadService.DownloadModel out) {
                try {
                    // The file is looked up through the path returned on the model; when it does
                    // not exist, no answer is sent.
                    File tmpFile = new File(out.savePath);
                    if (tmpFile.exists()) {
                        MediaStoreService.SaveOptions options = new MediaStoreService.SaveOptions();
                        // Permission handling is left to the media store service, and the empty
                        // SaveOptions take its defaults.
                        mediaStoreService.saveFileToGalleryWithPermission(tmpFile, options, new MediaStoreService.SaveCallback() {

                            @Override
                            public void onSaved(@Nullable File file) {
                                // The temporary copy is deleted before answering, so it is removed
                                // on both the success and the null outcome.
                                tmpFile.delete();
                                // A null file means the save finished without producing a gallery
                                // file, which is answered as -1.
                                if (file != null) {
                                    if (callback != null) {
                                        callback.onResult(JsResponse.generateResponseString(0, "保存成功"));
                                    }
                                } else {
                                    if (callback != null) {
                                        callback.onResult(JsResponse.generateResponseString(-1, "保存图片失败"));
                                    }
                                }
                            }

                            @Override
                            public void onFailed() {
                                tmpFile.delete();
                                // The -3 answer carries the localized missing-write-permission
                                // text from the app resources.
                                callback.onResult(JsResponse.generateResponseString(-3, AppContext.application.getString(R.string.permission_miss_write_external)));
                            }
                        });
                    }
                } catch (Exception ex) {
                    // Only exceptions thrown synchronously while checking the file or starting the
                    // save land here.
                    Log2.logDefault(TAG, "保存图片失败: " + ex.getMessage());
                    if (callback != null) {
                        callback.onResult(JsResponse.generateResponseString(-1, "保存图片失败"));
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // The failure code and message are only logged; the page always receives -2.
                Log2.logDefault(TAG, "下载失败: " + msg);
                if (callback != null) {
                    callback.onResult(JsResponse.generateResponseString(-2, "图片下载失败"));
                }
            }
        });
    }
}
