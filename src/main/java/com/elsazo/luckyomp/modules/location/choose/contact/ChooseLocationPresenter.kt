/*
 * Keeps the last map point as the centre for keyword searches and forwards each search's results
 * to the attached list view through the location service's callbacks.
 */
package com.elsazo.luckyomp.modules.location.choose.contact

import com.elsazo.luckyomp.modules.location.location.Location
import com.elsazo.luckyomp.modules.location.location.LocationService
import com.elsazo.mxbase.mvp.BaseView
import com.elsazo.service.ServiceManager

/**
 * Presenter of the map location picker: the places near a map point, or the places matching a
 * typed keyword around the last point, handed to the LocationListView.
 */
class ChooseLocationPresenter : ChooseLocationView {
    private var view: LocationListView? = null
    private var center: Location? = null
    private val locationService = ServiceManager.getService(LocationService::class.java)

    override fun attachView(view: BaseView?) {
        // Any other view is ignored, and the previous one, if any, is kept.
        if (view is LocationListView) {
            this.view = view
        }
    }

    override fun detachView() {
        view = null
    }

    /** Keyword search within the city of the last point shown. */
    override fun searchByKeyword(keyword: String?) {
        if (keyword.isNullOrEmpty()) {
            return
        }
        // Before any nearby search the city code and centre are null.
        locationService.getInputTipsByKeyword(keyword, center?.cityCode, center) {
            // Results that arrive after detachView are dropped, since view is null then.
            view?.showLocations(it)
        }
    }

    /** The places near the location, nearest first. */
    override fun searchNearby(location: Location?) {
        if (location == null) {
            // A null point clears the list and keeps the old centre.
            view?.showLocations(null)
            return
        }
        center = location
        locationService.searchNearbyPois(location) {
            view?.showLocations(it)
        }
    }
}
