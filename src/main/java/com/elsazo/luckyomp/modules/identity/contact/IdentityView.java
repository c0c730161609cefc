package com.elsazo.luckyomp.modules.identity.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.NotNull;

/**
 * Identity actions: load the identities, or switch to one by id.
 */
public interface IdentityView extends BasePresenter {

    void loadIdentities();

    void switchIdentity(@NotNull String identityId);
}
