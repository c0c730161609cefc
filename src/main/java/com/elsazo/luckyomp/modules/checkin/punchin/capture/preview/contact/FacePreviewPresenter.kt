/*
 * Uploads a face photo and then registers the uploaded image URL through the punch loader's
 * face-info call, reporting loading state and the outcome to an attached view. uploadFaceImage
 * starts the upload through uploadImage, whose FaceUploadListener turns a success into the task's
 * URL and a failure into null. A null or blank URL ends the flow with STEP_TWO and an error
 * message. Otherwise addFaceInfo is subscribed with FaceInfoCallback, which reports STEP_ONE on
 * data, toasts errors and hides loading when the call finishes. The view is held only between
 * attachView and detachView, and every view call is null-safe, so results arriving after detach
 * are dropped.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.capture.preview.contact

import com.alibaba.fastjson.JSONObject
import com.elsazo.luckyomp.modules.upload.UploadManager
import com.elsazo.luckyomp.modules.upload.UploadTask
import com.elsazo.luckyomp.modules.upload.listener.DefaultUploadListener
import com.elsazo.luckyomp.network.LoaderRegistry
import com.elsazo.luckyomp.network.base.ApiObserver
import com.elsazo.mxbase.mvp.BaseView
import com.elsazo.mxbase.utils.ToastUtils

/**
 * 人脸预览 Presenter。
 */
class FacePreviewPresenter : FacePreviewContract {
    
    companion object {
        const val STEP_ONE = 1
        const val STEP_TWO = 2
        const val STEP_THREE = 3
    }

    /**
     * Set only when the attached BaseView is a FacePreviewView; cleared by detachView.
     */
    private var view: FacePreviewView? = null
    
    override fun uploadFaceImage(imagePath: String?) {
        // The caller may already show the loading state, so it is hidden before returning.
        if (imagePath.isNullOrBlank()) {
            view?.showLoading(show = false)
            return
        }
        
        view?.showLoading()
        uploadImage(imagePath) { imageUrl ->
            if (imageUrl.isNullOrBlank()) {
                view?.showLoading(show = false)
                view?.showFaceResult(STEP_TWO, errorMessage = "图片上传失败")
                return@uploadImage
            }
            val info = mutableMapOf<String, Any>()
            info["faceImage"] = imageUrl
            // Loading is left on here; FaceInfoCallback.onFinally hides it once the request ends.
            LoaderRegistry.getInstance().punchLoader.addFaceInfo(info).subscribe(FaceInfoCallback(this@FacePreviewPresenter))
        }
    }

    override fun attachView(view: BaseView?) {
        // A view of another type is ignored and leaves any previously attached view in place.
        if (view is FacePreviewView) {
            this.view = view
        }
    }

    override fun detachView() {
        this.view = null
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun uploadImage(image: String, callback: (String?) -> Unit) {
        val task = UploadTask.createImage(image)
        UploadManager.upload(task, FaceUploadListener(callback))
    }

    class FaceUploadListener(private val callback: (String?) -> Unit) : DefaultUploadListener() {
        override fun onTaskSuccess(task: UploadTask) {
            callback.invoke(task.uploadUrlValue)
        }

        /**
         * The error text is dropped; the caller only sees null.
         */
        override fun onTaskFailed(task: UploadTask, error: String) {
            callback.invoke(null)
        }
    }
    
    class FaceInfoCallback(private val presenter: FacePreviewPresenter) : ApiObserver() {
        override fun showError(code: Int, error: String?) {
            super.showError(code, error)
            ToastUtils.show(error)
        }

        override fun onFinally() {
            super.onFinally()
            presenter.view?.showLoading(show = false)
        }

        override fun onObjectData(jsonObject: JSONObject) {
            super.onObjectData(jsonObject)
            presenter.view?.showFaceResult(STEP_ONE)
        }
    }
}
