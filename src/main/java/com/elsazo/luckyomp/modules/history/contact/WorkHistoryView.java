package com.elsazo.luckyomp.modules.history.contact;

import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.NotNull;

/**
 * Contract for the work history screen: loading the report for a time range and saving the list
 * as an image.
 */
public interface WorkHistoryView extends BasePresenter {

    void saveListImage(@NotNull RecyclerView recyclerView);

    void exportTravelPlans(@NotNull String startTime, @NotNull String endTime);
}
