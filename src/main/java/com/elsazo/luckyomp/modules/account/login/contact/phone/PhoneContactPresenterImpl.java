/*
 * Each request subscribes an ApiObserver that reports back to the attached view. Every callback
 * checks the view first, because detachView may have cleared it before the reply arrives. sendCode
 * leaves hiding the loading indicator to onFinally, while login hides it itself: at once on an
 * error, and on success only after the user info load ends. The account-side steps of saving the
 * token and notifying or clearing run even with no view attached.
 */
package com.elsazo.luckyomp.modules.account.login.contact.phone;

import com.alibaba.fastjson.JSONObject;
import com.elsazo.luckyomp.modules.account.AccountCache;
import com.elsazo.luckyomp.modules.account.AccountService;
import com.elsazo.luckyomp.network.LoaderRegistry;
import com.elsazo.luckyomp.network.base.ApiObserver;
import com.elsazo.mxbase.mvp.BaseView;
import com.elsazo.service.ServiceManager;

/**
 * Phone-code login: sends the SMS code (captchaSms), then logs in with it (login). A login stores
 * the token, loads the user info (getEmployeeInformation) and notifies the login listeners.
 */
public class PhoneContactPresenterImpl implements PhoneContactPresenter {

    private PhoneContactView view;
    private final AccountService accountService = ServiceManager.getService(AccountService.class);

    @Override
    public void attachView(BaseView baseView) {
        // Any other BaseView is ignored and leaves view null, so the callbacks then do nothing.
        if (baseView instanceof PhoneContactView) {
            view = (PhoneContactView) baseView;
        }
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void sendCode(String phone) {
        LoaderRegistry.getInstance().getUserLoader().sendSmsCode(phone)
                .subscribe(new ApiObserver() {
                    @Override
                    public void showError(int code, String msg) {
                        if (view != null) {
                            view.showError(code, msg);
                        }
                    }

                    @Override
                    public void onObjectData(JSONObject data) {
                        if (view != null) {
                            view.onCodeSent();
                        }
                    }

                    @Override
                    public void onFinally() {
                        if (view != null) {
                            view.hideLoading();
                        }
                    }
                });
    }

    @Override
    public void login(String code, String phone) {
        // The loader takes phone before code, the reverse of this method's parameters.
        LoaderRegistry.getInstance().getUserLoader().login(phone, code)
                .subscribe(new ApiObserver() {
                    @Override
                    public void showError(int errorCode, String msg) {
                        if (view != null) {
                            // Hidden before the message, so the view's showVerifyError need not do
                            // it.
                            view.hideLoading();
                            view.showVerifyError(errorCode, msg);
                        }
                    }

                    @Override
                    public void onObjectData(JSONObject data) {
                        AccountCache.saveToken(data.getString("token"));
                        // The loading indicator stays up until this callback, whichever way it
                        // ends.
                        accountService.initUserInfo(userInfo -> {
                            if (view != null) {
                                view.hideLoading();
                            }
                            // Without the user info the login is not complete: it is undone.
                            if (userInfo == null) {
                                accountService.clearUserInfo();
                            } else {
                                // Only this path reaches the login listeners, such as
                                // LoginActivity.onLoginSucceeded.
                                accountService.notifyLoginSuccess();
                            }
                        });
                    }
                });
    }
}
