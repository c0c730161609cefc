/*
 * Parses a GTTransmitMessage built from a JSON payload with PushUtils.parseMessage and checks the
 * resulting MxMessage. The message type comes from msgType, the task id comes from the transmit
 * message, a 1007 message is marked for caching, and the stored data still carries
 * messageRecordId.
 */
package com.elsazo.luckyomp.modules.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.elsazo.luckyomp.modules.push.model.MxMessage;
import com.elsazo.luckyomp.modules.push.model.ValidMessage;
import com.elsazo.luckyomp.modules.push.util.PushUtils;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/** A pushed material reminder becomes an MxMessage of its msgType, kept for the message cache. */
@RunWith(RobolectricTestRunner.class)
public class PushUtilsTest {

    @Test
    public void payloadBecomesCachedMessage() {
        String payload = "{\"msgType\":1007,\"title\":\"物料到期\",\"targetUrl\":\"mxomp://work/tab\",\"messageRecordId\":\"r1\"}";
        MxMessage message = PushUtils.parseMessage(new GTTransmitMessage(
                payload.getBytes(StandardCharsets.UTF_8), "task-1", "msg-1", "p-1"));

        // msgType in the payload becomes the message type: 1007 in gives 1007 out.
        assertEquals(1007, message.getMessageType());
        assertEquals("task-1", message.getPushTaskId());
        // A message of type 1007 must be accepted for caching.
        assertTrue(PushUtils.shouldCacheMessage(message));
        // getData holds JSON that parses back into ValidMessage with the payload's messageRecordId
        // unchanged.
        assertEquals("r1", JSON.parseObject(message.getData(), ValidMessage.class).getMessageRecordId());
    }
}
