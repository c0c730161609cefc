/*
 * Handles the "shareBaristaLevelImage" bridge call from a web page by parsing a JSON params string
 * into a base64 image and a share type, then routing to one of three actions. Each action starts a
 * new main-thread coroutine that decodes the image to a bitmap on the IO dispatcher. The bitmap
 * then goes either to WXShareManager for session or timeline sharing, or to MediaStoreService for
 * saving. Every outcome is reported to the user only as a toast.
 */
package com.elsazo.luckyomp.webview.handler

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.service.common.MediaStoreService
import com.elsazo.luckyomp.base.utils.BitmapUtils
import com.elsazo.luckyomp.webview.handler.base.BaseHandler
import com.elsazo.luckyomp.wxapi.WXShareManager
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.mxjsbridge.JsBridgeCallback
import com.elsazo.mxjsbridge.JsBridgePage
import com.elsazo.mxjsbridge.handler.JsHandler
import com.elsazo.service.ServiceManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@JsHandler(name = "shareBaristaLevelImage")
class ShareBaristaLevelImageHandler : BaseHandler() {
    companion object {
        private const val TAG = "ShareBaristaLevelImageHandler"
        
        private const val KEY_IMAGE_DATA = "imageData"
        private const val KEY_SHARE_TYPE = "shareType"
        
        /**
         * These codes are matched as exact strings in handler, so any other value, such as " 1" or
         * "3", falls to the error toast.
         */
        private const val SHARE_TYPE_SESSION = "0"      // 分享给好友
        private const val SHARE_TYPE_TIMELINE = "1"     // 分享到朋友圈
        private const val SHARE_TYPE_SAVE = "2"         // 保存相册
    }

    /**
     * Checks run in order: non-empty params, a parseable JSON object, then non-empty imageData and
     * shareType. Each failure shows the same share_image_error toast and returns before any
     * coroutine starts, so the helpers always receive a non-empty image string.
     */
    override fun handler(
        wevViewContext: JsBridgePage,
        params: String?,
        function: JsBridgeCallback
    ) {
        if (TextUtils.isEmpty(params)) {
            ToastUtils.show(R.string.share_image_error)
            return
        }

        // A malformed payload is caught here, so it produces a toast instead of an exception
        // thrown out of the bridge handler.
        val paramsObj = try { JSON.parseObject(params) } catch (e: Exception) {
            ToastUtils.show(R.string.share_image_error)
            return
        }
        if (paramsObj == null) {
            ToastUtils.show(R.string.share_image_error)
            return
        }

        val imageData = paramsObj.getString(KEY_IMAGE_DATA)
        val shareType = paramsObj.getString(KEY_SHARE_TYPE)
        
        if (TextUtils.isEmpty(imageData)) {
            ToastUtils.show(R.string.share_image_error)
            return
        }

        if (TextUtils.isEmpty(shareType)) {
            ToastUtils.show(R.string.share_image_error)
            return
        }

        // For example, {"imageData":"...","shareType":"1"} goes to shareToTimeLine.
        when (shareType) {
            SHARE_TYPE_SESSION -> shareToSession(imageData)
            SHARE_TYPE_TIMELINE -> shareToTimeLine(imageData)
            SHARE_TYPE_SAVE -> saveImageToAlbum(imageData)
            else -> {
                ToastUtils.show(R.string.share_image_error)
                return
            }
        }
    }

    private fun shareToSession(imageData: String) {
        // A fresh scope is built on every call and is not cancelled anywhere in this class, so the
        // work is not bound to the page's lifetime.
        CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
            // Decoding runs on IO so a large base64 string does not block the main thread, and the
            // coroutine resumes on Main for the share call and the toast.
            val bitmap = withContext(Dispatchers.IO) {
                BitmapUtils.base64ToBitmap(imageData)
            }
            // The boolean returned by the share call alone decides between the success and failure
            // toasts.
            if (WXShareManager.shareImageToSession(bitmap)) {
                ToastUtils.show(R.string.share_success)
            } else {
                ToastUtils.show(R.string.share_failure)
            }
        }
    }

    private fun shareToTimeLine(imageData: String) {
        CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
            val bitmap = withContext(Dispatchers.IO) {
                BitmapUtils.base64ToBitmap(imageData)
            }
            // Same flow as shareToSession, but the bitmap is sent to the timeline.
            if (WXShareManager.shareImageToTimeline(bitmap)) {
                ToastUtils.show(R.string.share_success)
            } else {
                ToastUtils.show(R.string.share_failure)
            }
        }
    }

    private fun saveImageToAlbum(imageData: String) {
        CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
            val bitmap = withContext(Dispatchers.IO) {
                BitmapUtils.base64ToBitmap(imageData)
            }

            // A failed decode shows the same error toast as bad params and stops before the media
            // service is called.
            if (bitmap == null) {
                ToastUtils.show(R.string.share_image_error)
                return@launch
            }

            // Inside onSaved, a null file counts as a failed save, while onFailed shows a separate
            // toast about the permission or save failure.
            ServiceManager.getService(MediaStoreService::class.java)
                .saveBitmapToGalleryWithPermission(
                    bitmap,
                    null,
                    object : MediaStoreService.SaveCallback {
                        override fun onSaved(file: File?) {
                            if (file != null) {
                                ToastUtils.show(R.string.success_save_album)
                            } else {
                                ToastUtils.show(R.string.fail_save)
                            }
                        }

                        override fun onFailed() {
                            ToastUtils.show(R.string.permission_save_failure_and_open)
                        }
                    }
                )
        }
    }
}
