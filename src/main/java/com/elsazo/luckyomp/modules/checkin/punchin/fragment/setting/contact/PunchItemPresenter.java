/*
 * Presenter contract for punch items: a tap, a long press and a direct jump each receive the
 * item's non-null jump string.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.NotNull;

public interface PunchItemPresenter  extends BasePresenter {

    /**
     * 点击
     */
    void onItemClick(@NotNull String jump);

    /**
     * 长按
     */
    void onItemLongClick(@NotNull String jump);

    void onItemJump(@NotNull String jump);

}
