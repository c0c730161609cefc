package com.elsazo.luckyomp.modules.location.choose.contact;

import com.elsazo.luckyomp.modules.location.location.Location;
import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.Nullable;

/**
 * Both searches accept null, for a missing keyword or a missing location.
 */
public interface ChooseLocationView extends BasePresenter {

    void searchByKeyword(@Nullable String keyword);

    void searchNearby(@Nullable Location location);
}
