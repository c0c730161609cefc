/*
 * Callbacks the splash presenter uses to pick the next step: home or one of two privacy prompts.
 */
package com.elsazo.luckyomp.modules.splash.contact;

import com.elsazo.mxbase.mvp.BaseView;

public interface SplashView extends BaseView {
    void goToHomeDelayed();
    void showPrivacyPolicy();
    void showFirstOpenPrivacy();
}
