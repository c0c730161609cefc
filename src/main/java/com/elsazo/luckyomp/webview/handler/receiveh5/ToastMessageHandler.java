/*
 * Shows the raw data string from the page as a toast, without parsing it as JSON, then answers the
 * script with a response built from null.
 */
package com.elsazo.luckyomp.webview.handler.receiveh5;

import com.elsazo.luckyomp.webview.handler.base.BaseHandler;
import com.elsazo.mxbase.utils.ToastUtils;
import com.elsazo.mxjsbridge.JsBridgeCallback;
import com.elsazo.mxjsbridge.JsBridgePage;
import com.elsazo.mxjsbridge.handler.JsHandler;
import com.elsazo.mxjsbridge.model.JsResponse;

@JsHandler(name = "toastMessage")
public class ToastMessageHandler extends BaseHandler {

	@Override
	public void handler(JsBridgePage page, String data, JsBridgeCallback callback) {
		ToastUtils.show(data);
		callback.onResult(JsResponse.generateResponseString(null));
	}
}
