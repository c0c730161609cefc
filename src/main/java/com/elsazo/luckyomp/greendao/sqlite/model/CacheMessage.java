/*
 * A greenDAO entity in which each row caches one message. A row holds a payload id, a message id,
 * an integer type, a read flag, the raw data string and a source. It is Serializable, so a row can
 * also be passed whole between components.
 */
package com.elsazo.luckyomp.greendao.sqlite.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.io.Serializable;

@Entity
public class CacheMessage implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable after the class is recompiled,
     * as long as the fields stay compatible.
     */
    private static final long serialVersionUID = -1661215477471047559L;
    /**
     * With autoincrement on a Long key, inserting a row whose id is null lets greenDAO assign the
     * next id.
     */
    @Id(autoincrement = true)
    private Long id;
    private String payloadId;
    private String messageId;// 消息的id
    private int messageType;// 消息类型
    private boolean isRead;// 是否已读
    private String data;
    private String source;
    /**
     * Arguments follow the field order. payloadId, messageId, data and source are all Strings, so
     * swapping any two of them still compiles without warning.
     */
    public CacheMessage(Long id, String payloadId, String messageId, int messageType, boolean isRead, String data, String source) {
        this.id = id;
        this.payloadId = payloadId;
        this.messageId = messageId;
        this.messageType = messageType;
        this.isRead = isRead;
        this.data = data;
        this.source = source;
    }

    public CacheMessage() {
    }

    public String getData() {
        return data;
    }

    public Long getId() {
        return id;
    }

    /**
     * getIsRead and isRead return the same field, as do the setters setIsRead and setRead below.
     */
    public boolean getIsRead() {
        return isRead;
    }

    public String getMessageId() {
        return messageId;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getPayloadId() {
        return payloadId;
    }

    public String getSource() {
        return source;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setPayloadId(String payloadId) {
        this.payloadId = payloadId;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
