package com.elsazo.luckyomp.modules.identity.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.NotNull;

/**
 * Result callbacks for identity actions: success or a message.
 */
public interface IdentityView extends BasePresenter {

    void showSuccess();

    void showMessage(@NotNull String message);
}
