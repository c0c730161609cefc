// Stand-in for the Getui push SDK (com.igexin.sdk, not served here): the SDK's entry point.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the SDK's entry point. initialize starts the app's push service (the PushService
 * subclass it names); once the app has named its receiving service (a GTIntentService), the push
 * channel registers the device and delivers the client id to that service, as a service start
 * with extra {@link GTIntentService#EXTRA_CLIENT_ID}. The client id is made from the device: the
 * MD5 of its ANDROID_ID and the app's package, 32 hex digits.
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();
    private Context context;
    private Class<? extends GTIntentService> receiver;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public <T extends Service> void initialize(Context context, Class<T> pushService) {
        this.context = context.getApplicationContext();
        this.context.startService(new Intent(this.context, pushService));
        deliverClientId();
    }

    public <T extends GTIntentService> void registerPushIntentService(Context context, Class<T> service) {
        receiver = service;
        deliverClientId();
    }

    /** Once the SDK is started and has a receiving service: the registration's answer, on the main thread. */
    private void deliverClientId() {
        if (context == null || receiver == null) {
            return;
        }
        // The id is computed on the device with no registration round trip; the SDK's client id is
        // assigned by Getui's servers.
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
                + "/" + context.getPackageName();
        String clientId;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(device.getBytes(StandardCharsets.UTF_8));
            clientId = String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        Intent delivery = new Intent(context, receiver).putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId);
        new Handler(Looper.getMainLooper()).post(() -> context.startService(delivery));
    }
}
