package com.elsazo.luckyomp.modules.location.choose.contact;

import com.elsazo.luckyomp.modules.location.location.Location;
import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.Nullable;

/**
 * Both callbacks accept null, for a missing city or a missing location.
 */
public interface ChooseLocationView extends BasePresenter {

    void showCity(@Nullable String newCity);

    void showLocation(@Nullable Location location);
}
