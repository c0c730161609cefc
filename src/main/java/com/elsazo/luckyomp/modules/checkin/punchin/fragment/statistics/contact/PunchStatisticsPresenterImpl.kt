/*
 * Requests organization statistics for a PunchStatisticsRequest and hands the parsed
 * PunchDayDetailData list to the attached PunchDayDetailView, showing a loading state while the
 * call runs. Nothing is cached, so each call makes a new request.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics.contact

import com.alibaba.fastjson.JSONArray
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics.model.PunchStatisticsRequest
import com.elsazo.luckyomp.modules.checkin.punchin.model.PunchDayDetailData
import com.elsazo.luckyomp.network.LoaderRegistry
import com.elsazo.luckyomp.network.base.ApiObserver
import com.elsazo.mxbase.mvp.BaseView
import com.elsazo.mxbase.mvp.MvpLifecycle

class PunchStatisticsPresenterImpl : PunchStatisticsPresenter {

    private var view: PunchDayDetailView? = null

    /**
     * A baseView that is not a PunchDayDetailView leaves any earlier view attached.
     */
    override fun attachView(baseView: BaseView?) {
        (baseView as? PunchDayDetailView)?.also {
            this.view = it
        }
    }

    override fun detachView() {
        this.view = null
    }

    override fun onDestroy() {
        MvpLifecycle.onDestroy(this)
    }

    override fun requestStatistics(request: PunchStatisticsRequest) {
        view?.showLoading(true)
        LoaderRegistry.getInstance().getPunchLoader().getOrgStatistics(request).subscribe(object : ApiObserver() {
            // Hides the loading indicator that requestStatistics turned on. The view is read at
            // callback time, so a detach during the call skips both this and showDayDetails.
            override fun onFinally() {
                super.onFinally()
                view?.showLoading(false)
            }
            override fun onArrayData(jsonArray: JSONArray) {
                super.onArrayData(jsonArray)
                val data = jsonArray.toJavaList(PunchDayDetailData::class.java)
                view?.showDayDetails(data)
            }
        })
    }
}
