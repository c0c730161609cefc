/*
 * A click handler that runs onAuthorizedClick right away when logged in. Otherwise it shows a
 * toast and starts login with a one-shot listener. On success the listener runs onAfterLogin and
 * then the original click with the same view. On cancel it only shows a toast.
 */
package com.elsazo.luckyomp.modules.account;

import android.view.View;

import com.elsazo.mxbase.utils.ToastUtils;
import com.elsazo.service.ServiceManager;

/**
 * 需要登录的点击事件，先检测登录状态再处理
 */
public abstract class LoginRequiredClickListener implements View.OnClickListener {

    /**
     * An optional hook that runs only on the path where login happens first, just before
     * onAuthorizedClick.
     */
    public void onAfterLogin() {
    }

    @Override
    public void onClick(final View v) {
        if (ServiceManager.getService(AccountService.class).isLogin()) {
            onAuthorizedClick(v);
        } else {
            ToastUtils.show("请先登录后继续");
            // The login screen starts from the clicked view's context, so that context must be
            // able to start an activity.
            ServiceManager.getService(AccountService.class).login(v.getContext(), "AutoLaunch", new AccountService.LoginListener() {

                @Override
                public void onLoginCancelled() {
                    ToastUtils.show("您取消了登录");
                }

                @Override
                public void onLoginSucceeded() {
                    onAfterLogin();
                    onAuthorizedClick(v);
                }
            });
        }
    }

    public abstract void onAuthorizedClick(View view);

}
