package com.elsazo.luckyomp.modules.history.contact;

import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.NotNull;

/**
 * Contract for the work history screen: list setup and a date/count tip.
 */
public interface WorkHistoryView extends BasePresenter {

    void setRecyclerView(@NotNull RecyclerView recyclerView);

    void showTip(@NotNull String date, @NotNull String count);
}
