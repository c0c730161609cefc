/*
 * Callback contract for a work-settings screen: beyond BaseView it must accept a non-null list of
 * group items and handle finishing.
 */
package com.elsazo.luckyomp.modules.main.fragment.work.setting;

import com.elsazo.luckyomp.modules.main.fragment.work.adapter.ItemData;
import com.elsazo.mxbase.mvp.BaseView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract interface WorkSettingCallback extends BaseView {
    public abstract void onFinish();

    public abstract void showGroupList(@NotNull List<ItemData> paramList);
}
