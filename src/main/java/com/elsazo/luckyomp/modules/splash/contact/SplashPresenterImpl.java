/*
 * Presenter that routes the splash screen from two stored preference flags and reports the outcome
 * to an attached SplashView. attachView accepts only a SplashView; detachView and the null checks
 * make every callback a no-op while no view is attached.
 */
package com.elsazo.luckyomp.modules.splash.contact;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.luckyomp.modules.account.AccountService;
import com.elsazo.mxbase.mvp.BaseView;
import com.elsazo.mxbase.mvp.MvpLifecycle;
import com.elsazo.mxbase.utils.PreferenceHelper;
import com.elsazo.service.ServiceManager;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class SplashPresenterImpl implements SplashPresenter {
    public static final int $stable = 8;
    @Nullable
    public SplashView view;
    public AccountService accountService = ServiceManager.getService(AccountService.class);

    @Override
    public void routeByLaunchState() {
        // The defaults, first-open true and protocol-confirmed false, send a fresh install to the
        // first-open prompt. After first open, an unconfirmed protocol shows the policy; once both
        // flags are set after acceptance, the view goes home.
        if (PreferenceHelper.getInstance().getBoolean("key_first_open", true)) {
            SplashView view = this.view;
            if (view != null) {
                view.showFirstOpenPrivacy();
            }
        } else if (!PreferenceHelper.getInstance().getBoolean("key_protocol_confirm", false)) {
            SplashView view = this.view;
            if (view != null) {
                view.showPrivacyPolicy();
            }
        } else {
            SplashView view = this.view;
            if (view != null) {
                view.goToHomeDelayed();
            }
        }
    }

    @Override
    public void attachView(@Nullable BaseView baseView) {
        // Any other type, including null, leaves the current view unchanged.
        if (baseView instanceof SplashView) {
            this.view = (SplashView) baseView;
        }
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void onDestroy() {
        MvpLifecycle.onDestroy(this);
    }
}
