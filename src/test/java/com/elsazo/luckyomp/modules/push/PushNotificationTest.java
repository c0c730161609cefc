/*
 * Delivers a pushed link message to MxGTIntentService as a raw UTF-8 payload, waits for the
 * notification it posts, and checks its title. It then fires the notification's contentIntent and
 * checks that WebViewActivity was started with the payload's url. POST_NOTIFICATIONS is granted
 * first so the service is able to post.
 */
package com.elsazo.luckyomp.modules.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.elsazo.luckyomp.base.AppContext;
import com.elsazo.luckyomp.modules.push.target.getui.MxGTIntentService;
import com.elsazo.luckyomp.webview.WebViewActivity;
import com.elsazo.service.ServiceManager;
import com.igexin.sdk.GTIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.List;

/** A pushed link message shows a notification; tapping it opens the message's page. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @Test
    public void linkMessageNotifiesAndTapOpensItsPage() throws Exception {
        AppContext.application = RuntimeEnvironment.getApplication();
        ServiceManager.init(AppContext.application, "com.elsazo");
        // Without this permission the service may not post a notification, and the list checked
        // below would stay empty.
        shadowOf(AppContext.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        String payload = "{\"msgType\":1,\"title\":\"巡店通知\",\"desc\":\"请查看今日巡店\",\"url\":\"https://h5.example/patrol\"}";
        Intent push = new Intent(AppContext.application, MxGTIntentService.class)
                .putExtra(GTIntentService.EXTRA_PAYLOAD, payload.getBytes(StandardCharsets.UTF_8))
                .putExtra(GTIntentService.EXTRA_TASK_ID, "task-7");
        // startCommand hands the push intent to the service the way the system would deliver it.
        Robolectric.buildService(MxGTIntentService.class, push).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) AppContext.application.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // The notification may be posted from another thread, so the test polls for up to 100
        // times 20 ms, about two seconds.
        for (int i = 0; i < 100 && shown.isEmpty(); i++) {
            Thread.sleep(20);
            shown = shadowOf(manager).getAllNotifications();
        }
        // Exactly one notification is expected; a duplicate post would fail here.
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("巡店通知", notification.extras.getString(Notification.EXTRA_TITLE));

        // Firing the PendingIntent records the started activity on the application's shadow, after
        // the main looper is idled.
        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(AppContext.application).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        // The started page must carry the same url that was in the payload.
        assertEquals("https://h5.example/patrol", opened.getStringExtra("url"));
    }
}
