/*
 * Holds the detail view between attachView and detachView. loadRecommendDetail fetches the record,
 * converts the returned JSON to RecommendDetailData and hands it to showDetail.
 */
package com.elsazo.luckyomp.modules.recommend.info.contact

import com.alibaba.fastjson.JSONObject
import com.elsazo.luckyomp.modules.recommend.model.RecommendDetailData
import com.elsazo.luckyomp.network.LoaderRegistry
import com.elsazo.luckyomp.network.base.ApiObserver
import com.elsazo.mxbase.mvp.BaseView

/**
 * Loads one recommended location by its audit id for the detail page (loadRecommendDetail takes the id),
 * with the loading state shown while the request runs.
 */
class PositionDetailPresenterImpl : RecommendInfoView {

    private var view: RecommendDetailView? = null

    override fun attachView(view: BaseView?) {
        // A view of any other type is stored as null, so no callbacks reach it.
        this.view = view as? RecommendDetailView
    }

    override fun detachView() {
        view = null
    }

    override fun loadRecommendDetail(shopLocationAuditId: String?) {
        // A null id returns without a request and without showing the loading state.
        val id = shopLocationAuditId ?: return
        view?.showLoading(true)
        LoaderRegistry.getInstance().recommendLoader.getRecommendById(id)
            .subscribe(object : ApiObserver() {
                override fun onObjectData(data: JSONObject) {
                    view?.showDetail(data.toJavaObject(RecommendDetailData::class.java))
                }

                override fun onFinally() {
                    view?.showLoading(false)
                }
            })
    }
}
