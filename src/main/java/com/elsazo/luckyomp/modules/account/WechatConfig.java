/*
 * Holds the WeChat app id constant inside a nested interface.
 */
package com.elsazo.luckyomp.modules.account;

public class WechatConfig {
    public interface WechatAppIdHolder{
        String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    }
}
