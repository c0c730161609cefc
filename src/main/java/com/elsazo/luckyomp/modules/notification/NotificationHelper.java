/*
 * Builds and posts notifications. getChannelId makes sure the message channel exists and returns
 * its id, which showNotification then uses for a notification that opens an intent when tapped.
 */
package com.elsazo.luckyomp.modules.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.elsazo.luckyomp.base.AppContext;

/**
 * Shows the app's local notifications (push messages) on the message channel.
 */
public class NotificationHelper {

    public static final String CHANNEL_MESSAGE = "channel_message";

    /** The message channel, created on first use. */
    public static String getChannelId() {
        // Goes through the channel helper on every call and passes it the application context
        // rather than the caller's context.
        new NotificationChannelHelper(AppContext.application).createChannelWithDescription(
                CHANNEL_MESSAGE, "消息通知", "推送消息", NotificationManager.IMPORTANCE_HIGH);
        return CHANNEL_MESSAGE;
    }

    /** Posts a notification that starts {@code intent} when tapped. */
    public static void showNotification(Context context, Intent intent, String title, String desc, String channelId) {
        // The same id serves as the PendingIntent request code and the notification id, so a new
        // notification neither replaces an older one nor overwrites its intent through
        // FLAG_UPDATE_CURRENT.
        int id = (int) System.currentTimeMillis();
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(desc)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        NotificationManagerCompat.from(context).notify(id, builder.build());
    }
}
