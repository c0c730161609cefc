/*
 * Opens an http or https URL sent by a page in an external app through an ACTION_VIEW intent, and
 * rejects other schemes with a log entry. The finally block answers the script with the same
 * response built from null in every path, including rejection and errors.
 */
package com.elsazo.luckyomp.webview.handler.receiveh5;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.luckyomp.base.activity.ActivityStack;
import com.elsazo.luckyomp.webview.handler.base.BaseHandler;
import com.elsazo.mxbase.utils.LogUtils;
import com.elsazo.mxjsbridge.JsBridgeCallback;
import com.elsazo.mxjsbridge.JsBridgePage;
import com.elsazo.mxjsbridge.handler.JsHandler;
import com.elsazo.mxjsbridge.model.JsResponse;

/**
 * @title 浏览器下载文件
 * @descrption:在浏览器中下载文件
 * @params {
 * 	"url": 地址
 * }
 */
@JsHandler(name = "DownloadViaBrowser")
public class DownloadViaBrowserHandler extends BaseHandler {

	@Override
	public void handler(JsBridgePage page, String data, JsBridgeCallback callback) {
		// If data does not parse to an object or there is no top activity, the resulting exception
		// is logged below.
		try {
			JSONObject jsonObject = JSON.parseObject(data);
			String mUrl = "";
			if (jsonObject.containsKey("url")) {
				mUrl = jsonObject.getString("url");
			}
			Uri uri = Uri.parse(mUrl);
			String scheme = uri.getScheme();
			// Compared ignoring case, so "HTTPS" passes, while schemes such as file or intent, or
			// a missing scheme, stop here.
			if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
				LogUtils.error("DownloadViaBrowserHandler", "unsupported url scheme: " + scheme);
				return;
			}
			final Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);//为Intent设置动作
			// Limits matches to activities that accept browsable intents.
			intent.addCategory(Intent.CATEGORY_BROWSABLE);
			intent.setData(uri);//为Intent设置数据
			ActivityStack.INSTANCE.getTopActivity().startActivity(intent);
		} catch (Exception e) {
			LogUtils.error("DownloadViaBrowserHandler", e.getMessage());
		} finally {
			callback.onResult(JsResponse.generateResponseString(null));
		}
	}
}
