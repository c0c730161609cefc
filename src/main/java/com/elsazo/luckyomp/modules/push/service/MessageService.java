/*
 * Defines the push hub: platform receivers pass incoming messages to onReceiveMessage and taps to
 * onClickMessage, while in-app components register MessageListener objects to hear about received
 * and deleted messages.
 */
package com.elsazo.luckyomp.modules.push.service;

import androidx.annotation.NonNull;

import com.elsazo.luckyomp.modules.push.model.MxMessage;
import com.elsazo.service.ServiceDescriptor;

public interface MessageService extends ServiceDescriptor {

    /**
     * 接收推送消息
     */
    void onReceiveMessage(@NonNull MxMessage message);

    /**
     * 删除消息
     */
    void onDeleteMessage(MxMessage message);

    /**
     * 点击推送消息后调用
     */
    void onClickMessage(MxMessage message);

    /**
     * Listeners stay registered until unregistered; the implementation ignores a listener that is
     * already present.
     */
    void registerMxMessageListener(MessageListener messageListener);

    void unregisterMxMessageListener(MessageListener messageListener);

    /**
     * 注册pushClientId
     */
    void registerPushClientId(String clientId, String regToken, int regType);

    /**
     * 推送消息监听器
     */
    interface MessageListener {

        /**
         * 收到推送消息
         */
        void onReceiveMessage(@NonNull MxMessage message);

        /**
         * 删除消息
         */
        void onDeleteMessage(@NonNull MxMessage message);
    }
}
