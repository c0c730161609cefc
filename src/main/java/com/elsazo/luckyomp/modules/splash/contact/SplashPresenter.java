/*
 * Presenter contract for the splash screen that adds one routing call to BasePresenter.
 */
package com.elsazo.luckyomp.modules.splash.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

public interface SplashPresenter extends BasePresenter {
    void routeByLaunchState();
}
