package com.elsazo.luckyomp.modules.message.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.Nullable;

/**
 * Contact-message view; badge, unread count and error text may all be null.
 */
public interface MessageContactView extends BasePresenter {
    void hideLoading();

    void setBadgeCount(@Nullable Integer num);

    void setUnreadCount(@Nullable Integer num);

    void showError(@Nullable String str);
}
