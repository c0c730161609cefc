package com.elsazo.luckyomp.modules.main.fragment.mine.contact;

import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Callbacks for replacing a single item by index, reporting an error message and dismissing a
 * dialog.
 */
public interface MineContactView extends BasePresenter {

    void updateItem(int index, @Nullable IItem item);

    void showError(@NotNull String msg);

    void dismissDialog();

}
