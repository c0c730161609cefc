package com.elsazo.luckyomp.modules.store.contract.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.NotNull;

public interface StoreMessageView extends BasePresenter {
    /**
     * phone must be non-null; pass an empty string rather than null.
     */
    void searchStoresByPhone(@NotNull String phone);
}
