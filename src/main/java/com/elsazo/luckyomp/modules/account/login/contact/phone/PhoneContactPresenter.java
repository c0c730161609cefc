package com.elsazo.luckyomp.modules.account.login.contact.phone;

import com.elsazo.mxbase.mvp.BasePresenter;

/**
 * Note that login takes the code first and the phone second.
 */
public interface PhoneContactPresenter extends BasePresenter {

    /**
     * 发送验证码
     * @param phone 手机号
     */
    void sendCode(String phone);

    /**
     * 通过手机号验证码登陆
     * @param code 验证码
     * @param phone 手机号
     */
    void login(String code, String phone);
}
