// Stand-in for the Getui push SDK (com.igexin.sdk, not served here): the SDK's long-lived push service.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Stand-in for the SDK's push connection service; it keeps no connection here. */
public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
