/*
 * Serves MessageLoader calls with requests for in-app messages. It covers the current day and
 * history lists, the reminder and invite lookups, and marking one or all messages read. The list
 * queries flatten a MessageRequest with BeanMapper.toMap and sign it. The read actions are PUTs
 * addressed by path and the lookups are plain GETs, and none of them send a body. Every Observable
 * passes through applySchedulers.
 */
package com.elsazo.luckyomp.network.loader.impl;

import com.elsazo.luckyomp.modules.message.model.net.MessageRequest;
import com.elsazo.luckyomp.network.base.RequestHelper;
import com.elsazo.luckyomp.network.loader.MessageLoader;
import com.elsazo.luckyomp.network.loader.RetrofitManager;
import com.elsazo.mxbase.utils.BeanMapper;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public class MessageLoaderImpl extends RequestHelper implements MessageLoader {

    /**
     * One proxy per instance, created from RetrofitManager when the object is constructed.
     */
    public MessageApi api = RetrofitManager.getInstance().create(MessageApi.class);

    @Override
    public Observable<ResponseBody> getCurrentDayMessages(MessageRequest request) {
        // The MessageRequest bean is mapped and signed. The same request type also feeds
        // getHistoryMessages.
        Map<String, Object> map = BeanMapper.toMap(request);
        return applySchedulers(api.getCurrentDayMessages(signParams(map)));
    }

    @Override
    public Observable<ResponseBody> readAllMessages() {
        // A bodiless PUT with no id or parameters, unlike readMessage, which names one record in
        // its path.
        return applySchedulers(api.readAllMessages());
    }

    @Override
    public Observable<ResponseBody> getInviteMessage() {
        // Served by a shopEmployee endpoint as a plain GET with nothing signed.
        return applySchedulers(api.getInviteMessage());
    }

    @Override
    public Observable<ResponseBody> readMessage(String messageRecordId) {
        // messageRecordId fills the messageRecordId path segment of a PUT with no body.
        return applySchedulers(api.readMessage(messageRecordId));
    }

    @Override
    public Observable<ResponseBody> getHistoryMessages(MessageRequest request) {
        Map<String, Object> map = BeanMapper.toMap(request);
        // Mapped and signed the same way as getCurrentDayMessages.
        return applySchedulers(api.getHistoryMessages(signParams(map)));
    }

    @Override
    public Observable<ResponseBody> getMessageReminder() {
        // A plain GET; nothing is mapped or signed.
        return applySchedulers(api.getMessageReminder());
    }


    public interface MessageApi {

        @POST("/omp/app/message/v1/historyMessage")
        Observable<ResponseBody> getHistoryMessages(@Body Map<String, Object> map);

        @POST("/omp/app/message/v1/currentDayMessage")
        Observable<ResponseBody> getCurrentDayMessages(@Body Map<String, Object> map);

        @GET("/omp/app/message/v1/getMessageReminder")
        Observable<ResponseBody> getMessageReminder();

        @PUT("/omp/app/message/v1/oneClickReadMessage")
        Observable<ResponseBody> readAllMessages();

        @GET("/omp/app/franchisees/shopEmployee/v1/getEmployeeInviteMessage")
        Observable<ResponseBody> getInviteMessage();

        /**
         * The Java parameter is named id but fills the messageRecordId placeholder. Retrofit
         * rejects a null value when it builds the request.
         */
        @PUT("/omp/app/message/v1/readMessage/{messageRecordId}")
        Observable<ResponseBody> readMessage(@Path("messageRecordId") String id);

    }
}
