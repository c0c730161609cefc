// Stand-in for the Huawei Cloud VOD upload SDK (com.huawei.upload.vod, not served here). The
// multipart upload to object storage becomes plain HTTP: each part of the file (partSize MB) is
// posted, in order, as the multipart field "file" (named "<objectKey>.<partNumber>") to the upload
// endpoint omp/oss/api/file/upload of the object-storage endpoint, over http; the part's ETag is
// the MD5 of its bytes. Callbacks run on the calling thread.
package com.huawei.upload.vod.client;

import com.huawei.upload.common.obs.model.FileMeta;
import com.huawei.upload.vod.service.ObsService;
import com.obs.services.model.PartEtag;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Uploads a file to the VOD project's object storage. */
public class VodClient {
    private final VodConfig vodConfig;
    private final ObsConfig obsConfig;
    private final OkHttpClient client = new OkHttpClient();

    public VodClient(VodConfig vodConfig, ObsConfig obsConfig) {
        this.vodConfig = vodConfig;
        this.obsConfig = obsConfig;
    }

    /** Uploads the file part by part; returns {uploadId, parts}. */
    public Object multipartUploadFile(FileMeta meta, ObsService.OnPartEtagUploadedListener listener) {
        String uploadId = UUID.randomUUID().toString();
        List<PartEtag> parts = new ArrayList<>();
        listener.onInitMultiUploadPart(uploadId);
        try (RandomAccessFile file = new RandomAccessFile(new File(meta.filePath), "r")) {
            long partBytes = Math.max(1, obsConfig.partSize) * 1024L * 1024L;
            long length = file.length();
            int count = (int) Math.max(1, (length + partBytes - 1) / partBytes);
            for (int part = 1; part <= count; part++) {
                byte[] bytes = new byte[(int) Math.min(partBytes, length - (part - 1) * partBytes)];
                file.readFully(bytes);
                upload(meta.objectKey + "." + part, bytes);
                PartEtag etag = new PartEtag(md5(bytes), part);
                parts.add(etag);
                listener.onUploadEachPart(etag, uploadId, part * 100 / count);
            }
            listener.onCompleteMultiUpload(uploadId);
        } catch (Exception e) {
            listener.onError(e);
        }
        Map<String, Object> result = new HashMap<>();
        result.put("uploadId", uploadId);
        result.put("parts", parts);
        return result;
    }

    private void upload(String name, byte[] bytes) throws IOException {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", name, RequestBody.create(bytes, MediaType.parse("application/octet-stream")))
                .build();
        Request request = new Request.Builder()
                .url("http://" + obsConfig.endPoint + "/omp/oss/api/file/upload")
                .header("X-Security-Token", String.valueOf(vodConfig.securitytoken))
                .post(body)
                .build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("part upload failed: HTTP " + response.code());
            }
        }
    }

    private static String md5(byte[] bytes) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
    }
}
