/*
 * Presenter for the check-in screens: it loads work-plan and business-sign records into a shared
 * item list, uploads a photo and then submits a sign request, and fetches watermark data for a
 * location. Views are attached by interface type, and every callback reaches them through nullable
 * fields, so results that arrive after detachView update nothing. Submitting a work plan is a
 * two-step chain: the picture upload must succeed before doSign is called with the uploaded URL.
 */
package com.elsazo.luckyomp.modules.checkin.checkin.contact

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.modules.checkin.checkin.model.CheckInRequest
import com.elsazo.luckyomp.modules.checkin.checkin.modules.home.contact.CheckInHomeView
import com.elsazo.luckyomp.modules.checkin.checkin.modules.home.model.LocationItem
import com.elsazo.luckyomp.modules.checkin.checkin.modules.home.model.PlanCountItem
import com.elsazo.luckyomp.modules.checkin.checkin.modules.home.model.PlanItem
import com.elsazo.luckyomp.modules.checkin.checkin.modules.home.model.net.CheckInWorkPlanRequest
import com.elsazo.luckyomp.modules.checkin.checkin.modules.record.model.CheckInData
import com.elsazo.luckyomp.modules.checkin.checkin.modules.result.model.ResultItem
import com.elsazo.luckyomp.modules.media.model.WaterMakerData
import com.elsazo.luckyomp.modules.upload.UploadManager
import com.elsazo.luckyomp.modules.upload.UploadTask
import com.elsazo.luckyomp.modules.upload.listener.DefaultUploadListener
import com.elsazo.luckyomp.network.LoaderRegistry
import com.elsazo.luckyomp.network.base.ApiObserver
import com.elsazo.mxbase.mvp.BaseView
import com.elsazo.mxbase.mvp.MvpLifecycle

/**
 * The caller owns items and the presenter edits that list in place, so the view has to refresh its
 * display after setRecordCount is called.
 */
class CheckInPresenter(val items: MutableList<IItem>) : CheckInView {

    /**
     * Both fields are set when one view implements both interfaces.
     */
    private var homeView: CheckInHomeView? = null
    private var view: CheckInRecordView? = null

    /**
     * On an error the handler receives null, so the list keeps only its LocationItem entries and
     * gets no header.
     */
    override fun queryWorkPlan(request: CheckInWorkPlanRequest) {
        LoaderRegistry.getInstance().checkInLoader
            .getWorkPlans(request)
            .subscribe(object : ApiObserver() {
                override fun onArrayData(jsonArray: JSONArray) {
                    super.onArrayData(jsonArray)
                    handleDailyCheckInData(jsonArray.toJavaList(CheckInData::class.java))
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    handleDailyCheckInData(null)
                }
            })
    }

    /**
     * Works the same way as queryWorkPlan, except that the list keeps ResultItem entries instead
     * of LocationItem ones.
     */
    override fun loadBusinessSignList() {
        LoaderRegistry.getInstance().checkInLoader
            .getBusinessSignList()
            .subscribe(object : ApiObserver()  {
                override fun onArrayData(jsonArray: JSONArray) {
                    super.onArrayData(jsonArray)
                    handleCheckInResult(jsonArray.toJavaList(CheckInData::class.java))
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    handleCheckInResult(null)
                }
            })
    }

    /**
     * The request object is mutated later by the listener, which replaces pic with the uploaded
     * URL.
     */
    override fun submitWorkPlan(request: CheckInWorkPlanRequest) {
        homeView?.showLoading(true)
        UploadManager.upload(UploadTask.createImage(request.pic), PicUploadListener(request, this))
    }

    private fun handleDailyCheckInData(data: List<CheckInData>?) {
        // Keep only location entries; previous plan entries are rebuilt below
        items.removeAll { item -> item !is LocationItem }
        // Example: with three records the list ends up as the surviving LocationItems, then a
        // header ending in （3）, then three PlanItems, in that order.
        if (!data.isNullOrEmpty()) {
            items.add(PlanCountItem().apply {
                content = "工作计划（${data.size}）"
            })
            data.forEach {
                items.add(PlanItem().apply {
                    this.data = it
                })
            }
        }
        view?.setRecordCount(-1)
    }

    private fun handleCheckInResult(data: List<CheckInData>?) {
        // Keep only result entries; previous plan entries are rebuilt below
        items.removeAll { item -> item !is ResultItem }
        if (!data.isNullOrEmpty()) {
            items.add(PlanCountItem().apply {
                content = "今日签到工作计划（${data.size}）"
            })
            data.forEach {
                items.add(PlanItem().apply {
                    this.data = it
                })
            }
        }
        view?.setRecordCount(-1)
    }

    override fun onDestroy() {
        MvpLifecycle.onDestroy(this)
    }

    /**
     * A view that matches neither interface is ignored, and the fields it does not match are left
     * unchanged.
     */
    override fun attachView(view: BaseView?) {
        if (view is CheckInRecordView) {
            this.view = view
        }
        if (view is CheckInHomeView) {
            this.homeView = view
        }
    }

    override fun detachView() {
        view = null
        homeView = null
    }

    /**
     * The listener reads presenter.homeView when each callback runs, not when the listener is
     * created, so detaching before the upload finishes silences it.
     */
    private class PicUploadListener(private val request: CheckInWorkPlanRequest, private val presenter: CheckInPresenter) :
        DefaultUploadListener()  {
        override fun onTaskSuccess(task: UploadTask) {
            // The request sent to doSign carries the URL returned by the upload, not the value
            // passed in.
            request.pic = task.uploadUrlValue
            LoaderRegistry.getInstance().checkInLoader
                .doSign(request)
                .subscribe(SubmitCallback(presenter))
        }

        /**
         * After a failed upload, doSign is never called.
         */
        override fun onTaskFailed(task: UploadTask, error: String) {
            presenter.homeView?.setLocationEnabled(false)
        }
        /**
         * Success enables location, and errors reported through showError disable it.
         */
        private class SubmitCallback(private val presenter: CheckInPresenter) : ApiObserver()  {
            override fun onObjectData(jsonObject: JSONObject) {
                super.onObjectData(jsonObject)
                presenter.homeView?.setLocationEnabled(true)
            }

            override fun showError(type: Int, message: String?) {
                presenter.homeView?.setLocationEnabled(false)
            }
        }
    }

    override fun submitCheckIn(checkInRequest: CheckInRequest) {
        // Only adCode and address are taken from the request.
        LoaderRegistry.getInstance()
            .punchLoader
            .getPunchWater(checkInRequest.adCode,checkInRequest.address)
            .subscribe(object : ApiObserver()  {
                override fun onObjectData(jsonObject: JSONObject) {
                    super.onObjectData(jsonObject)
                    // The parsed data is passed on only when the attached record view is also a
                    // CheckInHomeView, and otherwise it is dropped.
                    val data = jsonObject.toJavaObject(WaterMakerData::class.java)
                    (view as? CheckInHomeView)?.showWaterMaker(data)
                }
            })
    }
}
