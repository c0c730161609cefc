/*
 * downloadFile checks the url on the caller's thread, enqueues an OkHttp call on RetrofitManager's
 * client and returns at once; everything after runs on OkHttp's callback thread. onResponse
 * streams the body to disk in 8 KB chunks and posts each new whole-percent progress to the main
 * thread. Every listener call, failures included, goes through ThreadPools.postToMain. The four
 * negative codes tell the listener which stage failed: url, network, HTTP status or writing.
 */
package com.elsazo.luckyomp.base.service.common.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.elsazo.luckyomp.base.service.common.DownloadService;
import com.elsazo.luckyomp.network.loader.RetrofitManager;
import com.elsazo.service.ServiceRegistration;
import com.elsazo.threadpool.ThreadPools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a url over the app's OkHttp client into savePath/filename (the url's last path
 * segment when no filename is given). Progress (0-100), success and failure reach the listener on
 * the main thread (an address that isn't http(s) is a failure too); the model handed to onSuccess carries the downloaded file's path as savePath.
 */
@ServiceRegistration(
        serviceApi = DownloadService.class,
        servicePath = "com.elsazo.luckyomp.base.service.common.impl.DownloadServiceImpl"
)
public class DownloadServiceImpl implements DownloadService {
    private static final int ERROR_CODE_NETWORK = -1;
    private static final int ERROR_CODE_HTTP = -2;
    private static final int ERROR_CODE_WRITE = -3;
    private static final int ERROR_CODE_URL = -4;

    @Override
    public void downloadFile(DownloadModel downloadModel, DownloadListener downloadListener) {
        // HttpUrl.parse returns null for anything that is not an http or https url, and that
        // becomes ERROR_CODE_URL.
        HttpUrl url = downloadModel.url == null ? null : HttpUrl.parse(downloadModel.url);
        if (url == null) {
            fail(downloadListener, ERROR_CODE_URL, "下载地址无效: " + downloadModel.url);
            return;
        }
        String name = downloadModel.filename;
        if (TextUtils.isEmpty(name)) {
            // Takes the last encoded segment, so "app%20v2.apk" keeps its percent escape in the
            // file name.
            name = url.encodedPathSegments().get(url.encodedPathSegments().size() - 1);
        }
        File file = new File(downloadModel.savePath, name);
        Request request = new Request.Builder().url(url).build();
        RetrofitManager.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                fail(downloadListener, ERROR_CODE_NETWORK, e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    fail(downloadListener, ERROR_CODE_HTTP, "下载失败: " + response.code());
                    // Closing here releases the connection on this early return. On the success
                    // path the body is closed through its byte stream in the try-with-resources.
                    response.close();
                    return;
                }
                File dir = file.getParentFile();
                if (dir != null && !dir.exists()) {
                    // If the directory cannot be made, the FileOutputStream below throws, and the
                    // download is reported as ERROR_CODE_WRITE.
                    dir.mkdirs();
                }
                // This is -1 when the server sends no length, and progress then stays 0
                // throughout.
                long total = body.contentLength();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int lastProgress = -1;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        // Long math runs before the cast, so 3,500,000 of 10,000,000 bytes gives
                        // 35. A value is posted only when it changes, so there are at most 101
                        // posts.
                        int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            ThreadPools.getInstance().postToMain(() -> downloadListener.onProgress(progress));
                        }
                    }
                } catch (IOException e) {
                    // The partial file is removed before the failure is posted.
                    file.delete();
                    fail(downloadListener, ERROR_CODE_WRITE, e.getMessage());
                    return;
                }
                // Keeps url and md5 from the request, and filename becomes the name actually used,
                // which may have come from the url.
                DownloadModel result = new DownloadModel(file.getAbsolutePath(), downloadModel.url,
                        downloadModel.md5, file.getName());
                ThreadPools.getInstance().postToMain(() -> downloadListener.onSuccess(result));
            }
        });
    }

    private static void fail(DownloadListener listener, int code, String message) {
        ThreadPools.getInstance().postToMain(() -> listener.onFailure(code, message));
    }

    @Override
    public String serviceClassPath() {
        return "com.elsazo.luckyomp.base.service.common.impl.DownloadServiceImpl";
    }

    @Override
    public int version() {
        return 1;
    }
}
