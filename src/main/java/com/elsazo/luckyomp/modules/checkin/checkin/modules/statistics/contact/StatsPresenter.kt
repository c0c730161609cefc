/*
 * Fetches an organization's checked or unchecked sign records through the check-in loader and
 * hands them to the attached view as list items. Each load parses the response array into
 * CheckInStatsData. buildItems then wraps every entry in the matching item type and calls
 * showStatsItems with a type flag, 1 for checked and 0 for unchecked, so one view can tell the two
 * results apart.
 */
package com.elsazo.luckyomp.modules.checkin.checkin.modules.statistics.contact

import com.alibaba.fastjson.JSONArray
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.modules.checkin.checkin.modules.statistics.model.CheckInStatsData
import com.elsazo.luckyomp.modules.checkin.checkin.modules.statistics.model.CheckedItem
import com.elsazo.luckyomp.modules.checkin.checkin.modules.statistics.model.OrgCheckInRequest
import com.elsazo.luckyomp.modules.checkin.checkin.modules.statistics.model.UnCheckedItem
import com.elsazo.luckyomp.network.base.ApiObserver
import com.elsazo.luckyomp.network.LoaderRegistry
import com.elsazo.mxbase.mvp.BaseView

class StatsPresenter: CheckInStatsPresenter {

    private var view: CheckInStatsView? = null
    /**
     * Views that are not a CheckInStatsView are ignored, which leaves any earlier view in place.
     */
    override fun attachView(view: BaseView?) {
        if (view is CheckInStatsView) {
            this.view = view
        }
    }

    /**
     * After this, responses still in flight are parsed, but their items reach no view.
     */
    override fun detachView() {
        this.view = null
    }

    override fun loadCheckedStats(request: OrgCheckInRequest) {
        LoaderRegistry.getInstance().checkInLoader.getOrgSignList(request)
            .subscribe(object : ApiObserver() {
                override fun onFinally() {
                    super.onFinally()
                }

                override fun onArrayData(jsonArray: JSONArray) {
                    super.onArrayData(jsonArray)
                    val list = jsonArray.toJavaList(CheckInStatsData::class.java)
                    buildItems(list, 1)
                }
            })
    }

    override fun loadUncheckedStats(request: OrgCheckInRequest) {

        LoaderRegistry.getInstance().checkInLoader.getOrgUnSignList(request)
            .subscribe(object : ApiObserver() {
                override fun onFinally() {
                    super.onFinally()
                }

                override fun onArrayData(jsonArray: JSONArray) {
                    super.onArrayData(jsonArray)
                    val list = jsonArray.toJavaList(CheckInStatsData::class.java)
                    buildItems(list, 0) }
            })

    }

    // Type 0 builds unchecked items, any other type builds checked items.
    private fun buildItems(list: List<CheckInStatsData>?, i: Int) {
        // A null list still produces an empty result, so the view still receives a call with zero
        // items.
        val list1 = ArrayList<IItem>()
        if (list != null) {
            for (data in list) {
                if (i == 0) {
                    val item = UnCheckedItem()
                    item.data = data
                    list1.add(item)
                } else {
                    val item = CheckedItem()
                    item.data = data
                    list1.add(item)
                }
            }
        }
        view?.showStatsItems(list1, i)
    }
}
