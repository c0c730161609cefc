/*
 * Lazily creates, registers and caches one process-wide WeChat SDK client built from the
 * application context.
 */
package com.elsazo.luckyomp.wxapi

import com.elsazo.luckyomp.base.AppContext
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WxApiHolder {

    companion object {
        @Volatile
        private var wxApi: IWXAPI? = null

        @JvmStatic
        fun getInstance(): IWXAPI {
            // The volatile fast path skips locking once the client is set; re-reading inside the
            // lock keeps racing first callers from building two clients.
            return wxApi ?: synchronized(this) {
                var instance = wxApi
                if (null == instance) {
                    instance = WXAPIFactory.createWXAPI(AppContext.application, "WECHAT_APP_ID", false)
                    instance.registerApp("WECHAT_APP_ID")
                    wxApi = instance
                }
                return@synchronized instance
            }
        }
    }
}
