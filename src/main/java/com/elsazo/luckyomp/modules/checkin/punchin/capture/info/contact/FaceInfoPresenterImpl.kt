/*
 * Loads the stored face record for a FaceInfoView. refresh switches loading on, requests
 * getFaceInfo from punchLoader, maps the returned JSON object to FaceInfoData and hands it to the
 * view. Errors become a toast, and onFinally switches loading off.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.capture.info.contact

import com.alibaba.fastjson.JSONObject
import com.elsazo.luckyomp.modules.checkin.punchin.capture.info.model.FaceInfoData
import com.elsazo.luckyomp.network.LoaderRegistry
import com.elsazo.luckyomp.network.base.ApiObserver
import com.elsazo.mxbase.mvp.BaseView
import com.elsazo.mxbase.utils.ToastUtils

class FaceInfoPresenterImpl: FaceInfoContract {
    private var view: FaceInfoView? = null
    override fun attachView(baseView: BaseView?) {
        // A view of any other type is ignored, leaving the previous view in place.
        if (baseView is FaceInfoView) {
            view = baseView
        }
    }

    override fun detachView() {
        view = null
    }

    override fun refresh() {
        view?.showLoading()
        LoaderRegistry.getInstance().punchLoader.getFaceInfo()
            .subscribe(object : ApiObserver() {

                override fun showError(code: Int, msg: String?) {
                    super.showError(code, msg)
                    ToastUtils.show(msg)
                }

                // Loading is switched off in this one callback rather than in both the data and
                // error callbacks.
                override fun onFinally() {
                    super.onFinally()
                    view?.showLoading(false)
                }

                override fun onObjectData(jsonObject: JSONObject) {
                    super.onObjectData(jsonObject)
                    // fastjson maps the JSON fields onto FaceInfoData by name.
                    val data = jsonObject.toJavaObject(FaceInfoData::class.java)
                    view?.showFaceInfo(data)
                }
            })
    }
}
