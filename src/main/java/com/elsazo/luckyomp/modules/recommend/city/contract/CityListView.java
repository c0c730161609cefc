package com.elsazo.luckyomp.modules.recommend.city.contract;

import com.elsazo.luckyomp.modules.recommend.city.model.City;
import com.elsazo.mxbase.mvp.BaseView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface CityListView extends BaseView {
    void showSearchedCities(@NotNull List<? extends City> list);
    /**
     * sectionHeaders must not be null; pass an empty list when there are no sections.
     */
    void showDistrictList(
            @NotNull List<? extends City> list,
            @NotNull List<String> sectionHeaders
    );
}
