/*
 * Routes push messages once they have been parsed. Received messages are fanned out to registered
 * listeners and turned into system notifications on a pool thread, while messages that PushUtils
 * marks for caching are stored through MessageCacheService. A tap picks a destination from the
 * message type, navigates there and reports the click. The exception is type 1007, which marks its
 * record read and routes by its own target. The listener list is the only shared state; as a
 * CopyOnWriteArrayList it lets pool threads iterate while other threads register. Client ids are
 * registered with the server only for a logged-in user.
 */
package com.elsazo.luckyomp.modules.push.service;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.luckyomp.base.AppContext;
import com.elsazo.luckyomp.base.service.common.MessageCacheService;
import com.elsazo.luckyomp.modules.account.AccountService;
import com.elsazo.luckyomp.modules.notification.NotificationHelper;
import com.elsazo.luckyomp.modules.push.model.LinkMessage;
import com.elsazo.luckyomp.modules.push.model.MxMessage;
import com.elsazo.luckyomp.modules.push.model.ServerMessage;
import com.elsazo.luckyomp.modules.push.model.ValidMessage;
import com.elsazo.luckyomp.modules.push.util.PushUtils;
import com.elsazo.luckyomp.modules.router.MxPath;
import com.elsazo.luckyomp.modules.router.MxRouter;
import com.elsazo.luckyomp.modules.router.RouterPaths;
import com.elsazo.luckyomp.network.LoaderRegistry;
import com.elsazo.luckyomp.network.base.NetworkCallback;
import com.elsazo.luckyomp.webview.WebViewActivity;
import com.elsazo.mxbase.utils.LogUtils;
import com.elsazo.service.ServiceRegistration;
import com.elsazo.service.ServiceManager;
import com.elsazo.threadpool.ThreadPools;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@ServiceRegistration(serviceApi = MessageService.class,
        servicePath = "com.elsazo.luckyomp.modules.push.service.MessageServiceImpl")
public class MessageServiceImpl implements MessageService {
    /**
     * Iterated on pool threads in onReceiveMessage and onDeleteMessage; copy-on-write iteration
     * sees a snapshot, so a listener added mid-dispatch misses that message.
     */
    private List<MessageListener> mxMessageListeners = new CopyOnWriteArrayList<>();

    @Override
    public void onClickMessage(MxMessage mxMessage) {
        // Default destination, used for any type other than 6 and 1007, and when a type-6 message
        // has no URL.
        String url = "mxomp:///home/tab";
        switch (mxMessage.getMessageType()) {
            case 6 -> {
                // Arrow cases do not fall through. A null parse result or a message without a url
                // keeps the default; for example, data {"url":""} still opens the home tab.
                ServerMessage msg = JSON.parseObject(mxMessage.getData(), ServerMessage.class);
                if (msg != null) {
                    url = msg.getUrl();
                }
            }

            case 1007 -> {
                handleClickValidMessage(mxMessage);
                return;
            }
        }
        if (TextUtils.isEmpty(url)) {
            url = "mxomp:///home/tab";
        }
        MxRouter.navigate(url);
        // Click reporting uses the push task id and runs for every type except 1007, whose case
        // returns early.
        PushUtils.reportClick(mxMessage.getPushTaskId());
    }

    @Override
    public void onDeleteMessage(MxMessage mxMessage) {
        if (mxMessage == null) {
            return;
        }
        // A null message is ignored; otherwise listeners are told on a pool thread, so the caller
        // returns before they run.
        ThreadPools.getInstance().execute2(() -> {
            for (MessageListener messageListener : mxMessageListeners) {
                messageListener.onDeleteMessage(mxMessage);
            }
        });
    }

    @Override
    public void onReceiveMessage(@NonNull MxMessage mxMessage) {
        // Listeners run before the notification, and both run off the caller's thread; the cache
        // write below runs on the caller's thread and may finish before either.
        ThreadPools.getInstance().execute2(() -> {
            for (MessageListener messageListener : mxMessageListeners) {
                messageListener.onReceiveMessage(mxMessage);
            }
            nativeNotify(mxMessage);
        });
        if (PushUtils.shouldCacheMessage(mxMessage)) {
            ServiceManager.getService(MessageCacheService.class).cacheMxMessage(mxMessage);
        }
    }

    @Override
    public void registerMxMessageListener(MessageListener messageListener) {
        // Duplicates are skipped, so a listener that registers twice is still called once per
        // message.
        if (!mxMessageListeners.contains(messageListener)) {
            mxMessageListeners.add(messageListener);
        }
    }

    @Override
    public void unregisterMxMessageListener(MessageListener messageListener) {
        // Removing a listener that is not registered does nothing.
        mxMessageListeners.remove(messageListener);
    }

    @Override
    public void registerPushClientId(String clientId, String regToken, int regType) {
        // An empty client id sends nothing, and neither does a logged-out user, so nothing reaches
        // the server until a later call is made while logged in.
        if (TextUtils.isEmpty(clientId)) {
            return;
        }
        AccountService accountService = ServiceManager.getService(AccountService.class);
        if (accountService.isLogin()) {
            // Success and failure are only logged; a failed registration is not retried here.
            LoaderRegistry.getInstance().getPushApi().registerPush(clientId, regToken, regType)
                    .subscribe(new NetworkCallback() {
                        @Override
                        public void onSuccess(@NonNull JSONObject data) {
                            LogUtils.info("PUSH_LOG", "个推注册成功");
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            LogUtils.info("PUSH_LOG", "个推注册失败");
                        }
                    });
        }
    }

    private void nativeNotify(MxMessage mxMessage) {
        // Only the link, upgrade and server types raise a notification, and each parses the data
        // into its own model class.
        switch (mxMessage.getMessageType()) {
            case PushUtils.TYPE_LINK_MESSAGE -> notifyLinkMessage(
                    JSON.parseObject(mxMessage.getData(), LinkMessage.class), mxMessage.getPushTaskId());
            case PushUtils.TYPE_UPGRADE_MESSAGE -> notifyUpgradeMessage(
                    JSON.parseObject(mxMessage.getData(), LinkMessage.class), mxMessage.getPushTaskId());
            case PushUtils.TYPE_SERVER_MESSAGE -> notifyServerMessage(
                    JSON.parseObject(mxMessage.getData(), ServerMessage.class), mxMessage.getPushTaskId());
            // Valid messages (1007) go to the message cache, not to a notification.
            default -> {
            }
        }
    }

    private void notifyLinkMessage(LinkMessage linkMessage, String pushTaskId) {
        // The tap opens WebViewActivity with the message URL and push task id as extras;
        // FLAG_ACTIVITY_NEW_TASK is needed because the intent starts from the application context,
        // not an activity.
        Intent intent = new Intent(AppContext.application, WebViewActivity.class);
        intent.putExtra("url", linkMessage.getUrl());
        intent.putExtra("pushTaskId", pushTaskId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationHelper.showNotification(AppContext.application, intent,
                linkMessage.getTitle(), linkMessage.getDesc(),
                NotificationHelper.getChannelId());
    }

    private void notifyUpgradeMessage(LinkMessage upgradeMessage, String pushTaskId) {
        // An upgrade message that names no page opens the version page.
        if (TextUtils.isEmpty(upgradeMessage.getUrl())) {
            upgradeMessage.setUrl(RouterPaths.toMxUrl(RouterPaths.RoutePaths.mineAboutVersion));
        }
        notifyLinkMessage(upgradeMessage, pushTaskId);
    }

    /**
     * Shows the same kind of notification as notifyLinkMessage, reading the url, title and desc
     * that ServerMessage inherits from LinkMessage.
     */
    private void notifyServerMessage(ServerMessage serverMessage, String pushTaskId) {
        Intent intent = new Intent(AppContext.application, WebViewActivity.class);
        intent.putExtra("url", serverMessage.getUrl());
        intent.putExtra("pushTaskId", pushTaskId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationHelper.showNotification(AppContext.application, intent,
                serverMessage.getTitle(), serverMessage.getDesc(),
                NotificationHelper.getChannelId());
    }

    /**
     * True only for type 1007, the reminder messages.
     */
    private boolean isNeedSaveMessage(MxMessage mxMessage) {
        return mxMessage.getMessageType() == 1007;
    }

    private void handleClickValidMessage(MxMessage mxMessage) {
        // Both values default to empty, so an unparsable payload leads to neither the read call
        // nor navigation.
        ValidMessage validMessage = JSON.parseObject(mxMessage.getData(), ValidMessage.class);
        String targetUrl = "";
        String messageId = "";
        if (validMessage != null) {
            targetUrl = validMessage.getTargetUrl();
            messageId = validMessage.getMessageRecordId();
        }
        if (!TextUtils.isEmpty(messageId)) {
            // Marking the record read is asynchronous and independent of the navigation below; its
            // outcome is only logged.
            LoaderRegistry.getInstance().getMessageLoader().readMessage(messageId)
                    .subscribe(new NetworkCallback() {
                        @Override
                        public void onSuccess(@NonNull JSONObject data) {
                            LogUtils.info("PUSH_LOG", "物料提醒消息已读");
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            LogUtils.info("PUSH_LOG", "物料提醒消息已读失败");
                        }
                    });
        }
        if (!TextUtils.isEmpty(targetUrl)) {
            // Navigates through ARouter with an MxPath, unlike the MxRouter.navigate used for
            // other clicks.
            MxRouter.navigateByArouter(new MxPath(targetUrl));
        }
    }

    @Override
    public String serviceClassPath() {
        // Same string as servicePath in the registration annotation: the class's fully qualified
        // name.
        return "com.elsazo.luckyomp.modules.push.service.MessageServiceImpl";
    }

    @Override
    public int version() {
        return 1;
    }
}
