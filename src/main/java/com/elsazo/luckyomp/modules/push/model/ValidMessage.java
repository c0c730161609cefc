/*
 * Carries a material-reminder message that fastjson parses from a push's data string. On a click,
 * MessageServiceImpl reads only messageRecordId, to mark the record read on the server, and
 * targetUrl, to navigate. When either is missing, only that step is skipped. The type comes from
 * the data's msgType.
 */
package com.elsazo.luckyomp.modules.push.model;

import java.io.Serializable;

/**
 * 物料提醒消息
 */
public class ValidMessage implements PushMessage, Serializable {
    private static final long serialVersionUID = -3211756562533028835L;
    private int msgType;
    private String title;
    private String desc;
    /**
     * Route handed to MxRouter.navigateByArouter on a click; an empty value means the click
     * navigates nowhere.
     */
    private String targetUrl;

    private String resourceMd5;
    private String resourceUrl;
    private String resourceContent;
    /**
     * Server id of the message record; handleClickValidMessage sends it to readMessage when it is
     * non-empty.
     */
    private String messageRecordId;

    @Override
    public int getMessageType() {
        return msgType;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getResourceMd5() {
        return resourceMd5;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public String getResourceContent() {
        return resourceContent;
    }

    public String getMessageRecordId() {
        return messageRecordId;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setMessageRecordId(String messageRecordId) {
        this.messageRecordId = messageRecordId;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setResourceContent(String resourceContent) {
        this.resourceContent = resourceContent;
    }

    public void setResourceMd5(String resourceMd5) {
        this.resourceMd5 = resourceMd5;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
