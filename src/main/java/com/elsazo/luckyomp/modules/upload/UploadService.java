/*
 * Contract for uploading a local file chosen by type, reporting an UploadResult or an error code
 * and message to a listener.
 */
package com.elsazo.luckyomp.modules.upload;

import com.elsazo.service.ServiceDescriptor;

/**
 * 上传服务
 *
 */

public interface UploadService extends ServiceDescriptor {


    void uploadFile(String filepath, FileExt ext, UploadListener listener);

    enum FileExt {
        JPEG,
        MP4
    }

    interface UploadListener {
        void onSuccess(UploadResult media);
        void onFailure(int errorCode, String errorMsg);
    }
}
