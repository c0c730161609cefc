package com.elsazo.luckyomp.modules.recommend.city.contract;

import com.elsazo.luckyomp.modules.recommend.city.model.City;
import com.elsazo.mxbase.mvp.BaseView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface CityListView extends BaseView {
    void showCities(@NotNull List<? extends City> list);
    /**
     * selectedList must not be null; pass an empty list when nothing is selected.
     */
    void showSearchResults(
            @NotNull List<? extends City> list,
            @NotNull List<String> selectedList
    );
}
