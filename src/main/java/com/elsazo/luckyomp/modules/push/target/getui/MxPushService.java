package com.elsazo.luckyomp.modules.push.target.getui;

import com.igexin.sdk.PushService;

/**
 * 第三方Push服务
 */
public class MxPushService extends PushService {
}
