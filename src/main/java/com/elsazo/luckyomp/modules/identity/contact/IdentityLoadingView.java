package com.elsazo.luckyomp.modules.identity.contact;

import com.elsazo.mxbase.mvp.BaseView;

import org.jetbrains.annotations.Nullable;

/**
 * Loading, page state and empty-state callbacks for the identity screen.
 */
public interface IdentityLoadingView extends BaseView {

    void showLoading(@Nullable Boolean data);

    /** Shows the loading view (the Kotlin default argument). */
    default void showLoading() { showLoading(true); }

    void showPage(int state);

    void onIdentitySwitched();

    void showEmpty(@Nullable Boolean data);

    /** Shows the empty state (the Kotlin default argument). */
    default void showEmpty() { showEmpty(true); }


}
