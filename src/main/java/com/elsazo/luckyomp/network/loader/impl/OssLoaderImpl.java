/*
 * Serves LoginApi calls for video upload through the server's oss asset endpoints, using the
 * nested OssApi Retrofit interface. These calls fetch an upload token, create an asset record, and
 * confirm an asset's status by path values. None of the bodies here go through signParams. Each
 * Observable is wrapped by applySchedulers.
 */
package com.elsazo.luckyomp.network.loader.impl;

import android.text.TextUtils;

import com.elsazo.luckyomp.network.base.RequestHelper;
import com.elsazo.luckyomp.network.loader.LoginApi;
import com.elsazo.luckyomp.network.loader.RetrofitManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public class OssLoaderImpl extends RequestHelper implements LoginApi {

    public OssApi api = RetrofitManager.getInstance().create(OssApi.class);

    @Override
    public Observable<ResponseBody> getVideoToken() {
        return applySchedulers(api.getHwToken());
    }

    @Override
    public Observable<ResponseBody> createVideoAsset(String fileName) {
        // The timestamp is read up front but used only when fileName is null or empty; for
        // example, 123 gives video_123.mp4.
        long nowTime = System.currentTimeMillis();
        Map<String, Object> map = new HashMap<>();
        // title and video_type are fixed, and only video_name changes from call to call.
        map.put("title", "video");
        if (!TextUtils.isEmpty(fileName)) {
            map.put("video_name", fileName);
        } else {
            map.put("video_name", "video_" + nowTime + ".mp4");
        }
        map.put("video_type", "MP4");
        // The map is sent as built, without signParams.
        return applySchedulers(api.createAsset(map));
    }

    @Override
    public Observable<ResponseBody> confirmVideoAsset(String assetId, String status) {
        // assetId fills the assetId path segment and status fills the status segment of a PUT. Both
        // are Strings, so argument order matters.
        return applySchedulers(api.confirmAsset(assetId, status));
    }

    /**
     * 接口
     */
    public interface OssApi {

        @GET("/omp/oss/api/huawei/getHwToken")
        Observable<ResponseBody> getHwToken();

        @PUT("/omp/oss/api/huawei/confirmAsset/{assetId}/{status}")
        Observable<ResponseBody> confirmAsset(@Path("assetId") String assetId, @Path("status") String status);

        @POST("/omp/oss/api/huawei/createAsset")
        Observable<ResponseBody> createAsset(@Body Map<String, Object> map);
    }
}
