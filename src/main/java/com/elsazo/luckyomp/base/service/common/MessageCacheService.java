/*
 * Declares the local store for push messages: cache, update and delete by message id, plus paged
 * reads filtered by one type, by every type but one, or unfiltered. As a ServiceDescriptor it is
 * the API that an implementation registers under.
 */
package com.elsazo.luckyomp.base.service.common;

import androidx.annotation.NonNull;

import com.elsazo.luckyomp.modules.push.model.MxMessage;
import com.elsazo.service.ServiceDescriptor;

import java.util.List;

public interface MessageCacheService extends ServiceDescriptor {

    /**
     * 缓存mx消息
     */
    void cacheMxMessage(@NonNull MxMessage mxMessage);

    /**
     * 删除消息
     */
    void deleteMessage(String messageId);

    /**
     * 获取某类型消息的消息
     *
     * @param messageType 消息类型
     */
    List<MxMessage> getMessageByMessageType(int messageType, int page, int pageSize);

    /**
     * 获取指定类型之外的消息
     *
     * @param messageType 消息类型
     */
    List<MxMessage> getMessageExceptMessageType(int messageType, int page, int pageSize);

    /**
     * 获取全部消息
     */
    List<MxMessage> getMessages(int page, int pageSize);

    /**
     * 更新消息
     */
    void updateMessage(@NonNull MxMessage mxMessage);

}
