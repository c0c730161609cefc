package com.elsazo.luckyomp.modules.notification;

import android.app.NotificationChannel;

/**
 * 通知渠道创建工厂
 */
public final class ChannelFactory {

    /**
     * 创建通知渠道
     *
     * @param channelId   通道ID
     * @param name        通道名称
     * @param importance  通道重要性
     * @return 通知渠道实例
     */
    public static NotificationChannel createChannel(String channelId, CharSequence name, int importance) {
        // NotificationChannel exists only from API 26, so callers must check Build.VERSION before
        // calling this.
        return new NotificationChannel(channelId, name, importance);
    }
}
