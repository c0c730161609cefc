// Stand-in for the Huawei Cloud VOD upload SDK (com.huawei.upload.vod, not served here); see VodClient.
package com.huawei.upload.common.obs.model;

/** A local file and the bucket and object key it is uploaded to. */
public class FileMeta {
    public final String filePath;
    public final String bucketName;
    public final String objectKey;

    public FileMeta(String filePath, String bucketName, String objectKey) {
        this.filePath = filePath;
        this.bucketName = bucketName;
        this.objectKey = objectKey;
    }
}
