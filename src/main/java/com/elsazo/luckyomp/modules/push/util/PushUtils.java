/*
 * Static helpers used after a push arrives. parseMessage turns the SDK's transmit message into an
 * MxMessage, shouldCacheMessage decides which messages are kept, and reportClick logs a click by
 * push task id.
 */
package com.elsazo.luckyomp.modules.push.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.log.Log2;
import com.elsazo.luckyomp.modules.push.model.MxMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.nio.charset.StandardCharsets;

/**
 * Push helpers: turns a pushed payload (a message body JSON with its msgType) into an MxMessage,
 * says which messages are kept in the message cache, and records clicks.
 */
public class PushUtils {

    private static final String TAG = "PUSH_LOG";
    /** 带链接的消息 (LinkMessage): a notification that opens its url */
    public static final int TYPE_LINK_MESSAGE = 1;
    /** 版本升级消息 (a LinkMessage): a notification that opens its url, or the version page */
    public static final int TYPE_UPGRADE_MESSAGE = 2;
    /** 主动触达消息 (ServerMessage) */
    public static final int TYPE_SERVER_MESSAGE = 6;
    /** 物料提醒消息 (ValidMessage): kept in the message cache until read */
    public static final int TYPE_VALID_MESSAGE = 1007;

    /**
     * Returns null for a missing message or payload, for text that parses to null, and for text
     * that is not JSON, so callers must check the result.
     */
    public static MxMessage parseMessage(GTTransmitMessage msg) {
        if (msg == null || msg.getPayload() == null) {
            return null;
        }
        String payload = new String(msg.getPayload(), StandardCharsets.UTF_8);
        try {
            JSONObject body = JSON.parseObject(payload);
            if (body == null) {
                return null;
            }
            MxMessage message = new MxMessage();
            message.setMessageId(msg.getMessageId());
            message.setPayloadId(msg.getPayloadId());
            message.setPushTaskId(msg.getTaskId());
            // getIntValue gives 0 when msgType is absent, so such a message matches none of the
            // TYPE_ constants.
            message.setMessageType(body.getIntValue("msgType"));
            // Keeps the full original text, so the typed body can be parsed from data again.
            message.setData(payload);
            message.setSource("getui");
            return message;
        } catch (Exception e) {
            Log2.errorWithThrowable(TAG, "push payload is not JSON: " + payload, e, null);
            return null;
        }
    }

    public static boolean shouldCacheMessage(MxMessage message) {
        // Only TYPE_VALID_MESSAGE is cached; for example, types 1 and 6 both return false.
        return message.getMessageType() == TYPE_VALID_MESSAGE;
    }

    public static void reportClick(String pushTaskId) {
        // Null or empty task ids are ignored, so messages without a task log nothing.
        if (!TextUtils.isEmpty(pushTaskId)) {
            Log2.logDefault(TAG, "push clicked, task " + pushTaskId);
        }
    }
}
