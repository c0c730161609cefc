/*
 * Sends save and delete requests for a punch card config through the shared punch loader and
 * reports each outcome to an attached PunchDeleteView as a string. On an error, both calls show
 * the message as a toast and report "fail". On success, a save reports "update" and a delete
 * reports "delete". Results that arrive after detachView are dropped, because the view reference
 * is then null.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.contact

import com.alibaba.fastjson.JSONObject
import com.elsazo.luckyomp.modules.checkin.punchin.model.PunchShiftRequest
import com.elsazo.luckyomp.network.LoaderRegistry
import com.elsazo.luckyomp.network.base.ApiObserver
import com.elsazo.mxbase.mvp.BaseView
import com.elsazo.mxbase.utils.ToastUtils

/**
 *  保存,删除考勤卡 Presenter
 */
class PunchCardPresenterImpl : PunchShiftPresenter {

    private var view: PunchDeleteView? = null

    override fun savePunchShift(request: PunchShiftRequest) {
        LoaderRegistry.getInstance().punchLoader.operatePunchCardConfig(request)
            .subscribe(object : ApiObserver() {
                override fun showError(code: Int, msg: String?) {
                    ToastUtils.show(msg)
                    view?.showPunchDeleteResult("fail")
                }

                override fun onObjectData(jsonObject: JSONObject) {
                    super.onObjectData(jsonObject)
                    view?.showPunchDeleteResult("update")
                }
            })
    }

    override fun attachView(baseView: BaseView?) {
        // A view of any other type is ignored, and any previously attached view stays in place.
        if (baseView is PunchDeleteView) view = baseView
    }

    override fun detachView() {
        view = null
    }

    override fun deletePunchShift(punchCardConfigId: String) {
        LoaderRegistry.getInstance().punchLoader.deletePunchCardConfig(punchCardConfigId)
            .subscribe(object : ApiObserver() {
                override fun showError(code: Int, msg: String?) {
                    ToastUtils.show(msg)
                    view?.showPunchDeleteResult("fail")
                }

                override fun onObjectData(jsonObject: JSONObject) {
                    super.onObjectData(jsonObject)
                    view?.showPunchDeleteResult("delete")
                }
            })
    }
}
