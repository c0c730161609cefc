/*
 * Common type for pushed message bodies, exposing their msgType number.
 */
package com.elsazo.luckyomp.modules.push.model;

/**
 * A pushed message body; its type is the payload's msgType.
 */
public interface PushMessage {
    int getMessageType();
}
