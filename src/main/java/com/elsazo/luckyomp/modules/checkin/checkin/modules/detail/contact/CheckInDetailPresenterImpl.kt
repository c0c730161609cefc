/*
 * Fetches one check-in record by id and hands it to the attached view. attachView must come before
 * loadSignDetail, or the callbacks reach no view. The check-in loader sends the request; its JSON
 * object is converted to CheckInRecordData and passed to showRecord. Errors appear as a toast, and
 * onFinally hides the loading indicator.
 */
package com.elsazo.luckyomp.modules.checkin.checkin.modules.detail.contact

import com.alibaba.fastjson.JSONObject
import com.elsazo.luckyomp.modules.checkin.checkin.model.CheckInRecordData
import com.elsazo.luckyomp.network.LoaderRegistry
import com.elsazo.luckyomp.network.base.ApiObserver
import com.elsazo.mxbase.mvp.BaseView
import com.elsazo.mxbase.utils.ToastUtils

class CheckInDetailPresenterImpl : DetailMessageView {

    private var view: DetailRecordView? = null

    override fun loadSignDetail(recordId: String?) {
        // A null or blank id returns before the loading state is shown or any request is sent.
        if (recordId.isNullOrBlank()) {
            return
        }
        view?.showLoading()
        LoaderRegistry.getInstance()
            .checkInLoader
            .getSignDetail(recordId)
            .subscribe(object : ApiObserver() {
                override fun showError(code: Int, message: String?) {
                    super.showError(code, message)
                    ToastUtils.show(message)
                }

                override fun onFinally() {
                    super.onFinally()
                    view?.showLoading(false)
                }

                override fun onObjectData(jsonObject: JSONObject) {
                    super.onObjectData(jsonObject)
                    // fastjson maps the JSON fields onto CheckInRecordData.
                    val data = jsonObject.toJavaObject(CheckInRecordData::class.java)
                    view?.showRecord(data)
                }
            })
    }

    override fun attachView(view: BaseView?) {
        // Views of any other type are ignored, and any view attached earlier stays in place.
        if (view !is DetailRecordView) {
            return
        }
        this.view = view
    }

    override fun detachView() {
        // Callbacks that arrive after this find no view and change nothing on screen.
        view = null
    }
}
