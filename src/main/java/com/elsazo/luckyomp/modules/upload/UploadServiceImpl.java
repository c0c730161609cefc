/*
 * Uploads a file and reports the outcome through UploadListener: MP4 goes through a four-step
 * chain, and everything else is posted as a multipart image. In the image path, a content Uri or
 * path is resolved to a file and posted with the account token, then data.cloudUrl is read from
 * the JSON reply; each network outcome is posted to the main thread. In the video path, a cloud
 * token is fetched, an asset is created for the file name, and a multipart OBS upload runs on a
 * pool thread with the token's keys. The asset is then confirmed as CREATED, and cloudUrl is taken
 * from that confirmation. Each video step starts the next only from its success callback and calls
 * the listener directly, without posting to the main thread.
 */
package com.elsazo.luckyomp.modules.upload;

import android.content.ContentResolver;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.huawei.upload.common.obs.model.FileMeta;
import com.huawei.upload.vod.client.ObsConfig;
import com.huawei.upload.vod.client.VodClient;
import com.huawei.upload.vod.client.VodConfig;
import com.huawei.upload.vod.service.ObsService;
import com.elsazo.luckyomp.base.AppContext;
import com.elsazo.luckyomp.base.INoProguard;
import com.elsazo.luckyomp.base.utils.FileUtils;
import com.elsazo.luckyomp.modules.account.AccountCache;
import com.elsazo.luckyomp.modules.media.MediaService;
import com.elsazo.luckyomp.network.ApiUrls;
import com.elsazo.luckyomp.network.LoaderRegistry;
import com.elsazo.luckyomp.network.base.NetworkCallback;
import com.elsazo.mxbase.utils.LogUtils;
import com.elsazo.service.ServiceRegistration;
import com.elsazo.threadpool.ThreadPools;
import com.obs.services.model.PartEtag;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 上传服务实现类
 *
 */
@ServiceRegistration(
        serviceApi = UploadService.class,
        servicePath = "com.elsazo.luckyomp.modules.upload.UploadServiceImpl")
public class UploadServiceImpl implements UploadService {

    private static final String TAG = "UploadServiceImpl";

    /**
     * Local codes for the image path, used when the server supplies no code of its own; the video
     * steps pass -1 or the loader's code instead.
     */
    public static int ERROR_CODE_BODY_EMPTY = -1003;
    public static int ERROR_CODE_NETWORK = -1004;
    public static int ERROR_CODE_JSON_PARSE = -1002;
    public static int ERROR_CODE_DATA_EMPTY = -1001;

    @Override
    public void uploadFile(String filepath, FileExt ext, UploadListener listener) {
        // A null ext fails this equals check, so it is uploaded as an image, the same as JPEG.
        if (FileExt.MP4.equals(ext)) {
            uploadVideoStep1(filepath, listener);
        } else {
            uploadImageFile(ApiUrls.getUploadUrl(), filepath, listener);
        }
    }

    private void uploadImageFile(String url, String filepath, UploadListener listener) {
        // A picked image comes as a content Uri: its file is read as the picker's is.
        String resolvePath = filepath != null && filepath.startsWith(ContentResolver.SCHEME_CONTENT + "://")
                ? FileUtils.getPathFromUri(AppContext.application, Uri.parse(filepath))
                : FileUtils.resolvePath(filepath);
        // A missing file is reported at once on the calling thread with code 0, unlike the network
        // outcomes, which are posted to the main thread.
        if (!FileUtils.exists(resolvePath)) {
            if (listener != null) {
                listener.onFailure(0, "文件不存在");
            }
            return;
        }
        File file = new File(resolvePath);
        OkHttpClient okHttpClient = UploadClient.INSTANCE.getOkHttpClient();

        // The file travels in one form part named file, keeping its own file name.
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file))
                .build();
        // The account token from AccountCache is read when the upload starts and sent in the
        // Access-Token header.
        Request request = new Request.Builder().header("Access-Token", AccountCache.getToken()).url(url).post(body).build();
        // OkHttp runs these callbacks on its own threads, which is why every listener call below
        // is posted to the main thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                ThreadPools.getInstance().postToMain(() -> {
                    if (listener != null) {
                        listener.onFailure(ERROR_CODE_NETWORK, e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    // The HTTP status is not checked, so any body, including one from an error
                    // status, is parsed as JSON here.
                    String bodyStr = responseBody.string();
                    try {
                        JSONObject jsonObject = JSON.parseObject(bodyStr);
                        // Example: {"data":{"cloudUrl":"u"}} gives onSuccess with u;
                        // {"code":401,"msg":"m"} gives onFailure(401, m); {"msg":"m"} gives
                        // ERROR_CODE_DATA_EMPTY.
                        if (jsonObject.containsKey("data")) {
                            String cloudUrl = jsonObject.getJSONObject("data").getString("cloudUrl");
                            ThreadPools.getInstance().postToMain(() -> {
                                if (listener != null) {
                                    // The media type is passed as the enum ordinal, so reordering
                                    // MediaService.MediaType changes the number that receivers
                                    // see.
                                    listener.onSuccess(new UploadResult(cloudUrl, MediaService.MediaType.PHOTO.ordinal()));
                                }
                            });
                        } else {
                            // 没有 data 时，优先回传服务端返回的错误码
                            Integer errCode = jsonObject.getInteger("code");
                            String errMsg = jsonObject.getString("msg");
                            if (errCode != null) {
                                ThreadPools.getInstance().postToMain(() -> {
                                    if (listener != null) {
                                        listener.onFailure(errCode, errMsg);
                                    }
                                });
                            } else {
                                ThreadPools.getInstance().postToMain(() -> {
                                    if (listener != null) {
                                        listener.onFailure(ERROR_CODE_DATA_EMPTY, "图片上传失败");
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        // Non-JSON text, a data value that is not an object, or any other
                        // exception in the block ends here as ERROR_CODE_JSON_PARSE.
                        ThreadPools.getInstance().postToMain(() -> {
                            if (listener != null) {
                                listener.onFailure(ERROR_CODE_JSON_PARSE, "图片上传失败:");
                            }
                        });
                    }
                } else {
                    // A response with no body at all gets ERROR_CODE_BODY_EMPTY.
                    ThreadPools.getInstance().postToMain(() -> {
                        if (listener != null) {
                            listener.onFailure(ERROR_CODE_BODY_EMPTY, "图片上传失败");
                        }
                    });
                }
            }
        });
    }

    private void uploadVideoStep1(String path, UploadListener listener) {
        // Step 1: the token fetched here carries the keys and endpoint that step 3 needs, so
        // nothing else starts until it arrives.
        LoaderRegistry.getInstance().getVideoUploadLoader().getVideoToken()
                .subscribe(new NetworkCallback() {
                    @Override
                    public void onSuccess(@NonNull JSONObject result) {
                        // toJavaObject fills HwVideoToken by field name, so those names must match
                        // the reply's keys.
                        HwVideoToken token = result.toJavaObject(HwVideoToken.class);
                        uploadVideoStep2(token, path, listener);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        if (listener != null) {
                            listener.onFailure(errorCode, String.format("获取Token异常（%s）", errorMsg));
                        }
                    }
                });
    }

    private void uploadVideoStep2(final HwVideoToken hwVideoToken, String path, UploadListener listener) {
        if (path.startsWith("file://")) {
            path = path.replace("file://", "");
        } else if (path.startsWith("content://")) {
            path = FileUtils.getPathFromUri(AppContext.application, Uri.parse(path));
        }
        try {
            File file = new File(path); // 不影响原 path 变量
            String fileName = file.getName();

            // path is reassigned above, so it is not effectively final and cannot be captured
            // directly.
            final String filePath = path; // 用于lambda中Callback访问，也不影响原path变量

            // The asset is created from the file name alone; the returned target tells step 3
            // where to write the bytes.
            LoaderRegistry.getInstance().getVideoUploadLoader().createVideoAsset(fileName)
                    .subscribe(new NetworkCallback() {
                        @Override
                        public void onSuccess(@NonNull JSONObject result) {
                            HwAsset hwAsset = result.toJavaObject(HwAsset.class);
                            // Without a target there is no bucket or object key, so the chain
                            // stops through this callback's own onFailure, which forwards to the
                            // listener.
                            if (hwAsset.target != null) { // 创建资源Asset
                                // Step 3 is handed to the thread pool rather than run inside this
                                // network callback.
                                ThreadPools.getInstance().execute2(() -> startStep3(hwVideoToken, hwAsset, filePath, listener));
                            } else {
                                onFailure(-1, "创建媒资失败");
                            }
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg) {
                            if (listener != null) {
                                listener.onFailure(errorCode, errorMsg);
                            }
                        }

                        private void startStep3(final HwVideoToken token, final HwAsset asset,
                                                String filePath, UploadListener listener) {
                            uploadVideoStep3(token, asset, filePath, listener);
                        }
                    });
        } catch (Exception e) {
            // This only catches exceptions raised while setting up the asset request; failures
            // reported later arrive through onFailure above.
            if (listener != null) {
                listener.onFailure(-1, "创建媒资失败");
            }
        }
    }

    private void uploadVideoStep3(final HwVideoToken token, HwAsset asset, String filePath, UploadListener listener) {
        // 分段上传
        try {
            LogUtils.info(TAG, "uploadVideoStep3:");

            // The VOD client gets the https endpoint and the token's temporary keys, while the OBS
            // settings come from getObsConfig.
            VodConfig vodConfig = new VodConfig();
            vodConfig.setProjectId(token.vodProjectId);
            vodConfig.setEndPoint(token.getVodEndPoint());
            vodConfig.setAk(token.access);
            vodConfig.setSk(token.secret);
            vodConfig.setSecuritytoken(token.securityToken);

            VodClient vodClient = new VodClient(vodConfig, getObsConfig(token));
            // asset.target is non-null here, because step 2 calls this method only after checking
            // it.
            Object partEtagRequest = vodClient.multipartUploadFile(
                    new FileMeta(filePath, asset.target.bucket, asset.target.objectKey),
                    new ObsService.OnPartEtagUploadedListener() {
                        @Override
                        public void onInitMultiUploadPart(String uploadId) {
                            LogUtils.info(TAG, "Init uploadId: " + uploadId);
                        }

                        @Override
                        public void onUploadEachPart(PartEtag part, String uploadId, int progress) {
                            LogUtils.info(TAG, part.toString() + " is end !  Progress: " + progress);
                        }

                        @Override
                        public void onCompleteMultiUpload(String uploadId) {
                            LogUtils.info(TAG, "Completed uploadId: " + uploadId);
                            // Only a completed multipart upload moves on to step 4, which confirms
                            // the asset with status CREATED.
                            uploadVideoStep4(asset.asset_id, "CREATED", listener);
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.error(TAG, "onError : " + e.getMessage());
                            if (listener != null) {
                                listener.onFailure(-1, String.format("上传失败: (%s) ", e.getMessage()));
                            }
                        }
                    });
            // The returned object is only logged as JSON.
            LogUtils.error(TAG, JSON.toJSONString(partEtagRequest));
        } catch (Exception e) {
            // Exceptions thrown while configuring or starting the upload are reported with code -1
            // and their message.
            LogUtils.error(TAG, "e:" + e.getMessage());
            if (listener != null) {
                listener.onFailure(-1, String.format("上传失败: (%s) ", e.getMessage()));
            }
        }
    }

    private void uploadVideoStep4(String assetId, String status, final UploadListener listener) {
        // Step 4: the confirmation reply, not the upload itself, supplies the cloudUrl handed to
        // the listener.
        LoaderRegistry.getInstance().getVideoUploadLoader().confirmVideoAsset(assetId, status)
                .subscribe(new NetworkCallback() {
                    @Override
                    public void onSuccess(@NonNull JSONObject result) {
                        // With a null listener, the reply is not read at all.
                        if (listener != null) {
                            String url = result.getString("cloudUrl");
                            // An empty or missing cloudUrl counts as a failure with code -1, even
                            // though the confirmation call succeeded.
                            if (!TextUtils.isEmpty(url)) {
                                listener.onSuccess(new UploadResult(url, MediaService.MediaType.VIDEO.ordinal()));
                            } else {
                                listener.onFailure(-1, String.format("视频资源确认异常（%s）", "url无效"));
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        if (listener != null) {
                            listener.onFailure(errorCode, String.format("视频资源确认异常（%s）", errorMsg));
                        }
                    }
                });

    }

    private ObsConfig getObsConfig(HwVideoToken token) {
        ObsConfig obsConfig = new ObsConfig();
        // Derived from the VOD endpoint by replacing every "vod" with "obs", and without the https
        // prefix that getVodEndPoint adds; e.g. vod.region.host becomes obs.region.host.
        obsConfig.setEndPoint(token.getObsEndPoint());
        // Part size 5 and concurrency 3 are passed as they stand to the multipart upload in step
        // 3.
        obsConfig.setPartSize(5);
        obsConfig.setConcurrencyLevel(3);
        return obsConfig;
    }

    @Override
    public int version() {
        return 1;
    }

    @Override
    public String serviceClassPath() {
        // Must match servicePath in the @ServiceRegistration annotation above.
        return "com.elsazo.luckyomp.modules.upload.UploadServiceImpl";
    }

    /**
     * 华为云视频上传token
     */
    public static class HwVideoToken implements INoProguard {
        /**
         * Filled by name from the step 1 reply: access, secret and securityToken become the VOD
         * keys, and expiresAt is not read in this class.
         */
        public String access;
        public String expiresAt;
        public String secret;
        public String securityToken;
        public String vodProjectId;
        public String vodServerEndpoint;

        public String getVodEndPoint() {
            return "https://" + vodServerEndpoint;
        }

        public String getObsEndPoint() {
            return this.vodServerEndpoint.replace("vod", "obs");
        }
    }

    public static class HwAsset implements INoProguard {
        /**
         * asset_id is sent back in step 4, and video_upload_url is not read in this class; the
         * snake_case names match the reply keys that toJavaObject maps.
         */
        public String asset_id;
        public Target target;
        public String video_upload_url;


        /**
         * bucket and objectKey address the uploaded object in step 3; location is not read in this
         * class.
         */
        public static class Target implements INoProguard {
            public String bucket;
            public String location;
            public String objectKey;
        }
    }

}
