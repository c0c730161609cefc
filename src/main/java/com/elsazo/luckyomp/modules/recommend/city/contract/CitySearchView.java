/*
 * Presenter contract: load the full district list, or search cities by a non-null key.
 */
package com.elsazo.luckyomp.modules.recommend.city.contract;

import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.NotNull;

public interface CitySearchView extends BasePresenter {
    void loadDistrictList();
    void searchCities(@NotNull String key);
}
