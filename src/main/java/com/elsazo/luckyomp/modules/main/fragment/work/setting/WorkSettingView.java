/*
 * Extends BasePresenter with a save-success notification and a method that takes a non-null list
 * of group items to show.
 */
package com.elsazo.luckyomp.modules.main.fragment.work.setting;

import com.elsazo.luckyomp.modules.main.fragment.work.adapter.ItemData;
import com.elsazo.mxbase.mvp.BasePresenter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract interface WorkSettingView extends BasePresenter {
    public abstract void onSaveSuccess();

    public abstract void showGroups(@NotNull List<ItemData> paramList);
}
