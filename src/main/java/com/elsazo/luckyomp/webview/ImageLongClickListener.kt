/*
 * Handles long presses on a WebView by asking the WebView what lies under the touch and, when it
 * is an image with a source, saving that image. Inline data:image/ sources are decoded to a Bitmap
 * here and passed to the media-store service from ServiceManager, with a callback that shows a
 * toast for the result. http and https images open a confirmation dialog on the activity's
 * fragment manager instead. The view's context must be a BaseActivity, and the listener holds no
 * state beyond the WebView.
 */
package com.elsazo.luckyomp.webview

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import com.elsazo.log.Log2
import com.elsazo.luckyomp.base.BaseActivity
import com.elsazo.luckyomp.base.service.common.MediaStoreService
import com.elsazo.luckyomp.base.utils.BitmapUtils
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.mxbase.utils.VibratorUtils
import com.elsazo.service.ServiceManager
import java.io.File

/**
 * WebView 图片长按保存
 * Base64 图片（data:）：直接解析并保存到相册
 * URL 图片（http/https）：弹出保存确认弹窗
 */
class ImageLongClickListener(
    private val webView: WebView,
) : View.OnLongClickListener {
    companion object {
        const val TAG = "WebViewLongClickListener"
    }

    override fun onLongClick(v: View): Boolean {
        val activity = v.context as? BaseActivity ?: run {
            Log2.warn(TAG, "onLongClick: context 不是 BaseActivity，忽略")
            return false
        }

        // The hit test describes the element under the most recent touch, and extra carries its
        // image source.
        webView.hitTestResult.let { hitTestResult ->
            val type = hitTestResult.type
            val extra = hitTestResult.extra // URL 或 base64
            Log2.logDefault(TAG, "onLongClick: type=$type, extra=$extra")

            if (!isImageHitType(type)) {
                Log2.warn(TAG, "onLongClick: hitTestResult 类型不是图片, type=$type")
                return false
            }

            if (extra.isNullOrBlank()) {
                Log2.logDefault(TAG, "onLongClick: 图片 extra 为空，无法保存")
                return false
            }

            when {
                // Only data:image/ prefixes count, so a data URI of another media type falls to
                // the unsupported branch.
                extra.startsWith("data:image/") -> {
                    Log2.logDefault(TAG, "onLongClick: 检测到 base64 图片，直接保存")
                    saveBase64Image(extra)
                    VibratorUtils.vibrate(v.context, 30)
                }

                extra.startsWith("http://") || extra.startsWith("https://") -> {
                    Log2.logDefault(TAG, "onLongClick: 检测到 URL 图片，弹出保存确认")
                    VibratorUtils.vibrate(v.context, 30)
                    showSaveImageDialog(activity, extra)
                }

                else -> {
                    // 不支持的格式只记录日志，仍视为已处理长按
                    Log2.logDefault(TAG, "onLongClick: 不支持的图片格式 extra=$extra")
                }
            }
            return true
        }
    }

    /**
     * Images inside links count as images too, so a long press on a linked picture still saves it.
     */
    fun isImageHitType(type: Int): Boolean {
        return type == WebView.HitTestResult.IMAGE_TYPE
                || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
    }

    fun saveBase64Image(base64: String) {
        Log2.logDefault(TAG, "saveBase64Image: 开始解析，长度=${base64.length}")
        // A null result means decoding failed, and that case only shows a toast.
        val bitmap = BitmapUtils.base64ToBitmap(base64)
        if (bitmap != null) {
            Log2.logDefault(TAG, "saveBase64Image: 解析成功 ${bitmap.width}x${bitmap.height}")
            saveBitmapToGallery(bitmap)
        } else {
            Log2.error(TAG, "saveBase64Image: 解析失败")
            ToastUtils.show("图片解析失败")
        }
    }

    /**
     * Default SaveOptions are used, and the service handles the permission request; a denial
     * arrives in onFailed.
     */
    fun saveBitmapToGallery(bitmap: Bitmap) {
        val options = MediaStoreService.SaveOptions()
        ServiceManager.getService(MediaStoreService::class.java)
            .saveBitmapToGalleryWithPermission(bitmap, options, SaveCallback())
    }


    /**
     * A nested class rather than an inner one, so it holds no reference to the listener and
     * reaches TAG through the companion.
     */
    class SaveCallback : MediaStoreService.SaveCallback {
        override fun onSaved(file: File?) {
            if (file != null) {
                ToastUtils.show("保存成功")
                Log2.logDefault(TAG, "saveBitmapToLocal: 保存成功 path=${file.absolutePath}")
            } else {
                ToastUtils.show("保存失败")
                Log2.error(TAG, "saveBitmapToLocal: 保存失败，返回 null")
            }
        }

        override fun onFailed() {
            ToastUtils.show("保存失败，请打开存储权限")
            Log2.error(TAG, "saveBitmapToLocal: 保存失败，存储权限被拒绝")
        }
    }

    /**
     * 显示保存图片确认弹窗
     */
    fun showSaveImageDialog(activity: BaseActivity, imageUrl: String) {
        Log2.logDefault(TAG, "showSaveImageDialog: imageUrl=$imageUrl")
        // Only the URL is handed to the dialog.
        SaveImageDialog.show(activity.supportFragmentManager, imageUrl)
    }
}
