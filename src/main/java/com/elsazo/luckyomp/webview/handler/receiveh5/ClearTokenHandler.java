/*
 * Forces a new login when a page asks for it: stored user info is cleared first, then login starts
 * from the top activity, tagged with this handler's name as the source.
 */
package com.elsazo.luckyomp.webview.handler.receiveh5;

import com.elsazo.luckyomp.base.activity.ActivityStack;
import com.elsazo.luckyomp.modules.account.AccountService;
import com.elsazo.luckyomp.webview.handler.base.BaseHandler;
import com.elsazo.mxjsbridge.JsBridgeCallback;
import com.elsazo.mxjsbridge.JsBridgePage;
import com.elsazo.mxjsbridge.handler.JsHandler;
import com.elsazo.service.ServiceManager;

@JsHandler(name = "ClearToken")
public class ClearTokenHandler extends BaseHandler {

	@Override
	public void handler(JsBridgePage page, String data, JsBridgeCallback callback) {
		// 重新登录
		AccountService service = ServiceManager.getService(AccountService.class);
		service.clearUserInfo();
		service.login(ActivityStack.INSTANCE.getTopActivity(), "ClearTokenHandler");

	}
}
