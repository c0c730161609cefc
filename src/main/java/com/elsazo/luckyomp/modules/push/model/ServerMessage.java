/*
 * Link message for proactive outreach whose type is fixed at 6, whatever msgType its data holds.
 */
package com.elsazo.luckyomp.modules.push.model;

import java.io.Serializable;

/**
 * 主动触达消息
 */
public class ServerMessage extends LinkMessage implements Serializable {
    private static final long serialVersionUID = -1112759442108303691L;

    @Override
    public int getMessageType() {
        return 6;
    }
}
