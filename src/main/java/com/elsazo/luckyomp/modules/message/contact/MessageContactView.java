package com.elsazo.luckyomp.modules.message.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.Nullable;

/**
 * Message-list presenter; the mute flag and the message record id may be null.
 */
public interface MessageContactView extends BasePresenter {
    void readAllMessages();

    void loadFirstPage(@Nullable Integer isMute);

    void loadNextPage(@Nullable Integer isMute);

    void readMessage(@Nullable String messageRecordId);
}
