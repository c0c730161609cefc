/*
 * Declares the message requests, each answered with the raw response body. The current day's
 * messages and the history messages are filtered by a MessageRequest. The others fetch the invite
 * message or the reminder, or mark one record or all messages as read.
 */
package com.elsazo.luckyomp.network.loader;

import com.elsazo.luckyomp.modules.message.model.net.MessageRequest;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * The requests {@link com.elsazo.luckyomp.network.loader.impl.MessageLoaderImpl} makes; each returns the
 * raw response body for an {@link com.elsazo.luckyomp.network.base.ApiObserver}.
 */
public interface MessageLoader {
    Observable<ResponseBody> getCurrentDayMessages(MessageRequest request);

    Observable<ResponseBody> readAllMessages();

    Observable<ResponseBody> getInviteMessage();

    Observable<ResponseBody> readMessage(String messageRecordId);

    Observable<ResponseBody> getHistoryMessages(MessageRequest request);

    Observable<ResponseBody> getMessageReminder();
}
