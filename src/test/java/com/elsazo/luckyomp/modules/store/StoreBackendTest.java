package com.elsazo.luckyomp.modules.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.luckyomp.backend.BackendServer;
import com.elsazo.luckyomp.modules.recommend.list.model.net.RecommendListRequest;
import com.elsazo.luckyomp.modules.recommend.list.model.net.RecommendListResponse;
import com.elsazo.luckyomp.modules.recommend.model.RecommendDetailData;
import com.elsazo.luckyomp.modules.store.model.StoreInfoData;
import com.elsazo.luckyomp.modules.store.model.net.StoreSearchRequest;
import com.elsazo.mxbase.utils.BeanMapper;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The store screens' requests, built from the app's request models as its loader builds them,
 * against the backend stand-in, read back into the app's models: the map lists the stores near
 * where the run stands, and a recommendation uploaded shows in its city's list.
 */
public class StoreBackendTest {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static String token;

    @BeforeClass
    public static void login() throws Exception {
        BackendServer.start();
        call("omp/basicdata/app/v1/captchaSms", "{\"mobilePhone\":\"13800000001\"}");
        token = call("omp/basicdata/app/v1/login",
                "{\"mobilePhone\":\"13800000001\",\"smsCode\":\"" + BackendServer.smsCode("13800000001") + "\"}")
                .getJSONObject("data").getString("token");
    }

    @Test
    public void theMapListsTheStoresNearTheRunsLocation() throws Exception {
        StoreSearchRequest request = new StoreSearchRequest();
        request.setLatitude("31.2304");
        request.setLongitude("121.4737");
        List<StoreInfoData> near = call("omp/app/shop/v1/getShopListByLocation", JSON.toJSONString(BeanMapper.toMap(request)))
                .getJSONArray("data").toJavaList(StoreInfoData.class);
        assertEquals(3, near.size());
        assertEquals("SH2001", near.get(0).getShopCode());
        assertTrue(near.stream().noneMatch(s -> s.getShopCode().startsWith("BJ")));

        request.setShopSearchIds(Collections.singletonList("T12"));
        List<StoreInfoData> resting = call("omp/app/shop/v1/getShopListByLocation", JSON.toJSONString(BeanMapper.toMap(request)))
                .getJSONArray("data").toJavaList(StoreInfoData.class);
        assertEquals(1, resting.size());
        assertEquals("上海新天地店", resting.get(0).getShopName());
    }

    @Test
    public void anUploadedRecommendationShowsInItsCitysList() throws Exception {
        RecommendDetailData upload = new RecommendDetailData();
        upload.setAddressName("静安寺商铺");
        upload.setAddress("上海市静安区南京西路1号");
        upload.setLatitude("31.2235");
        upload.setLongitude("121.4453");
        upload.setCityCode("021");
        upload.setAdCode("310106");
        upload.setRentalFee("300");
        String id = call("omp/app/shopLocationAudit/v1/uploadShopLocationAuditData", JSON.toJSONString(BeanMapper.toMap(upload)))
                .getJSONObject("data").getString("shopLocationAuditId");

        RecommendListRequest request = new RecommendListRequest();
        request.setCityCode("021");
        RecommendListResponse list = call("omp/app/shopLocationAudit/v1/getShopLocationAuditDataByAdCode", JSON.toJSONString(BeanMapper.toMap(request)))
                .getObject("data", RecommendListResponse.class);
        assertEquals(id, list.getList().get(0).getShopLocationAuditId());
        assertEquals("张三", list.getList().get(0).getUploadEmployeeName());
        assertEquals("待审核", list.getList().get(0).getStatusName());

        call("omp/app/shopLocationAudit/v1/deleteShopLocationAuditDataById", "{\"shopLocationAuditId\":\"" + id + "\"}");
        assertEquals(1004, call("omp/app/shopLocationAudit/v1/getShopLocationAuditDataById",
                "{\"shopLocationAuditId\":\"" + id + "\"}").getIntValue("code"));
    }

    private static JSONObject call(String path, String json) throws Exception {
        Request.Builder builder = new Request.Builder().url(BackendServer.url() + path)
                .post(RequestBody.create(json, MediaType.get("application/json")));
        if (token != null) {
            builder.header("Access-Token", token);
        }
        return JSON.parseObject(CLIENT.newCall(builder.build()).execute().body().string());
    }
}
