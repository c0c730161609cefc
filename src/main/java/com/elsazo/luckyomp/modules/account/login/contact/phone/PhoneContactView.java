package com.elsazo.luckyomp.modules.account.login.contact.phone;

import com.elsazo.mxbase.mvp.BaseView;

import org.jetbrains.annotations.Nullable;

/**
 * View side of phone-code login. showError covers failures to send the code, while showVerifyError
 * covers failures of the login itself.
 */
public interface PhoneContactView extends BaseView {

    /**
     * 验证码发送成功
     */
    void onCodeSent();

    /**
     * 展示验证码发送错误
     * @param code 错误码
     * @param msg 错误信息
     */
    void showError(int code, @Nullable String msg);

    /**
     * 关闭loading
     */
    void hideLoading();

    /**
     * 展示登陆错误
     * @param code 错误码
     * @param msg 错误信息
     */
    void showVerifyError(int code, @Nullable String msg);
}
