/*
 * Builds the intents and result maps that carry photo and video paths between the capture screen
 * and the image and video preview activities. Intent extras use fixed string keys. The result
 * builders read extras under the same keys the intents use, such as media_photo_path and
 * video_path, and expose them under media_* names. Watermark data comes from WatermarkManager and
 * is serialized to JSON with fastjson.
 */
package com.elsazo.luckyomp.modules.media.take.manager

import android.content.Context
import android.content.Intent
import com.alibaba.fastjson.JSON
import com.elsazo.log.Log2
import com.elsazo.luckyomp.modules.media.MediaService
import com.elsazo.luckyomp.modules.media.take.preview.ImagePreviewActivity
import com.elsazo.luckyomp.modules.media.take.preview.VideoPreviewActivity
import com.elsazo.mxbase.utils.ToastUtils

/**
 * 预览管理器
 * 处理图片和视频预览的业务逻辑
 */
class PreviewManager(
    private val context: Context,
    private val watermarkManager: WatermarkManager
) {
    companion object {
        private const val TAG = "PreviewManager"
        private const val REQUEST_CODE_IMAGE = 1
        private const val REQUEST_CODE_VIDEO = 2
        private const val REQUEST_CODE_WATERMARK = 3
    }

    /**
     * 创建图片预览Intent
     */
    fun createImagePreviewIntent(
        imagePath: String,
        previewType: String?,
        saveType: String?,
        saveToGallery: Boolean = false
    ): Intent {
        // In EDIT mode only the photo path is sent. Any other preview type, including null, also
        // sends the save type, the gallery flag and, when present, the watermark data.
        return if (previewType == MediaService.PreviewType.EDIT.code) {
            
            Intent(context, ImagePreviewActivity::class.java).apply {
                putExtra("media_photo_path", imagePath)
            }
        } else {
            // 正常拍照模式，设置水印信息
            Intent(context, ImagePreviewActivity::class.java).apply {
                // The watermark extra is left out entirely when no watermark data is set.
                watermarkManager.waterMakerData?.let {
                    putExtra(
                        "media_water_marker", JSON.toJSONString(it)
                    )
                }
                putExtra("media_photo_path", imagePath)
                putExtra("media_save_type", saveType)
                putExtra("media_save_to_gallery", saveToGallery)
            }
        }
    }
    

    /**
     * 构建照片选择结果
     */
    fun buildPhotoResult(data: Intent): Map<String, String?> {
        val imagePath = data.getStringExtra("media_photo_path")
        // linkedMapOf keeps insertion order, and a missing extra maps to null instead of dropping
        // the key.
        return linkedMapOf(
            "media_photo" to imagePath
        )
    }

    /**
     * 处理Intent中的媒体数据
     * @param callback 处理结果回调
     */
    fun handleImagePreviewResult(
        data: Intent,
        saveType: String?,
        callback: (Map<String, String?>) -> Unit
    ) {
        val imagePath = data.getStringExtra("media_photo_path")
        val watermarkPath = data.getStringExtra("media_water_photo_path")
        Log2.logDefault(
            TAG,
            "图片预览结果处理: 图片路径=$imagePath, 水印图片路径=$watermarkPath, 保存类型=$saveType"
        )
        // When saveType equals the album code the callback is never invoked. Otherwise it receives
        // the original and watermarked paths, either of which may be null.
        if (saveType != MediaService.SaveType.ALBUM.code) {
            callback(
                mapOf(
                    "media_photo" to imagePath,
                    "media_water_photo" to watermarkPath
                )
            )
        }
    }

    /**
     * 构建视频录制结果
     */
    fun buildVideoResult(data: Intent): Map<String, String?> {
        val videoPath = data.getStringExtra("video_path")
        return linkedMapOf(
            "media_video" to videoPath
        )
    }

    /**
     * 启动视频预览页面
     * @param videoPath 视频路径
     * @param callback 结果回调
     */
    fun startVideoPreview(videoPath: String, callback: (Intent) -> Unit) {
        // The activity is not started here; the caller gets the intent through the callback and
        // launches it. Any failure while building it is logged and shown as a toast instead of
        // propagating.
        try {
            Log2.logDefault(TAG, "启动视频预览页面，视频路径: $videoPath")

            // 启动预览页面
            val intent = Intent(context, VideoPreviewActivity::class.java).apply {
                putExtra("video_path", videoPath)
                // 设置启动标志，复用栈顶实例并清除其上的Activity
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }

            callback(intent)
        } catch (e: Exception) {
            Log2.error(TAG, "启动预览页面失败: ${e.localizedMessage}")
            ToastUtils.show("无法预览视频，请重试")
            e.printStackTrace()
        }
    }
}
