/*
 * Creates, looks up and deletes Android notification channels through the NotificationManager
 * fetched once in the constructor. Each operation first checks for API level 26 (O), because
 * channels do not exist below it. On older releases, create and delete do nothing and getChannel
 * returns null. The two preset creators build fixed-id channels at default importance through
 * createChannelWithDescription, which builds the channel with ChannelFactory and then registers
 * it.
 */
package com.elsazo.luckyomp.modules.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * 通知渠道管理工具类
 * <p>
 * 负责创建和管理不同类型的通知渠道
 */
public class NotificationChannelHelper {
    public NotificationManager notificationManager;
    public Context context;

    /**
     * 构造方法
     *
     * @param context 应用上下文
     */
    public NotificationChannelHelper(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 删除指定渠道
     *
     * @param channelId 渠道ID
     */
    public void deleteChannel(String channelId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.deleteNotificationChannel(channelId);
        }
    }

    /**
     * 获取通知渠道
     *
     * @param channelId 渠道ID
     * @return 通知渠道，如果不存在返回null
     */
    public NotificationChannel getChannel(String channelId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Returns null for an id that was never created or has been deleted, as well as on
            // older releases.
            return notificationManager.getNotificationChannel(channelId);
        }
        return null;
    }

    /**
     * 创建带描述的通知渠道
     *
     * @param channelId   渠道ID
     * @param name        渠道名称
     * @param description 渠道描述
     * @param importance  通道重要性
     */
    public void createChannelWithDescription(String channelId, CharSequence name, String description, int importance) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = ChannelFactory.createChannel(channelId, name, importance);
            channel.setDescription(description);
            // Registering an existing id again updates its name and description but keeps the
            // importance the user may have changed.
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * 创建门店事项提醒通道
     */
    public void createShopChannel() {
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        // This repeats the check inside createChannelWithDescription, so on older devices neither
        // step does anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannelWithDescription("mxbc_omp_channel_shop", "门店事项提醒", "门店员工事项提醒", importance);
        }
    }

    /**
     * 创建职能代办通知通道
     */
    public void createWorkChannel() {
        int importance = NotificationManager.IMPORTANCE_DEFAULT;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannelWithDescription("mxbc_omp_channel_work", "职能代办通知", "职能人员新增代办事项", importance);
        }
    }
}
