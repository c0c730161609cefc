package com.elsazo.luckyomp.modules.identity.contact;

import com.elsazo.mxbase.mvp.BaseView;

import org.jetbrains.annotations.Nullable;

/**
 * Loading, page state and empty-state callbacks for the identity screen.
 */
public interface IdentityLoadingView extends BaseView {

    void showLoading(@Nullable Boolean data);

    void showPage(int state);

    void dismissLoading();

    void showEmpty(@Nullable Boolean data);


}
