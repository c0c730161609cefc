/*
 * Shows a photo full-screen, optionally with a watermark panel built from JSON in the intent, and
 * returns the chosen image paths to the caller. loadIntentData runs in initView and again in
 * onNewIntent, and it fills the shared fields photoPath, saveType, saveToGallery and
 * waterMakeData. Those fields set the button label and pick the confirm path. On confirm, album
 * mode or a watermark captures the preview layout as a bitmap on an IO coroutine and saves it to
 * the gallery or to a compressed local file; otherwise the original path is returned at once.
 * Every setResult and finish call runs on the main thread.
 */
package com.elsazo.luckyomp.modules.media.take.preview

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.exifinterface.media.ExifInterface
import com.alibaba.fastjson.JSON
import com.elsazo.log.Log2
import com.elsazo.luckyomp.base.BaseViewActivity
import com.elsazo.luckyomp.base.kt.FileUtils
import com.elsazo.luckyomp.base.kt.formatTimestamp
import com.elsazo.luckyomp.base.kt.image.ImageCompressor
import com.elsazo.luckyomp.base.kt.toSafeString
import com.elsazo.luckyomp.base.service.common.MediaStoreService
import com.elsazo.luckyomp.base.utils.DateUtils
import com.elsazo.luckyomp.base.utils.ViewBitmapUtils
import com.elsazo.luckyomp.databinding.ActivityMediaImagePreviewBinding
import com.elsazo.luckyomp.modules.account.AccountService
import com.elsazo.luckyomp.modules.media.MediaService
import com.elsazo.luckyomp.modules.media.model.WaterMakerData
import com.elsazo.luckyomp.network.ServerTimeSync
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.mxbase.image.ImageRequest
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.service.ServiceManager
import java.io.File
import java.io.IOException
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImagePreviewActivity : BaseViewActivity() {

    private val logTag: String = "ImagePreviewActivity"
    /**
     * When non-null, confirming captures the rendered view instead of returning only the original
     * file.
     */
    private var waterMakeData: WaterMakerData? = null
    private lateinit var binding: ActivityMediaImagePreviewBinding

    private var photoPath: String? = null
    private var saveType: String? = null
    private var saveToGallery: Boolean = false

    override fun createContentView(): View {
        binding = ActivityMediaImagePreviewBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getPageName(): String {
        return "ImagePreviewPage"
    }

    override fun isDebugPanelEnabled(): Boolean = false

    private fun updateConfirmButtonText() {
        // Check-in mode needs watermark data, a null or blank save type and no gallery copy, so a
        // watermark with saveType "" still counts.
        val isCheckInMode = waterMakeData != null && saveType.isNullOrBlank() && !saveToGallery
        binding.confirmBtn.text = when {
            isCheckInMode -> "确认打卡"
            saveType == MediaService.SaveType.ALBUM.code -> "保存到相册"
            else -> "确定"
        }
    }

    private fun adjustLayoutForImage(path: String) {
        val imageSize = readImageSize(path)
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setImageSize(imageSize[0], imageSize[1])
        } else {
            setImageSize(imageSize[1], imageSize[0])
        }
    }

    override fun initListener() {
        super.initListener()
        binding.backView.setOnClickListener { onBackPressed() }
        binding.confirmBtn.setOnClickListener { confirmAndFinish() }
    }

    private fun confirmAndFinish() {
        val intent = Intent()
        // 水印照片
        if (saveType == MediaService.SaveType.ALBUM.code || waterMakeData != null) {
            // This branch finishes asynchronously, after the capture and save complete.
            saveImageViewToLocal()
        } else {
            if (saveToGallery) {
                // saveOriginalToGallery starts its own IO coroutine, so the activity finishes
                // without waiting for the copy.
                saveOriginalToGallery()
            }
            // 原图
            intent.putExtra("media_photo_path", this.photoPath)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun saveImageViewToLocal() {
        // The scope is not bound to the activity; on an exception it only logs, so the activity
        // stays open with no result set.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // 截图
                val imageViewBitmap = captureView(binding.imageViewLayout)
                // 保存到相册
                if (saveType == MediaService.SaveType.ALBUM.code) {
                    // Returning here keeps album mode from also writing the compressed local copy.
                    saveBitmapToGallery(imageViewBitmap)
                    return@launch
                }
                // 保存水印图到本地，切换到主线程返回结果
                saveBitmapToLocal(imageViewBitmap)
            } catch (e: Exception) {
                // 处理可能出现的异常
                Log2.logDefault(logTag, "[saveImageViewToLocal] Error in saving image: ${e.message}")
            }
        }
    }

    private fun loadIntentData(intent: Intent?) {
        this.photoPath = intent?.getStringExtra("media_photo_path")
        val waterMark = intent?.getStringExtra("media_water_marker")
        this.saveType = intent?.getStringExtra("media_save_type")
        this.saveToGallery = intent?.getBooleanExtra("media_save_to_gallery", false) ?: false
        // Reset so that a new intent without a watermark does not keep the previous overlay or
        // check-in mode.
        this.waterMakeData = null
        Log2.logDefault(logTag, "图片预览 saveType:$saveType saveToGallery:$saveToGallery imagePath:$photoPath waterData:$waterMark")
        val file = FileUtils.INSTANCE.getExistingFile(photoPath)
        if (file == null) {
            ToastUtils.show("图片预览失败，图片地址不存在")
            // The return stops the binding and image load after finish when the path has no
            // existing file.
            finish()
            return
        }
        bindWaterMarkData(waterMark)
        updateConfirmButtonText()
        ImageLoader.load(ImageRequest(binding.imageView, file.absolutePath))
    }

    override fun initView() {
        loadIntentData(intent)
    }

    private fun captureView(view: View): Bitmap {
        // Passes the view's current laid-out width and height as the capture size, so the
        // watermark overlay is included.
        return ViewBitmapUtils.shotView(view, view.width, view.height)
    }

    private fun setImageSize(imageWidth: Int, imageHeight: Int) {
        // readImageSize yields non-positive sizes when decoding fails, and returning here avoids
        // dividing by a zero scale.
        if (imageWidth <= 0 || imageHeight <= 0) {
            return
        }
        val screenWidth = resources.displayMetrics.widthPixels
        val screenHeight = resources.displayMetrics.heightPixels
        // The larger ratio fits the image inside the screen and keeps its aspect. Example: in
        // portrait on a 1080x2340 screen, a 3000x4000 image gives ratios 2.78 and 1.71, so scale
        // is 2.78 and the view is about 1080x1440.
        val scale = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏下相对参数为原图，宽度时除以屏幕宽度，高度时除以屏幕高度，所以取较大的值
            maxOf(
                imageWidth.toFloat() / screenWidth,
                imageHeight.toFloat() / screenHeight
            )
        } else {
            //横屏下相对参数为原图，宽度时除以屏幕高度，高度时除以屏幕宽度，所以取较大的值
            maxOf(
                imageWidth.toFloat() / screenHeight,
                imageHeight.toFloat() / screenWidth
            )
        }
        val params = binding.imageView.layoutParams as ConstraintLayout.LayoutParams
        params.width = ceil(imageWidth / scale.toDouble()).toInt()
        params.height = ceil(imageHeight / scale.toDouble()).toInt()
        // Centers the resized view within its constraints.
        params.horizontalBias = 0.5f
        params.verticalBias = 0.5f
        binding.imageView.layoutParams = params
    }

    private fun readImageSize(imagePath: String): IntArray {
        val size = intArrayOf(0, 0)
        val options = BitmapFactory.Options()
        // Only the bounds are decoded, so outWidth and outHeight are filled without loading
        // pixels.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imagePath, options)
        val rotate = try {
            // Unreadable EXIF falls back to normal orientation, and the raw decoded size is used.
            ExifInterface(imagePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        } catch (e: IOException) {
            e.printStackTrace()
            ExifInterface.ORIENTATION_NORMAL
        }
        //90°或270°旋转时宽高需要反转
        if (rotate == ExifInterface.ORIENTATION_ROTATE_90 || rotate == ExifInterface.ORIENTATION_ROTATE_270) {
            // A 4000x3000 file tagged ROTATE_90 returns [3000, 4000]. Other orientation values,
            // including transpose, are not swapped.
            size[1] = options.outWidth
            size[0] = options.outHeight
        } else {
            size[0] = options.outWidth
            size[1] = options.outHeight
        }
        return size
    }

    private fun bindWaterMarkData(markerData: String?) {
        // Null or blank input leaves waterMakeData null and does not touch the overlay.
        if (markerData.isNullOrBlank()) return
        val data = try {
            JSON.parseObject(markerData, WaterMakerData::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            // A parse failure is treated like no watermark.
            null
        }
        this.waterMakeData = data
        if (data == null) return
        binding.waterLayout.visibility = View.VISIBLE
        // A missing or non-numeric timestamp falls back to server time, but explicit time, date
        // and week strings still take precedence over the formatted values.
        val timeStampValue = data.timeStamp?.toLongOrNull() ?: ServerTimeSync.getServerTime()
        binding.hourView.text = data.time ?: DateUtils.formatTime(timeStampValue)
        binding.dayView.text = data.date ?: DateUtils.formatDate(timeStampValue)
        binding.weekView.text = data.week ?: DateUtils.formatWeek(timeStampValue)
        // Falls back from the data's name to the account's name, then to a fixed label.
        binding.logoView.text = data.employeeName?.takeIf { it.isNotBlank() }
            ?: ServiceManager.getService(AccountService::class.java).getUserInfo().employeeName ?: "员工"
        binding.locationView.text = data.address?.takeIf { it.isNotBlank() }
            ?: when (data.locationCode?.toIntOrNull()) {
                11 -> "未开启位置权限"
                12 -> "未获取位置信息"
                else -> "位置信息获取失败"
            }
        binding.weatherView.text = data.weather.toSafeString()
        binding.temperatureView.text = data.temperature.toSafeString()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Rebuilds all state from the new intent, including the toast-and-finish when the file is
        // missing.
        loadIntentData(intent)
    }

    private suspend fun saveBitmapToGallery(bitmap: Bitmap) {
        val mediaStoreService = ServiceManager.getService(MediaStoreService::class.java)
        val file = mediaStoreService.saveBitmapToGallery(bitmap, MediaStoreService.SaveOptions().apply {
            // The file name carries the current time so that repeated saves get distinct names.
            fileName = "water_mark_${System.currentTimeMillis().toString().formatTimestamp("yyyyMMddHHmmss")}.png"
            format = Bitmap.CompressFormat.PNG
        })
        if (file != null) {
            ToastUtils.show("已保存到相册")
            Log2.logDefault(logTag, "已保存到相册：${file.absolutePath}")
        } else {
            ToastUtils.show("保存失败")
            Log2.logDefault(logTag, "保存失败")
        }
        // RESULT_OK is set even when the gallery save returned null; only the toast tells the two
        // cases apart.
        withContext(Dispatchers.Main) {
            // Extras go into the activity's own intent, which is then handed back as the result.
            intent.putExtra("media_save_type", saveType)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    private suspend fun saveBitmapToLocal(bitmap: Bitmap) {
        if (saveToGallery) {
            // The gallery copy of the original runs in a separate coroutine and is not awaited.
            saveOriginalToGallery()
        }
        // Quality 100; a null file makes the watermark path extra null.
        val file = ImageCompressor.compressBitmap(bitmap, 100)
        val waterPhotoPath = file?.absolutePath
        Log2.logDefault(logTag, "[saveImageViewToLocal] 保存水印图片到本地:$waterPhotoPath")
        withContext(Dispatchers.Main) {
            intent.putExtra("media_photo_path", photoPath)
            // The caller receives both the original and the watermarked path.
            intent.putExtra("media_water_photo_path", waterPhotoPath)
            intent.putExtra("media_save_type", saveType)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    private fun saveOriginalToGallery() {
        // A null path skips the gallery copy without logging.
        val path = photoPath ?: return
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val file = File(path)
                if (!file.exists()) {
                    Log2.logDefault(logTag, "保存原图到相册失败：源文件不存在 $path")
                    return@launch
                }
                val mediaStoreService = ServiceManager.getService(MediaStoreService::class.java)
                // Default options are used, so the name and format come from MediaStoreService.
                val savedFile = mediaStoreService.saveFileToGallery(file, MediaStoreService.SaveOptions())
                if (savedFile != null) {
                    Log2.logDefault(logTag, "原图已保存到相册：${savedFile.absolutePath}")
                } else {
                    Log2.logDefault(logTag, "保存原图到相册失败")
                }
            } catch (e: Exception) {
                Log2.logDefault(logTag, "保存原图到相册失败: ${e.message}")
            }
        }
    }
}
