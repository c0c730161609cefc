/*
 * A static utility with no instances. It sends one click event through TrackUtils, built from the
 * tab's tag, with zone "tab", the tab id as position and the title as content.
 */
package com.elsazo.luckyomp.modules.widget.tab;

import android.app.Activity;

import com.elsazo.luckyomp.modules.track.TrackUtils;
import com.elsazo.luckyomp.modules.track.builder.ClickEventBuilder;

/**
 * What a tap on a bottom tab does beside selecting it: it is reported as a click event.
 */
public class TabHelper {
    private TabHelper() {
    }

    public static void handleTabClick(Activity activity, TabModel tabModel) {
        TrackUtils.sendEvent(activity, new ClickEventBuilder(tabModel.getTabTag())
                .setZone("tab")
                .setPosition(tabModel.getTabId())
                .setContent(tabModel.getTitle()));
    }
}
