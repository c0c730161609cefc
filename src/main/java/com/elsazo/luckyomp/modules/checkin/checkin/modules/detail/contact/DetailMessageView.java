package com.elsazo.luckyomp.modules.checkin.checkin.modules.detail.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.Nullable;

/**
 * Implementations receive only a message string, which may be null.
 */
public interface DetailMessageView extends BasePresenter {
    /**
     * msg may be null, and implementations must handle that case.
     */
    void showMessage(@Nullable String msg);
}
