/*
 * View side of location choosing, which receives the list of locations to show; the list may be
 * null.
 */
package com.elsazo.luckyomp.modules.location.choose.contact;

import com.elsazo.luckyomp.modules.location.location.Location;
import com.elsazo.mxbase.mvp.BaseView;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface LocationListView extends BaseView {

    void showLocations(@Nullable List<? extends Location> locations);
}
