/*
 * Fetches city data through the recommend loader, turns each JSON array response into a list of
 * City objects and hands it to the attached CityListView. attachView keeps the view only when it
 * is a CityListView, and detachView clears it. Every delivery goes through view?, so results that
 * arrive after detachView are dropped. searchCities produces a flat result list. loadDistrictList
 * produces cities tagged with an uppercase section letter, plus one header string per group. If
 * getRecommendLoader() returns null, neither request is made.
 */
package com.elsazo.luckyomp.modules.recommend.city.contract

import com.alibaba.fastjson.JSONArray
import com.elsazo.luckyomp.base.utils.kt.ConvertUtils
import com.elsazo.luckyomp.modules.recommend.city.model.City
import com.elsazo.luckyomp.modules.recommend.city.model.CityResponse
import com.elsazo.luckyomp.network.LoaderRegistry
import com.elsazo.luckyomp.network.base.ApiObserver
import com.elsazo.mxbase.mvp.BaseView
import java.util.Locale

class CityListPresenter : CitySearchView {
    /**
     * Set only by attachView and cleared by detachView; null means parsed results are discarded.
     */
    private var view: CityListView? = null
    override fun searchCities(keysWords: String) {
        LoaderRegistry.getInstance().getRecommendLoader()?.searchCities(keysWords)?.subscribe(object :
            ApiObserver() {
            // Parsing and view delivery happen before the base observer's own onArrayData
            // handling.
            override fun onArrayData(array: JSONArray) {
                parseCityList(array)
                super.onArrayData(array)
            }
        })
    }

    override fun attachView(view: BaseView?) {
        // A BaseView of any other type is ignored, leaving any previously attached view in place.
        if (view is CityListView) {
            this.view = view
        }
    }

    override fun detachView() {
        view = null
    }

    override fun loadDistrictList() {
        LoaderRegistry.getInstance().getRecommendLoader()?.getDistrictCities("", "")?.subscribe(object :
            ApiObserver() {
            override fun onArrayData(array: JSONArray) {
                parseDistrictList(array)
                super.onArrayData(array)
            }
        })
    }

    /**
     * 解析城市列表
     */
    private fun parseCityList(array: JSONArray) {
        // An empty array still produces an empty list that is passed to the view.
        val cities: MutableList<City> = mutableListOf()
        val districtVosList: List<CityResponse.DistrictVos> =
            array.toJavaList(CityResponse.DistrictVos::class.java)
        districtVosList.forEach {
            val city = City()
            // Null names and codes become empty strings; coordinates go through
            // ConvertUtils.parseDouble.
            city.name = it.name ?: ""
            city.cityCode = it.cityCode ?: ""
            city.adCode = it.adCode ?: ""
            city.latitude = ConvertUtils.parseDouble(it.centerLatitude)
            city.longitude = ConvertUtils.parseDouble(it.centerLongitude)
            cities.add(city)
        }
        view?.showSearchedCities(cities)
    }

    /**
     * 解析行政区列表
     */
    private fun parseDistrictList(array: JSONArray) {
        val cities: MutableList<City> = mutableListOf()
        val headers: MutableList<String> = mutableListOf()
        // Each CityResponse is one letter group. A group with null districtVos adds no cities but
        // still adds a header, so groups A (two cities) and B (null) give cities [A, A] and
        // headers ["A", "B"].
        val items: List<CityResponse> = array.toJavaList(CityResponse::class.java)
        items.forEach { response ->
            response.districtVos?.forEach {
                val city = City()
                city.name = it.name ?: ""
                city.cityCode = it.cityCode ?: ""
                city.adCode = it.adCode ?: ""
                city.latitude = ConvertUtils.parseDouble(it.centerLatitude)
                city.longitude = ConvertUtils.parseDouble(it.centerLongitude)

                // A null firstLetter gives an empty section, and CitySectionDecoration never
                // starts a new header for an empty section.
                city.section = response.firstLetter?.uppercase(Locale.getDefault()) ?: ""
                cities.add(city)
            }
            headers.add(response.firstLetter?.uppercase(Locale.getDefault()) ?: "")
        }
        view?.showDistrictList(cities, headers)
    }
}
