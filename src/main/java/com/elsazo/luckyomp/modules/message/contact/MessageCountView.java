package com.elsazo.luckyomp.modules.message.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.Nullable;

/**
 * Receives badge and unread counts; either may be null.
 */
public interface MessageCountView extends BasePresenter {
    void setBadgeCount(@Nullable Integer num);

    void setUnreadCount(@Nullable Integer num);
}
