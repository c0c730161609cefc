/*
 * Shows the installed version and lets the user check for an update. initView must find
 * versionText before initData writes to it. A tap on the check layout posts checkVersion2 after a
 * short delay, and checkVersion2 asks UpdateService to run the check. Because this activity is the
 * UpdateCallback, the result then either shows an update dialog or toasts that the version is
 * already current.
 */
package com.elsazo.luckyomp.modules.main.fragment.mine.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.base.BaseActivity;
import com.elsazo.luckyomp.base.activity.ActivityStack;
import com.elsazo.luckyomp.base.utils.AppInfo;
import com.elsazo.luckyomp.modules.common.TitleActivity;
import com.elsazo.luckyomp.modules.main.MainActivity;
import com.elsazo.luckyomp.modules.update.VersionUpdateDialog;
import com.elsazo.luckyomp.modules.update.UpdateService;
import com.elsazo.luckyomp.modules.update.model.VersionUpdateModel;
import com.elsazo.mxbase.utils.ToastUtils;
import com.elsazo.service.ServiceManager;

/**
 * @describe 版本更新设置页
 */
@Route(path = "/mine/about/version")
public class UpdateVersionActivity extends TitleActivity implements UpdateService.UpdateCallback {

    public TextView versionText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_version;
    }

    @Override
    public String getPageName() {
        return " UpdateVersionPage";
    }

    @Override
    public void initData() {
        super.initData();
        setActionBarTitle("当前版本");
        // The label reads Version 1.2.0 for a version name of 1.2.0.
        versionText.setText("Version " + AppInfo.getVersionName());
    }

    @Override
    public void initListener() {
        super.initListener();
        View checkLayout = findViewById(R.id.checkLayout);
        checkLayout.setOnClickListener(v -> checkVersionDelayed());
    }

    @Override
    public void initView() {
        super.initView();
        versionText = findViewById(R.id.versionTV);
    }

    @Override
    public void onAfterInit() {
        super.onAfterInit();
    }

    /**
     * The check starts 300 ms after the click, posted through postToMainDelayed rather than run
     * inside the click.
     */
    public final void checkVersionDelayed() {
        postToMainDelayed(this::checkVersion2, 300L);
    }

    public final void checkVersion2() {
        ServiceManager.getService(UpdateService.class).checkVersion(this, true);
    }

    @Override
    public void onUpdateAvailable(VersionUpdateModel model) {
        // The dialog goes on whichever activity is on top when the result arrives, which may no
        // longer be this one.
        Activity activity = ActivityStack.INSTANCE.getTopActivity();
        // If the top activity is not a BaseActivity, no dialog is shown and the update result is
        // dropped.
        if (activity instanceof BaseActivity) {
            // Reuses MainActivity's tag for the update dialog.
            VersionUpdateDialog.Companion.newInstance(model, true, null, null).show(((BaseActivity)activity).getSupportFragmentManager(), MainActivity.VERSION_UPDATE_DIALOG_TAG);
        }
    }

    @Override
    public void onNoUpdate() {
        ToastUtils.show("当前版本已经是最新版本！");
    }
}
