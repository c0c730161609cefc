/*
 * Keeps the login token and the user profile in static fields, backed by preferences. Reads are
 * lazy: getToken and getUserInfo reload from storage only while the in-memory value is empty or
 * null. Writes update memory and storage together. A "user_id" preference, written by
 * saveUserInfo, decides whether a stored profile may be loaded at all.
 */
package com.elsazo.luckyomp.modules.account;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.elsazo.luckyomp.base.AppConfig;
import com.elsazo.luckyomp.base.service.common.PreferenceService;
import com.elsazo.luckyomp.modules.common.model.UserInfo;
import com.elsazo.mxbase.utils.LogUtils;
import com.elsazo.mxbase.utils.PreferenceHelper;
import com.elsazo.service.ServiceManager;

import org.jetbrains.annotations.NotNull;

public class AccountCache {

    public static final String TOKEN_KEY = "key_omp_token";
    public static final String USER_INFO_KEY = "key_user_info";
    public static final String NEW_USER_KEY = "key_new_user";

    /**
     * An empty string means either that nothing is loaded or that there is no login. While it
     * stays empty, every getToken call reads preferences again.
     */
    public static String cachedToken = "";

    /**
     * A null value means no profile is loaded yet, so getUserInfo keeps retrying loadUserInfo.
     */
    public static UserInfo cachedUserInfo;

    public static String getToken() {
        if (TextUtils.isEmpty(cachedToken)) {
            loadToken();
        }
        return cachedToken;
    }

    public static UserInfo getUserInfo() {
        if (cachedUserInfo == null) {
            loadUserInfo();
        }
        // A missing profile comes back as a new empty UserInfo, never null, so callers can read
        // fields directly. This fallback is not cached, so the next call tries loading again.
        return cachedUserInfo == null ? new UserInfo() : cachedUserInfo;
    }

    /**
     * The local variable shadows the static field, which is why the assignment below qualifies it
     * with the class name. An empty stored value leaves the field as it was.
     */
    public static void loadToken() {
        String cachedToken = PreferenceHelper.getInstance().getString(TOKEN_KEY, "");
        if (!TextUtils.isEmpty(cachedToken)) {
            if (AppConfig.getInstance().isDebuggable()) {
                LogUtils.d("test", "cache token loaded");
            }
            AccountCache.cachedToken = cachedToken;
        }
    }

    public static void loadUserInfo() {
        // 本地没有用户id时不读取缓存的用户信息
        String log = PreferenceHelper.getInstance().getString("user_id", "");
        // saveUserInfo(null) writes an empty "user_id", so after a logout any stored profile is
        // ignored here.
        if (TextUtils.isEmpty(log)) {
            return;
        }
        // The cast assumes the PreferenceService property under this key was saved as a UserInfo
        // by saveUserInfo.
        UserInfo info = (UserInfo) ServiceManager.getService(PreferenceService.class).getProperty(USER_INFO_KEY);
        if (info != null) {
            if (AppConfig.getInstance().isDebuggable()) {
                LogUtils.d("test", "cache userInfo: " + JSON.toJSONString(info));
            }
            cachedUserInfo = info;
        }
    }

    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(getToken());
    }

    public static void setNewUser(boolean isNewUser){
        PreferenceHelper.getInstance().putBoolean(NEW_USER_KEY, isNewUser);
    }

    /**
     * Writes memory and preferences together. setTokenInMemory below only changes memory, so after
     * a process restart loadToken returns whatever was last saved here.
     */
    public static void saveToken(String token) {
        cachedToken = token;
        PreferenceHelper.getInstance().putString(TOKEN_KEY, token);
    }

    public static void setTokenInMemory(@NotNull String token){
        cachedToken = token;
    }

    public static void saveUserInfo(UserInfo userInfo) {
        cachedUserInfo = userInfo;
        // The employee id is stored as "user_id"; a null profile stores an empty string.
        PreferenceHelper.getInstance().putString("user_id", (userInfo == null ? "" : userInfo.getEmployeeId()));
        ServiceManager.getService(PreferenceService.class).saveProperty(USER_INFO_KEY, userInfo);
    }
}
