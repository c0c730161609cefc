/*
 * Receives WeChat SDK callbacks: each incoming intent, whether at creation or on reuse, is handed
 * to the shared IWXAPI, which calls back onReq or onResp on this activity. Share results are
 * forwarded to WXShareManager, and mini program launch results are only logged. The activity
 * finishes after either callback, so it never stays on screen.
 */
package com.elsazo.luckyomp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.elsazo.mxbase.utils.LogUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public static final String TAG = "WXEntryActivity";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            WxApiHolder.getInstance().handleIntent(getIntent(), this);
        } catch (Exception e) {
            LogUtils.error(TAG, e.getMessage());
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // Makes later getIntent calls return this latest intent rather than the one that
            // created the activity.
            setIntent(intent);
            WxApiHolder.getInstance().handleIntent(intent, this);
        } catch (Exception e) {
            LogUtils.error(TAG, e.getMessage());
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        LogUtils.d(TAG, "onReq:" + baseReq.toString());
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogUtils.d(TAG, "onResp:" + baseResp + " - " + baseResp.errCode + " - " + baseResp.errStr);
        // Only send-message responses reach the share callback, so other response types never
        // trigger it.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            WXShareManager.dispatchResult(baseResp.errCode, baseResp.errStr);
        } else if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            // The cast holds because launch responses of this type are WXLaunchMiniProgram.Resp.
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) baseResp;
            String msg = String.format("openid=%s\nextMsg=%s\nerrStr=%s", launchMiniProgramResp.openId, launchMiniProgramResp.extMsg, launchMiniProgramResp.errStr);
            LogUtils.d(TAG, msg);
        }
        finish();
    }
}
