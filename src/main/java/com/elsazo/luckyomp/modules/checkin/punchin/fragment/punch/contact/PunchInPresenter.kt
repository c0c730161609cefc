/*
 * Drives the punch-in screen: loadShifts, loadWaterMark, loadShops and loadPunchInfo each parse a
 * fastjson response into a model and hand it to the attached view. submitPunchIn works in two
 * phases. First, uploadImages sends the main photo, plus the face photo when request.isBoss, as
 * one batch. BatchUploadListener then writes the uploaded URLs back into that same request object,
 * and only after that does submitRequest send it to finishPunch. Failures reach onPunchInResult
 * with a null result and a type code: 1 when an upload fails, and 2 or 3 for server codes 10014 or
 * 10015. The view is nullable and set only by attachView, so responses after detachView are
 * ignored.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.fragment.punch.contact

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.punch.model.PunchInInfoResponse
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.punch.model.PunchInRequest
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.punch.model.PunchInResultResponse
import com.elsazo.luckyomp.modules.checkin.punchin.model.PunchShiftData
import com.elsazo.luckyomp.modules.media.model.WaterMakerData
import com.elsazo.luckyomp.modules.shop.model.ShopData
import com.elsazo.luckyomp.modules.upload.UploadManager
import com.elsazo.luckyomp.modules.upload.UploadTask
import com.elsazo.luckyomp.modules.upload.listener.DefaultUploadListener
import com.elsazo.luckyomp.network.LoaderRegistry
import com.elsazo.luckyomp.network.base.ApiObserver
import com.elsazo.mxbase.mvp.BaseView
import com.elsazo.mxbase.utils.ToastUtils

/**
 * 打卡 Presenter
 */
class PunchInPresenter : PunchInPresenter2 {

    private val logTag = "PunchInPresenter"

    private var view: PunchInView? = null

    override fun loadShifts(organizationId: String) {
        LoaderRegistry.getInstance().punchLoader.getPunchCardConfigs(organizationId).subscribe(object : ApiObserver() {
            override fun onArrayData(jsonArray: JSONArray) {
                super.onArrayData(jsonArray)
                val list = jsonArray.toJavaList<PunchShiftData>(PunchShiftData::class.java)
                view?.showShifts(list)
            }
        })
    }

    override fun loadWaterMark(punchInRequest: PunchInRequest) {
        LoaderRegistry.getInstance().punchLoader.getPunchWater(punchInRequest.adCode, punchInRequest.address)
            .subscribe(object : ApiObserver() {
                override fun onObjectData(jsonObject: JSONObject) {
                    super.onObjectData(jsonObject)
                    val data = jsonObject.toJavaObject(WaterMakerData::class.java)
                    view?.showWaterMark(data)
                }
            })
    }

    override fun submitPunchIn(punchInRequest: PunchInRequest) {
        uploadImages(punchInRequest) {
            // True only once every upload succeeded and the request fields hold the uploaded URLs;
            // on false nothing is sent to the server.
            if (it) {
                submitRequest(punchInRequest)
            } else {
                view?.onPunchInResult(null, 1)
            }
        }
    }

    override fun attachView(view: BaseView?) {
        if (view is PunchInView) {
            this.view = view
        }
    }

    override fun detachView() {
        this.view = null
    }

    private fun submitRequest(request: PunchInRequest) {
        LoaderRegistry.getInstance().punchLoader.finishPunch(request).subscribe(object : ApiObserver() {
            override fun showError(code: Int, error: String?) {
                // super.showError is not called here. Each code gets its own result: 10014 gives
                // type 2, 10015 gives type 3 with the server message, and any other code uses
                // onPunchInResult's remaining defaults.
                when (code) {
                    10014 -> view?.onPunchInResult(null, 2)
                    10015 -> view?.onPunchInResult(null, 3, error)
                    else -> view?.onPunchInResult(null)
                }
            }

            override fun onObjectData(jsonObject: JSONObject) {
                super.onObjectData(jsonObject)
                val resultResponse = jsonObject.toJavaObject(PunchInResultResponse::class.java)
                view?.onPunchInResult(resultResponse)
            }
        })
    }

    private fun uploadImages(request: PunchInRequest, callback: (Boolean) -> Unit) {
        val tasks = mutableListOf<UploadTask>()
        // The main photo is always the first task, so a non-boss batch has exactly one task.
        tasks.add(UploadTask.createImage(request.image))
        if (request.isBoss) {
            val faceTask = UploadTask.createImage(request.faceImage)
            // Both tasks are built the same way, so this tag is the only thing BatchUploadListener
            // uses to tell the face URL from the main photo URL.
            faceTask.tag = "faceTask"
            tasks.add(faceTask)
        }
        val listener = BatchUploadListener(tasks, callback, request)
        UploadManager.uploadTasks(tasks, listener)
    }

    override fun loadShops() {
        // Both filter arguments are passed as empty strings.
        LoaderRegistry.getInstance().getContrastiveLoader().getCurrentUserShops("", "").subscribe(object : ApiObserver() {
            override fun showError(code: Int, error: String?) {
                super.showError(code, error)
                // An error still delivers an empty list, so the view can clear or settle its shop
                // display.
                view?.showShops(emptyList())
            }

            override fun onArrayData(jsonArray: JSONArray) {
                super.onArrayData(jsonArray)
                // A null parse result also becomes an empty list.
                val shops = jsonArray.toJavaList(ShopData::class.java) ?: emptyList()
                view?.showShops(shops)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun loadPunchInfo(organizationId: String?) {
        LoaderRegistry.getInstance().punchLoader.getPunchInfo(organizationId).subscribe(object : ApiObserver() {
            // Only toasts the message; super.showError is skipped and the view is not notified.
            override fun showError(code: Int, error: String?) {
                ToastUtils.show(error)
            }

            override fun onObjectData(jsonObject: JSONObject) {
                super.onObjectData(jsonObject)
                val response = jsonObject.toJavaObject(PunchInInfoResponse::class.java)
                view?.showPunchInInfo(response)
            }
        })
    }

    class BatchUploadListener(
        private val list: List<UploadTask>,
        private val callback: (Boolean) -> Unit,
        private val request: PunchInRequest
    ) : DefaultUploadListener() {
        /**
         * Ensures callback(false) fires at most once, even when onTaskFailed and a failed
         * onBatchFinished both report for the same batch.
         */
        private var failureReported = false

        override fun onBatchFinished(
            successTasks: List<UploadTask>,
            failedTasks: List<UploadTask>
        ) {
            super.onBatchFinished(successTasks, failedTasks)
            // All tasks succeeded only when the counts match. For example, a boss batch of 2 tasks
            // with 1 success goes to the failure branch.
            if (successTasks.size == list.size) {
                // Walks the original task list, not successTasks, and writes each task's uploaded
                // URL into the request field chosen by its tag.
                list.forEach {
                    if (it.tag == "faceTask") {
                        request.faceImage = it.uploadUrlValue
                    } else {
                        request.image = it.uploadUrlValue
                    }
                }
                callback.invoke(true)
            } else if (!failureReported) {
                failureReported = true
                callback.invoke(false)
            }
        }

        /**
         * Reports failure on the first failed task instead of waiting for the batch to finish.
         */
        override fun onTaskFailed(task: UploadTask, error: String) {
            if (!failureReported) {
                failureReported = true
                callback.invoke(false)
            }
        }
    }
}
