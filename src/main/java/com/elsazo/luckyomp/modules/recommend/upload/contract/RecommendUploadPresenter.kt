/*
 * Sends each request through the recommend loader or the upload service, and passes the answer
 * back to the attached ContractorSelectView. That view is held only between attachView and
 * detachView, and every callback goes through view?, so answers arriving after detach are dropped.
 * Upload callbacks are posted to the main thread before they touch the view.
 */
package com.elsazo.luckyomp.modules.recommend.upload.contract

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.elsazo.luckyomp.modules.location.location.Location
import com.elsazo.luckyomp.modules.recommend.dialog.ContractorData
import com.elsazo.luckyomp.modules.recommend.model.RecommendDetailData
import com.elsazo.luckyomp.modules.upload.UploadResult
import com.elsazo.luckyomp.modules.upload.UploadService
import com.elsazo.luckyomp.network.LoaderRegistry
import com.elsazo.luckyomp.network.base.ApiObserver
import com.elsazo.mxbase.mvp.BaseView
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.service.ServiceManager
import com.elsazo.threadpool.ThreadPools

/**
 * Presenter of the recommendation upload form: the contractors (old customers) near the chosen
 * location, photo uploads (answered by their upload id), saving the form (the saved record comes
 * back with its audit id) and deleting a saved record.
 */
class RecommendUploadPresenter : RecommendUploadView {

    private var view: ContractorSelectView? = null

    override fun attachView(view: BaseView?) {
        // Any other view type is kept as null, which silences all callbacks.
        this.view = view as? ContractorSelectView
    }

    override fun detachView() {
        view = null
    }

    /** Loads the contractors near the location. */
    override fun loadContractors(location: Location) {
        // Longitude and latitude are sent as strings, in that order.
        LoaderRegistry.getInstance().recommendLoader
            .getShopContractByLocation(location.longitude.toString(), location.latitude.toString())
            .subscribe(object : ApiObserver() {
                // An error still answers the view, with null, after the default error handling.
                override fun showError(code: Int, msg: String?) {
                    super.showError(code, msg)
                    view?.showContractors(null)
                }

                override fun onArrayData(data: JSONArray) {
                    view?.showContractors(data.toJavaList(ContractorData::class.java))
                }
            })
    }

    /** Saves the form (a new record, or an edit when it carries an audit id). */
    override fun saveRecommend(recommendDetailData: RecommendDetailData) {
        LoaderRegistry.getInstance().recommendLoader.saveRecommend(recommendDetailData)
            .subscribe(object : ApiObserver() {
                override fun onObjectData(data: JSONObject) {
                    // A reply without an audit id keeps the id the form already had. The same form
                    // object, now updated, is passed to the view.
                    data.getString("shopLocationAuditId")?.let { recommendDetailData.shopLocationAuditId = it }
                    view?.showRecommendDetail(recommendDetailData)
                }
            })
    }

    /** Deletes the saved record with this audit id. */
    override fun deleteRecommend(shopLocationAuditId: String) {
        LoaderRegistry.getInstance().recommendLoader.deleteRecommend(shopLocationAuditId)
            .subscribe(object : ApiObserver() {
                // The delete counts as done whether the reply is an object or an array.
                override fun onObjectData(data: JSONObject) {
                    view?.onRecordDeleted()
                }

                override fun onArrayData(data: JSONArray) {
                    view?.onRecordDeleted()
                }
            })
    }

    /** Uploads the photo at the uri; the url (null on failure) goes back under the upload id. */
    override fun uploadPhoto(uploadId: String, uri: String) {
        ServiceManager.getService(UploadService::class.java)
            .uploadFile(uri, UploadService.FileExt.JPEG, object : UploadService.UploadListener {
                override fun onSuccess(media: UploadResult) {
                    // Both outcomes are posted to the main thread before the view or the toast is
                    // touched.
                    ThreadPools.getInstance().postToMain { view?.onUploadImageComplete(uploadId, media.url) }
                }

                override fun onFailure(errorCode: Int, errorMsg: String?) {
                    ThreadPools.getInstance().postToMain {
                        ToastUtils.show(errorMsg)
                        // A failure still reports the upload id, with a null url, after the toast.
                        view?.onUploadImageComplete(uploadId, null)
                    }
                }
            })
    }
}
