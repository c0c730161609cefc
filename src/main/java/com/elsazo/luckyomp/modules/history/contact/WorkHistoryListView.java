package com.elsazo.luckyomp.modules.history.contact;

import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.mxbase.mvp.BaseView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Callbacks the history list view handles: items, loading text, loading and empty state.
 */
public interface WorkHistoryListView extends BaseView {

    void showItems(@NotNull List<? extends IItem> items);

    void showLoadingText(@NotNull String message);

    void hideLoading();

    void showEmpty();
}
