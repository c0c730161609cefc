// Stand-in for the Getui push SDK (com.igexin.sdk, not served here): a transparent (payload) message.
package com.igexin.sdk.message;

/** A pushed payload with the ids the push platform gave it. */
public class GTTransmitMessage {
    private final byte[] payload;
    private final String taskId;
    private final String messageId;
    private final String payloadId;

    public GTTransmitMessage(byte[] payload, String taskId, String messageId, String payloadId) {
        this.payload = payload;
        this.taskId = taskId;
        this.messageId = messageId;
        this.payloadId = payloadId;
    }

    public byte[] getPayload() { return payload; }
    public String getTaskId() { return taskId; }
    public String getMessageId() { return messageId; }
    public String getPayloadId() { return payloadId; }
}
