/*
 * The account contract used through ServiceManager. It covers the token and request headers, the
 * cached user profile, a watermark string, starting the login screen, and logging out. Login
 * results reach a one-shot listener passed to login and listeners registered with
 * registerLoginListener. notifyLoginSuccess and notifyLoginFailed are the calls that deliver those
 * results.
 */
package com.elsazo.luckyomp.modules.account;

import android.content.Context;

import com.elsazo.luckyomp.modules.common.model.UserInfo;
import com.elsazo.service.ServiceDescriptor;

import java.util.Map;

public interface AccountService extends ServiceDescriptor {
    /**
     * In AccountServiceImpl this puts an "Access-Token" header into the given map, with an empty
     * value when there is no login.
     */
    void addHeaderParam(Map<String, String> headers);

    void clearUserInfo();

    String getToken();

    UserInfo getUserInfo();

    String getWaterMarker();

    /**
     * In AccountServiceImpl, initUserInfo and refreshUserInfo both fetch the profile only when
     * logged in. With no login, the callback is never invoked.
     */
    void initUserInfo(UserInfoCallback userInfoCallback);

    boolean isLogin();

    /**
     * 启动登录界面
     *
     * @param activityContext activity context
     * @param from            登录界面入口
     */
    void login(Context activityContext, String from);

    /**
     * 启动登录界面
     *
     * @param activityContext 启动登录界面的context
     * @param from            登录界面入口
     * @param loginListener   登录回调监听
     */
    void login(Context activityContext, String from, LoginListener loginListener);

    void logout(LogoutCallback logoutCallback);

    /**
     * In AccountServiceImpl both notify methods call the one-shot listener once, then every
     * registered listener that is still reachable.
     */
    void notifyLoginFailed();

    void notifyLoginSuccess();

    void refreshUserInfo(UserInfoCallback userInfoCallback);

    /**
     * 注册登录回调
     * 以弱引用持有监听器
     *
     * @param loginListener 登录监听器引用
     */
    void registerLoginListener(LoginListener loginListener);

    /**
     * @param userInfo 新的用户信息
     */
    void updateUserInfo(UserInfo userInfo);

    /**
     * 登录监听回调
     */
    interface LoginListener {
        /**
         * 登录取消回调
         */
        void onLoginCancelled();

        /**
         * 登录成功回调
         */
        void onLoginSucceeded();
    }

    /**
     * 登出回调
     */
    interface LogoutCallback {
        void onLogoutFinished();
    }

    /**
     * 获取用户信息回调
     */
    interface UserInfoCallback {
        void onUserInfoLoaded(UserInfo userInfo);
    }
}
