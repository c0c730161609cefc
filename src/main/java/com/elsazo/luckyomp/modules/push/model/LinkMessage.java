/*
 * Holds a push notification that opens a URL. MessageServiceImpl has fastjson fill it from a
 * message's data string for the link and upgrade types, then shows title and desc in a
 * notification whose tap opens url. getMessageType reports whatever msgType the data carried;
 * ServerMessage overrides it.
 */
package com.elsazo.luckyomp.modules.push.model;

import java.io.Serializable;

/**
 * 带链接的消息体
 */
public class LinkMessage implements PushMessage, Serializable {
    private static final long serialVersionUID = 1370947704044451643L;
    private int msgType;
    private String pushTime;
    private String title;
    private String desc;
    private String url;

    @Override
    public int getMessageType() {
        return msgType;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getPushTime() {
        return pushTime;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
