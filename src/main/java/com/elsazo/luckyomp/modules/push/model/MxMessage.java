/*
 * Serializable holder of one push message, filled by PushUtils.parseMessage and read through its
 * getters. Being Serializable lets it be put into an Intent or Bundle extra.
 */
package com.elsazo.luckyomp.modules.push.model;

import java.io.Serializable;

/**
 * A push message as the app passes it around: its id and type, the payload id, the raw data
 * (JSON of the typed message), where it came from, the push task it belongs to and the read flag.
 */
public class MxMessage implements Serializable {
    /**
     * A fixed value keeps serialized copies readable as long as the fields keep their names and
     * types.
     */
    private static final long serialVersionUID = 1L;
    private String messageId;
    /**
     * The payload's msgType, compared against the PushUtils TYPE_ constants.
     */
    private int messageType;
    private String payloadId;
    /**
     * Holds the whole payload text, not just selected body fields.
     */
    private String data;
    private String source;
    private String pushTaskId;
    /**
     * False until set; parseMessage never sets it.
     */
    private boolean read;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getPayloadId() {
        return payloadId;
    }

    public void setPayloadId(String payloadId) {
        this.payloadId = payloadId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPushTaskId() {
        return pushTaskId;
    }

    public void setPushTaskId(String pushTaskId) {
        this.pushTaskId = pushTaskId;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
