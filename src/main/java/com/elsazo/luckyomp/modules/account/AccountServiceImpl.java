/*
 * Implements the account service on top of AccountCache. Header, token and profile calls read that
 * cache. Login starts LoginActivity and stores a one-shot listener. That listener and any weakly
 * held registered ones are told the result through notifyLoginSuccess or notifyLoginFailed.
 * Profile fetches go through the user loader and write results back via updateUserInfo. Logout
 * clears the cache, evicts PreferenceService from ServiceManager and resets GetBusInfoHandler
 * data.
 */
package com.elsazo.luckyomp.modules.account;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.elsazo.luckyomp.base.service.common.PreferenceService;
import com.elsazo.luckyomp.base.utils.TextFormatUtils;
import com.elsazo.luckyomp.modules.account.login.LoginActivity;
import com.elsazo.luckyomp.modules.common.model.UserInfo;
import com.elsazo.luckyomp.network.LoaderRegistry;
import com.elsazo.luckyomp.network.base.ApiObserver;
import com.elsazo.luckyomp.webview.handler.GetBusInfoHandler;
import com.elsazo.mxbase.utils.PreferenceHelper;
import com.elsazo.service.ServiceManager;
import com.elsazo.service.ServiceRegistration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 账户服务实现类
 */
@ServiceRegistration(
        serviceApi = AccountService.class,
        servicePath = "com.elsazo.luckyomp.modules.account.AccountServiceImpl")
public class AccountServiceImpl implements AccountService {

    /**
     * 单次登录回调
     * 点击登录后的回调，立即释放；
     */
    private LoginListener loginListener;
    /**
     * 多次登录回调
     * 弱引用持有
     */
    private final List<WeakReference<LoginListener>> loginListeners = new ArrayList<>();

    /**
     * A static bridge that lets the anonymous observer in initUserInfo reach the private
     * releaseSqliteService.
     */
    public static void releaseSqliteServiceOf(AccountServiceImpl accountService) {
        accountService.releaseSqliteService();
    }

    private void clearUserBusInfo(){
        GetBusInfoHandler.resetData();
    }

    private void releaseSqliteService() {
        // Evicts the PreferenceService held by ServiceManager. AccountCache looks it up through
        // ServiceManager on each save and load.
        ServiceManager.evictService(PreferenceService.class);
    }

    @Override
    public void addHeaderParam(Map<String, String> headers) {
        if (headers != null) {
            // A non-null map always gets the header, with an empty value when logged out. A null
            // map is left alone.
            if (isLogin()) {
                headers.put("Access-Token", AccountCache.getToken());
            } else {
                headers.put("Access-Token", "");
            }
        }
    }

    @Override
    public void clearUserInfo() {
        // The token is cleared first, so isLogin turns false. saveUserInfo(null) then writes
        // through PreferenceService, which is why the eviction must come after it.
        AccountCache.saveToken("");
        AccountCache.saveUserInfo(null);
        PreferenceHelper.getInstance().putBoolean(AccountCache.NEW_USER_KEY, false);
        releaseSqliteService();
        clearUserBusInfo();
    }

    @Override
    public String getToken() {
        return AccountCache.getToken();
    }

    @Override
    public UserInfo getUserInfo() {
        return AccountCache.getUserInfo();
    }

    @Override
    public String getWaterMarker() {
        UserInfo userInfo = AccountCache.getUserInfo();
        // Example: a name "Alex" and a phone "13800001234" have length 11, which is more than 4.
        // The phone is cut to its last four digits, "1234", and the result is "Alex1234". A phone
        // of four characters or fewer is kept whole.
        String name = TextFormatUtils.format(userInfo.getEmployeeName());
        String phone = TextFormatUtils.format(userInfo.getMobilePhone());

        int length = phone.length();
        if (length > 4) {
            phone = phone.substring(length - 4, length);
        }
        return name + phone;
    }

    @Override
    public void initUserInfo(UserInfoCallback userInfoCallback) {
        // With no login, nothing is fetched and userInfoCallback is never called.
        if (isLogin()) {
            LoaderRegistry.getInstance().getUserLoader().getUserInfo()
                    .subscribe(new ApiObserver() {

                        @Override
                        public void showError(int code, String msg) {
                            super.showError(code, msg);
                            if (userInfoCallback != null) {
                                // On error the callback receives null instead of the cached
                                // profile.
                                userInfoCallback.onUserInfoLoaded(null);
                            }
                        }

                        @Override
                        public void onObjectData(@NotNull JSONObject data) {
                            // PreferenceService is evicted before updateUserInfo writes the
                            // fetched profile through it.
                            AccountServiceImpl.releaseSqliteServiceOf(AccountServiceImpl.this);//释放持有的数据库
                            UserInfo userInfo = data.toJavaObject(UserInfo.class);
                            updateUserInfo(userInfo);
                            if (userInfoCallback != null) {
                                userInfoCallback.onUserInfoLoaded(userInfo);
                            }
                        }
                    });
        }
    }

    @Override
    public boolean isLogin() {
        // Any Throwable from the cache lookup is treated as being logged out.
        try {
            return AccountCache.isLoggedIn();
        } catch (Throwable throwable) {
        }
        return false;
    }

    @Override
    public void login(Context activityContext, String source) {
        login(activityContext, source, null);
    }

    @Override
    public void logout(LogoutCallback logoutCallback) {
        // logoutCallback must be non-null. It is called in both branches, after the cache has been
        // cleared when there was a login.
        if (isLogin()) {
            clearUserInfo();
            logoutCallback.onLogoutFinished();
        } else {
            logoutCallback.onLogoutFinished();
        }
    }

    @Override
    public void notifyLoginFailed() {
        // The one-shot listener is cleared after it is called. Registered listeners stay in the
        // list and are told again on every later result; cleared references are skipped.
        if (loginListener != null) {
            loginListener.onLoginCancelled();
            loginListener = null;
        }
        try {
            for (WeakReference<LoginListener> weakReference : loginListeners) {
                LoginListener listener = weakReference.get();
                if (listener != null) {
                    listener.onLoginCancelled();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notifyLoginSuccess() {
        // Bus info is reset before any listener runs, so listeners never see the previous user's
        // data.
        clearUserBusInfo();
        if (loginListener != null) {
            loginListener.onLoginSucceeded();
            loginListener = null;
        }
        try {
            for (WeakReference<LoginListener> weakReference : loginListeners) {
                LoginListener listener = weakReference.get();
                if (listener != null) {
                    listener.onLoginSucceeded();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refreshUserInfo(UserInfoCallback userInfoCallback) {
        if (isLogin()) {
            LoaderRegistry.getInstance().getUserLoader().getUserInfo()
                    .subscribe(new ApiObserver() {

                        @Override
                        public void onFinally() {
                            // onFinally reports getUserInfo(). That is the fresh profile on
                            // success, or the old cached or empty profile on failure, so the
                            // callback never receives null. Unlike initUserInfo, nothing is
                            // evicted here.
                            if (userInfoCallback != null) {
                                userInfoCallback.onUserInfoLoaded(AccountServiceImpl.this.getUserInfo());
                            }
                        }

                        @Override
                        public void onObjectData(@NotNull JSONObject data) {
                            UserInfo userInfo = data.toJavaObject(UserInfo.class);
                            updateUserInfo(userInfo);
                        }
                    });
        }
    }

    @Override
    public void registerLoginListener(LoginListener loginListener) {
        // The listener is held only weakly, so the caller must keep its own strong reference.
        // Otherwise it may be collected and silently skipped.
        loginListeners.add(new WeakReference<>(loginListener));
    }

    @Override
    public String serviceClassPath() {
        // This string must match servicePath in the @ServiceRegistration annotation above.
        return "com.elsazo.luckyomp.modules.account.AccountServiceImpl";
    }

    @Override
    public void updateUserInfo(UserInfo userInfo) {
        AccountCache.saveUserInfo(userInfo);
    }

    @Override
    public int version() {
        return 1;
    }

    /**
     * 启动登录界面
     *
     * @param activityContext 启动登录界面的context
     * @param from            登录界面入口
     * @param loginListener   登录回调监听
     */
    @Override
    public void login(Context activityContext, String from, LoginListener loginListener) {
        // A new login replaces any pending one-shot listener, and the replaced listener is never
        // notified.
        this.loginListener = loginListener;
        Intent intent = new Intent(activityContext, LoginActivity.class);
        intent.putExtra("from", from);
        activityContext.startActivity(intent);
    }
}
