/*
 * Loads punch settings for an organization through the shared punch loader. It converts the
 * returned JSON object into a PunchSettingResponse with fastjson and hands it to the attached
 * PunchSettingView. An error only shows a toast, so the view keeps what it showed before. A
 * response that arrives after detachView is still converted but is not delivered.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.contact

import com.alibaba.fastjson.JSONObject
import com.elsazo.luckyomp.network.LoaderRegistry
import com.elsazo.luckyomp.network.base.ApiObserver
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.model.PunchSettingResponse
import com.elsazo.mxbase.mvp.BaseView
import com.elsazo.mxbase.utils.ToastUtils

class PunchSettingPresenterImpl : PunchSettingPresenter {

    private var view: PunchSettingView? = null

    override fun attachView(baseView: BaseView?) {
        // Only a PunchSettingView is kept; any other view leaves the current one unchanged.
        if (baseView is PunchSettingView) view = baseView
    }

    override fun detachView() {
        view = null
    }

    /**
     * A null organizationId is passed to the loader unchanged.
     */
    override fun getPunchSetting(organizationId: String?) {
        LoaderRegistry.getInstance().punchLoader.getPunchSetting(organizationId)
            .subscribe(object : ApiObserver() {
                override fun showError(code: Int, msg: String?) {
                    ToastUtils.show(msg)
                }

                override fun onObjectData(jsonObject: JSONObject) {
                    super.onObjectData(jsonObject)
                    val setting = jsonObject.toJavaObject(PunchSettingResponse::class.java)
                    view?.showPunchSetting(setting)
                }
            })
    }
}
