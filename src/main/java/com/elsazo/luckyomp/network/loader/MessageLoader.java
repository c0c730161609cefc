package com.elsazo.luckyomp.network.loader;

import com.elsazo.luckyomp.modules.message.model.net.MessageRequest;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * The requests {@link com.elsazo.luckyomp.network.loader.impl.MessageLoaderImpl} makes; each returns the
 * raw response body for an {@link com.elsazo.luckyomp.network.base.ApiObserver}.
 */
public interface MessageLoader {
    Observable<ResponseBody> readMessage(MessageRequest request);

    Observable<ResponseBody> getMessageTypes();

    Observable<ResponseBody> getUnreadCount();

    Observable<ResponseBody> deleteMessage(String id);

    Observable<ResponseBody> getMessageList(MessageRequest request);

    Observable<ResponseBody> clearMessages();
}
