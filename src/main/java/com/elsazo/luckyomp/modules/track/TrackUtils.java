/*
 * Reports analytics events through MobclickAgent. It first checks that the event builder has a
 * name, then stamps in the current employee id, adds page details from the context, and adds
 * shared device and app fields. logError and logInfo wrap text as error or info events, using the
 * top activity as context. In debuggable builds, a nameless event shows a toast, and every sent
 * payload is logged as JSON.
 */
package com.elsazo.luckyomp.modules.track;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.elsazo.luckyomp.base.AppConfig;
import com.elsazo.luckyomp.base.activity.ActivityStack;
import com.elsazo.luckyomp.base.utils.AppInfo;
import com.elsazo.luckyomp.modules.account.AccountService;
import com.elsazo.luckyomp.modules.track.builder.ResponseEventBuilder;
import com.elsazo.luckyomp.modules.track.builder.TrackEventBuilder;
import com.elsazo.mxbase.utils.LogUtils;
import com.elsazo.mxbase.utils.ToastUtils;
import com.elsazo.service.ServiceManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class TrackUtils {

    /**
     * A shared static map filled once at class load and merged into every event.
     */
    public static Map<String, Object> commonParams;

    static {
        commonParams = new HashMap<>();

        commonParams.put("appVersion", AppInfo.getVersionName());
        commonParams.put("channel", AppInfo.getChannel());
        // Stores the device model under the key osType.
        commonParams.put("osType", Build.MODEL);
        commonParams.put("osVersion", "Android_" + Build.VERSION.RELEASE);
        commonParams.put("deviceId", AppInfo.getDeviceId());
    }

    public static void logError(String content) {
        // Empty or null text is dropped, and no event is sent.
        if (TextUtils.isEmpty(content)) {
            return;
        }

        // The top activity is used as context, so page details are added only if that activity
        // implements TrackPageInfo.
        TrackUtils.sendEvent(ActivityStack.INSTANCE.getTopActivity(), new ResponseEventBuilder(TrackEventKey.errorCollect)
                .setContent(content));
    }

    public static void logInfo(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }

        TrackUtils.sendEvent(ActivityStack.INSTANCE.getTopActivity(), new ResponseEventBuilder(TrackEventKey.infoCollect).setContent(content));
    }

    public static String getEmployeeId() {
        AccountService service = ServiceManager.getService(AccountService.class);
        // Needs a registered account service and user info, because neither result is checked
        // before use.
        return service.getUserInfo().getEmployeeId();
    }

    /**
     * 上报事件
     *
     * @param context 当前Activity
     * @param builder 事件
     */
    public static void sendEvent(Context context, TrackEventBuilder builder) {
        // A missing builder or an empty event name stops the send, so no event goes out without a
        // name.
        if (builder == null || TextUtils.isEmpty(builder.getTrackName())) {
            if (AppConfig.getInstance().isDebuggable()) {
                ToastUtils.show("埋点异常，请关注");
            }
            return;
        }
        builder.setUserId(getEmployeeId());

        // Any other context, including null from the activity stack, sends the event with no page
        // details.
        if (context instanceof TrackPageInfo) {
            TrackPageInfo info = (TrackPageInfo) context;
            builder.setPrePage(info.getPageId());
            builder.setDPrePage(info.getPageName());
            // A page the caller already set is kept, and the page category only fills an empty
            // page.
            if (TextUtils.isEmpty(builder.getPage())) {
                builder.setPage(info.getPageCategory());
            }
        }


        Map<String, Object> eventParams = builder.toMap();
        // The common fields are added after the builder's map, so they overwrite any builder field
        // with the same key.
        eventParams.putAll(commonParams);

        if (AppConfig.getInstance().isDebuggable()) {
            LogUtils.d("event", JSON.toJSONString(eventParams));
        }

        MobclickAgent.onEventObject(context, builder.getTrackName(), eventParams);
    }
}
