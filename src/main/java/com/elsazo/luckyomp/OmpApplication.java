package com.elsazo.luckyomp;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elsazo.log.Log2;
import com.elsazo.log.logger.LogcatLogger;
import com.elsazo.luckyomp.base.AppConfig;
import com.elsazo.luckyomp.base.AppContext;
import com.elsazo.luckyomp.base.activity.ActivityLifecycleTracker;
import com.elsazo.luckyomp.base.photos.GlidePhotoEngine;
import com.elsazo.luckyomp.base.photos.PhotoLogCallback;
import com.elsazo.luckyomp.modules.notification.NotificationChannelHelper;
import com.elsazo.luckyomp.modules.push.target.getui.MxGTIntentService;
import com.elsazo.luckyomp.modules.push.target.getui.MxPushService;
import com.elsazo.luckyomp.modules.splash.SplashActivity;
import com.elsazo.mxbase.utils.PreferenceHelper;
import com.elsazo.photos.Photos;
import com.elsazo.service.ServiceManager;
import com.igexin.sdk.PushManager;

/**
 * The application class: sets up what the screens rely on before the first activity starts.
 * Analytics, crash reporting and push start only after the user's consent (SplashActivity).
 */
public class OmpApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.application = this;
        Log2.INSTANCE.init(this);
        Log2.INSTANCE.addLogger(new LogcatLogger());
        ActivityLifecycleTracker.instance.init(this);
        // Registers every implementation marked with @ServiceRegistration.
        ServiceManager.init(this, "com.elsazo");
        if (AppConfig.getInstance().isDebuggable()) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(this);
        Photos.INSTANCE.setConfig(GlidePhotoEngine.getInstance(), PhotoLogCallback.getInstance(), null, null);
        NotificationChannelHelper channels = new NotificationChannelHelper(this);
        channels.createShopChannel();
        channels.createWorkChannel();
        if (PreferenceHelper.getInstance().getBoolean(SplashActivity.PROTOCOL_CONFIRM_KEY, false)) {
            startPush(this);
        }
    }

    /** Starts the push SDK, which then hands its client id to MxGTIntentService. */
    public static void startPush(Context context) {
        PushManager.getInstance().initialize(context, MxPushService.class);
        PushManager.getInstance().registerPushIntentService(context, MxGTIntentService.class);
    }
}
