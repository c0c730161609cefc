/*
 * Serves MaterialLoader calls with requests for material validity records. It can look up a
 * discard result or the last selected shop, and it can post discard, print and workbench list
 * requests. Request beans are flattened to maps with BeanMapper.toMap, passed through signParams
 * and posted as the body. The two GETs carry their arguments in the path or have none, and they
 * are not signed. Each Retrofit Observable goes through applySchedulers before it is returned.
 */
package com.elsazo.luckyomp.network.loader.impl;

import com.elsazo.luckyomp.modules.main.fragment.work.model.net.MaterialDiscardRequest;
import com.elsazo.luckyomp.modules.main.fragment.work.model.net.MaterialPrintRecordRequest;
import com.elsazo.luckyomp.modules.main.fragment.work.model.net.MaterialPrintRequest;
import com.elsazo.luckyomp.network.base.RequestHelper;
import com.elsazo.luckyomp.network.loader.MaterialLoader;
import com.elsazo.luckyomp.network.loader.RetrofitManager;
import com.elsazo.mxbase.utils.BeanMapper;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public class MaterialLoaderImpl extends RequestHelper implements MaterialLoader {
    /**
     * A proxy created from the RetrofitManager singleton when the instance is built.
     */
    public MaterialApi api = RetrofitManager.getInstance().create(MaterialApi.class);

    @Override
    public Observable<ResponseBody> getDiscardResult(String shopId, String materialValidRecordId) {
        // shopId fills the shopId segment and materialValidRecordId fills materialValidRecordId. Both are
        // Strings, so swapping the arguments still compiles but changes the URL.
        return applySchedulers(api.getDiscardResult(shopId, materialValidRecordId));
    }

    @Override
    public Observable<ResponseBody> getLastSelectShop() {
        // No arguments and no signing; only the fixed GET path is sent.
        return applySchedulers(api.getLastSelectShop());
    }

    @Override
    public Observable<ResponseBody> discardMaterial(MaterialDiscardRequest request) {
        // The bean is mapped first and signed second, so signParams works on exactly the fields
        // BeanMapper produced. Print and record listing use the same two steps in the same order.
        Map<String, Object> map = BeanMapper.toMap(request);
        return applySchedulers(api.discardMaterialRecord(signParams(map)));
    }

    @Override
    public Observable<ResponseBody> getWorkBenchMaterialRecords(MaterialPrintRecordRequest request) {
        Map<String, Object> map = BeanMapper.toMap(request);
        // The same map-then-sign steps as discardMaterial, sent to the workbench record list
        // endpoint.
        return applySchedulers(api.getWorkBenchMaterialRecords(signParams(map)));
    }

    @Override
    public Observable<ResponseBody> printMaterial(MaterialPrintRequest request) {
        Map<String, Object> map = BeanMapper.toMap(request);
        return applySchedulers(api.printMaterialRecord(signParams(map)));
    }

    public interface MaterialApi {

        /**
         * Both placeholders are required, and Retrofit rejects a null path value when it builds
         * the request.
         */
        @GET("/omp/app/franchisees/pos/material/v1/queryDiscardResult/{shopId}/{materialValidRecordId}")
        Observable<ResponseBody> getDiscardResult(@Path("shopId") String shopId, @Path("materialValidRecordId") String materialValidRecordId);

        @GET("/omp/app/franchisees/pos/material/v1/getEmpLastSelectShop")
        Observable<ResponseBody> getLastSelectShop();

        @POST("/omp/app/franchisees/pos/material/v1/materialValidRecordDiscard")
        Observable<ResponseBody> discardMaterialRecord(@Body Map<String, Object> map);

        @POST("/omp/app/franchisees/pos/material/v1/materialValidRecordPrint")
        Observable<ResponseBody> printMaterialRecord(@Body Map<String, Object> map);

        @POST("/omp/app/franchisees/pos/material/v1/getWorkBenchMaterialValidRecord")
        Observable<ResponseBody> getWorkBenchMaterialRecords(@Body Map<String, Object> map);
    }
}
