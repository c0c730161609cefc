/*
 * Receives Getui SDK callbacks in the SDK's intent service. Pass-through payloads are parsed by
 * PushUtils into an MxMessage and handed to MessageService.onReceiveMessage. A new client id is
 * saved in preferences and then registered with the server through MessageService. The remaining
 * callbacks only write logs.
 */
package com.elsazo.luckyomp.modules.push.target.getui;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.elsazo.luckyomp.base.AppConfig;
import com.elsazo.luckyomp.modules.push.annotation.PushTargetEnum;
import com.elsazo.luckyomp.modules.push.model.MxMessage;
import com.elsazo.luckyomp.modules.push.service.MessageService;
import com.elsazo.luckyomp.modules.push.util.PushUtils;
import com.elsazo.luckyomp.modules.track.TrackUtils;
import com.elsazo.mxbase.utils.LogUtils;
import com.elsazo.mxbase.utils.PreferenceHelper;
import com.elsazo.service.ServiceManager;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class MxGTIntentService extends GTIntentService {
    /**
     * Same tag as MessageServiceImpl's log calls, so push logs from both classes can be filtered
     * together.
     */
    private static final String LOG_TAG = "PUSH_LOG";
    /**
     * Preference key that holds the latest Getui client id; it is public, so other classes can
     * read the saved value.
     */
    public static final String PUSH_CLIENT_ID_KEY = "push_client_id";


    @Override
    public void onReceiveServicePid(Context context, int pid) {
        LogUtils.info(LOG_TAG, "[GT-PUSH] onReceiveServicePid: " + pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // Parsing happens before and apart from the decode below; a null result drops the message
        // with no other handling.
        MxMessage message = PushUtils.parseMessage(msg);
        String data = "";
        try {
            // The payload is decoded with the platform default charset only for logging; a failure
            // here is printed and does not stop delivery.
            data = new String(msg.getPayload());
            LogUtils.info(LOG_TAG, data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (message != null) {
            // The full message JSON is logged only in debuggable builds.
            if (AppConfig.getInstance().isDebuggable()) {
                String json = JSON.toJSONString(message);
                LogUtils.info(LOG_TAG, json);
            }
            // 抛出事件
            MessageService service = ServiceManager.getService(MessageService.class);
            service.onReceiveMessage(message);
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        LogUtils.info(LOG_TAG, "[GT-PUSH] onReceiveClientId: " + clientid);
        // An empty id is reported to tracking but still saved and passed on; registerPushClientId
        // then returns without a network call.
        if (TextUtils.isEmpty(clientid)) {
            TrackUtils.logInfo("client id is null");
        }
        PreferenceHelper.getInstance().putString(PUSH_CLIENT_ID_KEY, clientid);
        registerClientId(clientid);
    }

    /** Binds the Getui client id (which is also its registration id) to the logged-in user. */
    public static void registerClientId(String clientid) {
        // The client id is passed as both clientId and regToken, with GETUI's regType 0.
        ServiceManager.getService(MessageService.class)
                .registerPushClientId(clientid, clientid, PushTargetEnum.GETUI.regType);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        LogUtils.info(LOG_TAG, "[GT-PUSH] onReceiveOnlineState: " + (online ? "消息上线" : "消息下线"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        LogUtils.d(LOG_TAG, "[GT-PUSH] onReceiveCommandResult: " + JSON.toJSONString(cmdMessage));
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        LogUtils.d(LOG_TAG, "[GT-PUSH] onNotificationMessageArrived: " + JSON.toJSONString(msg));
    }

    /**
     * Taps on notifications that the SDK shows itself are only logged here; they do not reach
     * MessageService.onClickMessage.
     */
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        LogUtils.d(LOG_TAG, "[GT-PUSH] onNotificationMessageClicked: " + JSON.toJSONString(msg));
    }
}
