/*
 * Holds an uploaded file's address and an integer media type, both set once in the constructor and
 * only read afterwards.
 */
package com.elsazo.luckyomp.modules.upload;

/**
 * 上传结果：文件的云端地址与媒体类型（MediaService.MediaType 的序号）
 */
public class UploadResult {
    private final String url;
    private final int mediaType;

    public UploadResult(String url, int mediaType) {
        this.url = url;
        this.mediaType = mediaType;
    }

    public String getUrl() {
        return url;
    }

    public int getMediaType() {
        return mediaType;
    }
}
