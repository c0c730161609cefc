/*
 * Splash screen that decides, through SplashPresenterImpl, whether to show the privacy-protocol
 * dialog or go to the home tab. onCreate first detects a launcher re-entry into an existing task
 * and finishes early. Otherwise onAfterInit attaches a presenter, which reads the preference flags
 * and calls back showFirstOpenPrivacy, showPrivacyPolicy or goToHomeDelayed. Accepting the
 * protocol writes the flags, starts analytics and push, then goes home or routes again. Declining
 * opens a non-cancelable second confirmation whose buttons either close every activity or reopen
 * the protocol dialog with the same firstOpen value.
 */
package com.elsazo.luckyomp.modules.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.elsazo.luckyomp.OmpApplication;
import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.base.AppConfig;
import com.elsazo.luckyomp.base.BaseViewActivity;
import com.elsazo.luckyomp.base.activity.ActivityStack;
import com.elsazo.luckyomp.base.log.UmengLogLogger;
import com.elsazo.luckyomp.base.utils.AppInfo;
import com.elsazo.luckyomp.base.utils.ResourceUtils;
import com.elsazo.luckyomp.modules.dialog.CommonDialog;
import com.elsazo.luckyomp.modules.dialog.ProtocolTipDialog;
import com.elsazo.luckyomp.modules.router.MxRouter;
import com.elsazo.luckyomp.modules.router.RouterPaths;
import com.elsazo.luckyomp.modules.splash.contact.SplashPresenter;
import com.elsazo.luckyomp.modules.splash.contact.SplashPresenterImpl;
import com.elsazo.luckyomp.modules.splash.contact.SplashView;
import com.elsazo.mxbase.utils.PreferenceHelper;
import com.umeng.commonsdk.UMConfigure;

public class SplashActivity extends BaseViewActivity implements SplashView {

    /**
     * The presenter reads these same preference names as string literals, so renaming a key here
     * breaks routing unless the literals change too.
     */
    public static final String FIRST_OPEN_KEY = "key_first_open";
    public static final String PROTOCOL_CONFIRM_KEY = "key_protocol_confirm";
    public static final String UPDATE_PRIVACY_KEY = "key_update_privacy";
    public SplashPresenter presenter;
    public ImageView splashImage;

    /**
     * Becomes true only in onCreate, before super.onCreate, so onAfterInit and the later finish
     * both see the final value.
     */
    public boolean isLaunchRedirect = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
    }

    @Override
    public String getPageName() {
        return "SplashPage";
    }

    @Override
    public void onAfterInit() {
        // 如果是从启动页面重新启动的，不需要再执行初始化
        if (isLaunchRedirect) {
            return;
        }
        // attachView must come before routeByLaunchState, because the presenter calls back through
        // its view and silently does nothing while that view is null.
        presenter = new SplashPresenterImpl();
        presenter.attachView(this);
        presenter.routeByLaunchState();
    }

    @Override
    public boolean shouldShowWaterMark() {
        return false;
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        if (!(context instanceof Activity)) {
            // 非activity context需要设置NEW_TASK属性
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Closes every activity tracked by ActivityStack and serves as the "disagree and exit" action
     * of the second confirmation.
     */
    public static void exitApp() {
        ActivityStack.INSTANCE.finishAll();
    }

    public final void showFirstOpenProtocol() {
        showProtocolDialog(true);
    }

    public final void onFirstConfirm(boolean firstOpen) {
        showSecondConfirmDialog(firstOpen);
    }

    /**
     * Writes first-open false and protocol-confirmed true before anything else. A later
     * routeByLaunchState call therefore skips both privacy prompts and takes the home branch.
     */
    public final void onProtocolAccepted(boolean firstOpen) {
        PreferenceHelper.getInstance().putBoolean(FIRST_OPEN_KEY, false);
        PreferenceHelper.getInstance().putBoolean(PROTOCOL_CONFIRM_KEY, true);
        PreferenceHelper.getInstance().putBoolean(UPDATE_PRIVACY_KEY, false);
        // Analytics and push start in this method only after the user confirms the protocol.
        UMConfigure.init(getApplicationContext(), AppConfig.getInstance().getUmengKey(), AppInfo.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, "");
        UmengLogLogger.Companion.init();
        OmpApplication.startPush(getApplicationContext());
        // On first open the app goes home immediately. Otherwise routing runs again: with the
        // flags just written, it reaches goToHomeDelayed and opens home 500 ms later.
        if (firstOpen) {
            goToHome();
        } else {
            presenter.routeByLaunchState();
        }
    }

    public final void showProtocolDialogNotFirst() {
        showProtocolDialog(false);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        if (!isTaskRoot()
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && getIntent().getAction() != null
                && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
            // App的入口Activity不是root的情况下，并且是从launcher中点击的进入，需要finish自身
            isLaunchRedirect = true;
        }

        // isLaunchRedirect is already set at this point, so any base-class initialization
        // triggered here sees it.
        super.onCreate(savedInstanceState);

        // Finishes after super.onCreate so the activity is fully created before it closes and the
        // existing task stays in front.
        if (isLaunchRedirect) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void showFirstOpenPrivacy() {
        // Both privacy prompts are shown through postToMain instead of directly inside the
        // presenter callback.
        postToMain(this::showFirstOpenProtocol);
    }

    @Override
    public void showPrivacyPolicy() {
        postToMain(this::showProtocolDialogNotFirst);
    }

    public final void showProtocolDialogAgain(boolean firstOpen) {
        showProtocolDialog(firstOpen);
    }

    /**
     * firstOpen is captured by both listeners. Cancel leads to the second confirmation, and
     * confirm leads to onProtocolAccepted with the same value.
     */
    public final void showProtocolDialog(boolean firstOpen) {
        ProtocolTipDialog dialog = new ProtocolTipDialog(firstOpen);
        dialog.setOnCancelListener(() -> SplashActivity.this.onFirstConfirm(firstOpen));
        dialog.setOnConfirmListener(() -> SplashActivity.this.onProtocolAccepted(firstOpen));
        dialog.showSafely(getSupportFragmentManager(), "protocol_tip_dialog");
    }

    /**
     * 展示二次确认弹框
     */
    public final void showSecondConfirmDialog(boolean firstOpen) {
        CommonDialog dialog = new CommonDialog();
        // The app name fills the format slot of the tip string. The left button exits the app, and
        // the right button reopens the protocol dialog with the original firstOpen.
        dialog.configure("温馨提示", String.format(ResourceUtils.getString(R.string.private_protocol_tip), ResourceUtils.getString(R.string.app_name)),
                "不同意并退出", "去同意", SplashActivity::exitApp, () -> SplashActivity.this.showProtocolDialogAgain(firstOpen));
        // With this set to false, the dialog cannot be dismissed without choosing one of its two
        // buttons, so the flow never stalls without a dialog.
        dialog.setCancelable(false);
        dialog.showSafely(getSupportFragmentManager(), "second_confirm_protocol");
    }

    @Override
    public void goToHomeDelayed() {
        // Waits 500 ms on the main thread before opening home.
        postToMainDelayed(() -> {
            goToHome();
        }, 500L);
    }

    /**
     * 跳转首页
     */
    public final void goToHome() {
        // Finishing after navigating removes the splash screen from the back stack, so back from
        // home does not return here.
        MxRouter.navigate(RouterPaths.toMxUrl("/home/tab"));
        finish();
    }
}
