/*
 * Single-method contract through which an implementer receives a MapPresenter, which may be null.
 */
package com.elsazo.luckyomp.modules.store.contact;

import com.elsazo.luckyomp.modules.map.contact.MapPresenter;

import org.jetbrains.annotations.Nullable;

public interface StoreMapView {
    void bindMapPresenter(@Nullable MapPresenter mapPresenter);
}
