/*
 * Receives an organization switch from a web page, parses its JSON into an OrganizationInfo and
 * hands it to one native listener held through a static weak reference. registeredOnceListener
 * must be called before the page sends data, because without a listener the handler returns before
 * parsing anything. The payload may carry organizationId and organizationName with optional extra
 * fields, or only shopId and shopName. Only a result whose id and name are both non-empty reaches
 * the listener, and parse errors are logged and dropped.
 */
package com.elsazo.luckyomp.webview.handler.receiveh5;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.elsazo.log.Log2;
import com.elsazo.luckyomp.modules.common.model.UserInfo;
import com.elsazo.luckyomp.webview.handler.base.BaseHandler;
import com.elsazo.mxjsbridge.JsBridgeCallback;
import com.elsazo.mxjsbridge.JsBridgePage;
import com.elsazo.mxjsbridge.handler.JsHandler;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 切换组织
 * 期望返回数据示例:
 * {
 * 		"organizationId": 组织ID,
 * 		"organizationName": 组织名称,
 * 		"functionalTypeId": 功能块ID,
 * 		"queryType": 功能块类型,
 * 		"orgArr": 组织链
 * }
 */
@JsHandler(name = "ChangeOrganization")
public class ChangeOrganizationHandler extends BaseHandler {

	private static final String TAG = "ChangeOrganization";
	/**
	 * Static and weak: one listener is shared by all handler instances, a later registration
	 * replaces the earlier one, and once the listener is garbage collected, notifications are
	 * dropped without error.
	 */
	private static volatile WeakReference<OrganizationCallback> onceCallback;

	public interface OrganizationCallback {
		void onOrganizationChanged(String organizationId, String organizationName,
															 String functionalTypeId, String queryType, Integer isVirtual,
								  List<UserInfo.OrganizationChain> organizationChain);
	}

	public static class OrganizationInfo {
		public String organizationId;
		public String organizationName;
		public String functionalTypeId;
		public String queryType;
		public Integer isVirtual;
		public List<UserInfo.OrganizationChain> organizationChain;

		/**
		 * A shop payload fills only the id and the name, so it passes this check while its other
		 * fields stay null.
		 */
		public boolean isValid() {
			return !TextUtils.isEmpty(organizationId) && !TextUtils.isEmpty(organizationName);
		}

		@Override
		public String toString() {
			return "OrganizationInfo{" +
							"organizationId='" + organizationId + '\'' +
							", organizationName='" + organizationName + '\'' +
							", functionalTypeId='" + functionalTypeId + '\'' +
							", queryType='" + queryType + '\'' +
							", isVirtual=" + isVirtual +
							", organizationChain=" + organizationChain +
							'}';
		}
	}

	private void notifyListeners(OrganizationInfo info) {
		Log2.logDefault(TAG, "通知切换组织成功:" + info);

		if (onceCallback != null) {
			// Returns null once the referenced listener has been collected, which skips the
			// notification.
			OrganizationCallback callback = onceCallback.get();
			if (callback != null) {
				Log2.logDefault(TAG, "通知具体组织：" + callback.getClass().getName());
				callback.onOrganizationChanged(
								info.organizationId,
								info.organizationName,
								info.functionalTypeId,
								info.queryType,
							  info.isVirtual,
								info.organizationChain
				);
			}
		}
	}

	private OrganizationInfo parseOrganizationInfo(JSONObject json) {
		OrganizationInfo info = new OrganizationInfo();

		// When both key pairs are present, the organization keys win; with neither pair, info
		// stays empty and later fails isValid.
		if (json.containsKey("organizationId") && json.containsKey("organizationName")) {
			info.organizationId = json.getString("organizationId");
			info.organizationName = json.getString("organizationName");
			info.functionalTypeId = json.getString("functionalTypeId");
			info.queryType = json.getString("queryType");
		  // getInteger yields null when isVirtual is absent, so the listener can receive a null
		  // Integer.
		  info.isVirtual = json.getInteger("isVirtual");
			// A missing orgArr makes getJSONArray return null, and the resulting exception is
			// caught so the switch still goes through with a null chain.
			try {
				info.organizationChain = json.getJSONArray("orgArr")
								.toJavaList(UserInfo.OrganizationChain.class);
			} catch (Exception ignore) {
			}
		} else if (json.containsKey("shopId") && json.containsKey("shopName")) {
			info.organizationId = json.getString("shopId");
			info.organizationName = json.getString("shopName");
		}

		return info;
	}

	/**
	 * 注册单次切换组织回调
	 * @param callback 切换回调
	 */
	public static void registeredOnceListener(OrganizationCallback callback) {
		onceCallback = new WeakReference<>(callback);
	}

	@Override
	public void handler(JsBridgePage page, String data, JsBridgeCallback callback) {
		Log2.logDefault(TAG, "切换组织：data:" + data);

		// Empty data or no registered listener ends the call before any parsing.
		if (onceCallback == null || TextUtils.isEmpty(data)) {
			return;
		}

		try {
			OrganizationInfo info = parseOrganizationInfo(JSONObject.parseObject(data));

			if (info.isValid()) {
				notifyListeners(info);
			}

		} catch (Exception e) {
			Log2.error(TAG, "解析数据失败", 1);
		}
	}
}
