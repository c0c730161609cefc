package com.elsazo.luckyomp.modules.checkin.checkin.modules.detail.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.Nullable;

/**
 * Implementations receive only a sign record id, which may be null.
 */
public interface DetailMessageView extends BasePresenter {
    /**
     * recordId may be null, and implementations must handle that case.
     */
    void loadSignDetail(@Nullable String recordId);
}
