package com.elsazo.luckyomp.modules.message.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.Nullable;

/**
 * Pages the to-do messages; the mute flag may be null.
 */
public interface MessageCountView extends BasePresenter {
    void loadFirstPage(@Nullable Integer isMute);

    void loadNextPage(@Nullable Integer isMute);
}
