package com.elsazo.luckyomp.modules.main.fragment.mine.contact;

import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Mine-tab requests: refreshing a single status card by index, switching identity and reloading
 * the tab.
 */
public interface MineContactView extends BasePresenter {

    void refreshStatusCard(int index, @Nullable IItem item);

    void switchIdentity(@NotNull String identityId);

    void reloadMineTab();

}
