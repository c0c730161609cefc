/*
 * Keeps a static set of page routes that need reloading: pages and native code add routes, and
 * checkNeedRefresh consumes a route, returning true once per pending entry. Duplicates collapse,
 * so two registrations before one check yield a single true.
 */
package com.elsazo.luckyomp.webview.handler.receiveh5;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.luckyomp.webview.handler.base.BaseHandler;
import com.elsazo.mxjsbridge.JsBridgeCallback;
import com.elsazo.mxjsbridge.JsBridgePage;
import com.elsazo.mxjsbridge.handler.JsHandler;

import java.util.HashSet;
import java.util.Set;

@JsHandler(name = "refreshPage")
public class RefreshPageHandler extends BaseHandler {

	/**
	 * Created lazily on the first registration; until then checkNeedRefresh treats it as empty.
	 */
	private static Set<String> refreshPages;

	/**
	 * 判断页面是否需要刷新, 需要刷新的页面后面会移除
   */
  public static boolean checkNeedRefresh(String pageRouter) {
  	if (refreshPages != null && refreshPages.contains(pageRouter)) {
  		refreshPages.remove(pageRouter);
  		return true;
    }
    return false;
  }

  public static void registeredRefreshPage(String pageRouter) {
  	if (refreshPages == null) {
  		refreshPages = new HashSet<>();
    }
		refreshPages.add(pageRouter);
  }

	@Override
	public void handler(JsBridgePage page, String data, JsBridgeCallback callback) {
		JSONObject json = JSON.parseObject(data);
		// A null parse result from empty input is skipped.
		if (json != null && json.containsKey("pageRouter")) {
			registeredRefreshPage(json.getString("pageRouter"));
    }
	}
}
