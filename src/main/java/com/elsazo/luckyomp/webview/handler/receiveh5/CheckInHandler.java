/*
 * Marks the work and home tab pages for refresh through RefreshPageHandler's pending set after a
 * check-in. Native callers passing true also reload a CheckInActivity that is on top, while the
 * page call passes false.
 */
package com.elsazo.luckyomp.webview.handler.receiveh5;

import android.app.Activity;

import com.elsazo.luckyomp.base.activity.ActivityStack;
import com.elsazo.luckyomp.modules.checkin.checkin.CheckInActivity;
import com.elsazo.luckyomp.modules.router.RouterPaths;
import com.elsazo.luckyomp.webview.handler.base.BaseHandler;
import com.elsazo.mxbase.safe.SafeRunnable;
import com.elsazo.mxjsbridge.JsBridgeCallback;
import com.elsazo.mxjsbridge.JsBridgePage;
import com.elsazo.mxjsbridge.handler.JsHandler;
import com.elsazo.threadpool.ThreadPools;

@JsHandler(name = "checkIn")
public class CheckInHandler extends BaseHandler {

	/**
	 * When the flag is true, the top activity is refreshed, not finished, and only if it is a
	 * CheckInActivity.
	 */
	public static void notifyCheckIn(boolean closeTopCheckInActivity) {
		// 通知WebView页面需要刷新
    RefreshPageHandler.registeredRefreshPage(RouterPaths.toMxUrl("/work/tab"));
		// 通知WebView页面需要刷新
    RefreshPageHandler.registeredRefreshPage(RouterPaths.toMxUrl("/home/tab"));

		if (closeTopCheckInActivity) {
			// Posted to the main thread, since it reads the activity stack and updates an
			// activity.
			ThreadPools.getInstance().postToMain(new SafeRunnable() {
				@Override
				public void safeRun() throws Exception {
					Activity activity =  ActivityStack.INSTANCE.getTopActivity();
					if (activity instanceof CheckInActivity) {
						((CheckInActivity) activity).refreshPageData();
					}
				}
			});
		}
  }

	@Override
	public void handler(JsBridgePage page, String data, JsBridgeCallback callback) {
		notifyCheckIn(false);
	}
}
