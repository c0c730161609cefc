// Stand-in for the Huawei Cloud VOD upload SDK (com.huawei.upload.vod, not served here); see VodClient.
package com.huawei.upload.vod.service;

import com.obs.services.model.PartEtag;

/** Object-storage upload callbacks. */
public class ObsService {

    /** Progress of a multipart upload. */
    public interface OnPartEtagUploadedListener {
        void onInitMultiUploadPart(String uploadId);

        void onUploadEachPart(PartEtag partEtag, String uploadId, int progress);

        void onCompleteMultiUpload(String uploadId);

        void onError(Throwable e);
    }
}
