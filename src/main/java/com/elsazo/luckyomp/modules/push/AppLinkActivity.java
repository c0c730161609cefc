/*
 * Entry activity for app links registered at /push/link. It reads the incoming Intent's URI and
 * hands the URI and its path to MxRouter. When there is no URI or its path is empty, it opens the
 * splash screen instead. On both normal paths it finishes itself and keeps no screen of its own.
 */
package com.elsazo.luckyomp.modules.push;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elsazo.luckyomp.base.utils.CrashUtils;
import com.elsazo.luckyomp.modules.router.MxRouter;
import com.elsazo.luckyomp.modules.splash.SplashActivity;
import com.elsazo.mxbase.utils.LogUtils;

@Route(path = "/push/link")
public class AppLinkActivity extends FragmentActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Uri appLinkUri = intent.getData();
        LogUtils.d("AppLinkActivity", "appLinkUri: " + appLinkUri);

        if (appLinkUri != null && !TextUtils.isEmpty(appLinkUri.getPath())) {
            try {
                MxRouter.dispatchLinkIntent(appLinkUri.getPath(), appLinkUri);
                finish();
            } catch (Exception e) {
                CrashUtils.report(e);
            }
        } else {
            SplashActivity.launch(this);
            finish();
        }
    }
}
