/*
 * Turns an image given as a Bitmap, a File or a content Uri into a JPEG file, returning null
 * instead of throwing when anything fails. Every public entry point funnels into realCompress: the
 * suspend variants run it on Dispatchers.IO and return the file, while the Async variants submit
 * it to the shared thread pool and hand the result to an OnCompressListener. For files and Uris,
 * realCompress first decodes a downsampled Bitmap. It reads the bounds only, picks a sample size
 * with calculateInSampleSize, then decodes the pixels. saveBitmapToFileWithQuality then writes
 * that Bitmap as JPEG into a new media file and recycles it.
 */
package com.elsazo.luckyomp.base.kt.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.elsazo.log.Log2
import com.elsazo.luckyomp.base.AppContext
import com.elsazo.luckyomp.base.utils.FileSizeUtils
import com.elsazo.mxbase.safe.SafeRunnable
import com.elsazo.threadpool.ThreadPools
import java.io.File
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 图片压缩
 */
object ImageCompressor {

    const val TAG = "ImageCompressor"

    /**
     * 默认压缩质量
     */
    const val DEFAULT_QUALITY = 60

    /**
     * 计算采样率
     *
     * @param options
     * @return inSampleSize
     */
    fun calculateInSampleSize(options: BitmapFactory.Options): Int {
        // outWidth and outHeight are only filled after a bounds decode, so callers must run
        // BitmapFactory with inJustDecodeBounds first.
        var width = options.outWidth
        var height = options.outHeight

        //宽高取偶数
        if (width % 2 == 1) {
            width += 1
        }
        if (height % 2 == 1) {
            height += 1
        }
        // Orientation is ignored: widthLarge is always the long side and heightLarge the short
        // side, so for positive sizes rate falls in (0, 1].
        val widthLarge = max(width, height)
        val heightLarge = min(width, height)
        val rate = heightLarge.toFloat() / widthLarge
        var be = when {
            // Near-square to 4:3 images are bucketed by the long side. A 4000x3000 photo has rate
            // 0.75 and 4000 < 4990, so it gives 2. A 12000x9000 image gives 12000 / 1280 = 9.
            rate <= 1 && rate > 0.5625 -> when {
                widthLarge < 1664 -> 1
                widthLarge < 4990 -> 2
                widthLarge < 10240 -> 4
                else -> widthLarge / 1280
            }
            // Exactly 16:9 falls here, because 0.5625 fails the strict check above. A 1920x1080
            // image gives max(1920 / 1280, 1) = 1. Images narrower than 2:1 use the else branch,
            // which scales by the short side: 20000x3000 gives ceil(3000 / 1280.0) = 3.
            rate <= 0.5625 && rate > 0.5 -> max(widthLarge / 1280, 1)
            else -> ceil(heightLarge / 1280.0).toInt()
        }
        // The value goes straight into inSampleSize, and BitmapFactory rounds non-power-of-two
        // sample sizes down to a power of two, so 9 acts as 8.
        return be
    }

    /**
     * 进行图片压缩;
     * 1、按采样率缩放尺寸
     * 2、按quality压缩画质
     * @param uri
     * @param bitmap
     * @param file
     * @param quality
     * @return
     */
    fun realCompress(
        uri: Uri? = null,
        bitmap: Bitmap? = null,
        file: File? = null,
        quality: Int = DEFAULT_QUALITY
    ): File? {
        // The timer starts before decoding, so the first logged duration is the decode and
        // downsampling time.
        val beginCommonCompressTime = System.currentTimeMillis()
        Log2.logDefault(TAG, "[realCompress] 参数:imageUri:$uri, bitmap:$bitmap, file:$file, quality:$quality")
        //将图像文件缩放压缩为bitmap
        return try {
            // An explicit bitmap takes precedence over file, and file over uri. With none
            // supplied, the method logs an error and returns null.
            val saveBitmap = bitmap ?: when {
                file != null -> decodeFileToBitmap(file)
                uri != null -> decodeUriToBitmap(uri)
                else -> null
            }
            //缩放压缩出现异常
            if (saveBitmap == null) {
                Log2.error(TAG, "解码为Bitmap过程中出现异常")
                return null
            }
            val beginQualityCompressTime = System.currentTimeMillis()
            Log2.logDefault(
                TAG,
                "采样率压缩用时:${
                    (beginQualityCompressTime - beginCommonCompressTime) / 1000f
                }秒"
            )
            // This call recycles saveBitmap even when the caller passed it in, so a Bitmap given
            // to compressBitmap or compressBitmapAsync must not be drawn or reused afterwards.
            val saveFile = saveBitmapToFileWithQuality(saveBitmap, quality)
            Log2.logDefault(
                TAG,
                "压缩后的文件，size:${FileSizeUtils.formatFileSize((saveFile?.length() ?: 0L) * 1.0)} path:${saveFile?.absolutePath}"
            )
            Log2.logDefault(
                TAG,
                "整体压缩用时:${
                    (System.currentTimeMillis() - beginCommonCompressTime) / 1000f
                }秒"
            )
            saveFile
        } catch (e: Exception) {
            Log2.error(TAG, "压缩异常: ${e.message}")
            e.printStackTrace()
            return null
        }
    }

    /**
     * 根据文件压缩
     * @param file 原始文件
     * @param quality 质量([0..100])
     */
    suspend fun compressFile(file: File? = null, quality: Int = DEFAULT_QUALITY): File? {
        Log2.logDefault(TAG, "[compressFile] file:$file")
        // The blocking decode and file write run on the IO dispatcher. The result comes back in
        // the caller's coroutine context.
        return withContext(Dispatchers.IO) {
            realCompress(file = file, quality = quality)
        }
    }

    /**
     * 根据文件压缩
     * @param file 原始文件
     * @param quality 质量([0..100])
     * @param onCompressListener 压缩过程监听
     */
    fun compressFileAsync(
        file: File? = null,
        quality: Int = DEFAULT_QUALITY,
        onCompressListener: OnCompressListener
    ) {
        // The listener is invoked from inside the submitted runnable, so it runs on the pool
        // thread rather than the caller's thread. It receives null on failure.
        ThreadPools.getInstance().execute2(
            object : SafeRunnable() {
                override fun safeRun() {
                    onCompressListener.onCompressFinished(realCompress(file = file, quality = quality))
                }
            }
        )
    }

    /**
     * 根据Uri进行压缩
     * @param imageUri 原始uri
     * @param quality 质量([0..100])
     */
    suspend fun compressUri(
        imageUri: Uri?,
        quality: Int = DEFAULT_QUALITY
    ): File? {
        Log2.logDefault(TAG, "[compressUri] imageUri:$imageUri")
        return withContext(Dispatchers.IO) {
            realCompress(uri = imageUri, quality = quality)
        }
    }

    /**
     * 根据Uri进行压缩
     * @param uri 原始uri
     * @param quality 质量([0..100])
     * @param onCompressListener 压缩过程监听
     */
    fun compressUriAsync(
        uri: Uri?,
        quality: Int = DEFAULT_QUALITY,
        onCompressListener: OnCompressListener
    ) {
        // As with the file variant, the callback runs on the pool thread, and both Uri reads
        // happen there too.
        ThreadPools.getInstance().execute2(
            object : SafeRunnable() {
                override fun safeRun() {
                    onCompressListener.onCompressFinished(realCompress(uri = uri, quality = quality))
                }
            }
        )
    }

    /**
     * 根据bitmap进行压缩
     * @param bitmap 原始bitmap
     * @param quality 质量([0..100])
     */
    suspend fun compressBitmap(
        bitmap: Bitmap?,
        quality: Int = DEFAULT_QUALITY
    ): File? {
        Log2.logDefault(TAG, "[compressBitmap] bitmap:$bitmap")
        return withContext(Dispatchers.IO) {
            realCompress(bitmap = bitmap, quality = quality)
        }
    }

    /**
     * 根据bitmap进行压缩
     * @param bitmap 原始bitmap
     * @param quality 质量([0..100])
     * @param onCompressListener 压缩过程监听
     */
    fun compressBitmapAsync(
        bitmap: Bitmap?,
        quality: Int = DEFAULT_QUALITY,
        onCompressListener: OnCompressListener
    ) {
        // The Bitmap is recycled inside realCompress before the listener is called, so the
        // listener must not touch the original Bitmap.
        ThreadPools.getInstance().execute2(
            object : SafeRunnable() {
                override fun safeRun() {
                    onCompressListener.onCompressFinished(realCompress(bitmap = bitmap, quality = quality))
                }
            }
        )
    }

    /**
     * 将图像文件解码为bitmap
     * @param file
     * @return
     */
    fun decodeFileToBitmap(file: File): Bitmap? {
        val originalFile = file.absolutePath
        Log2.logDefault(TAG, "[decodeFileToBitmap] originalFile:$originalFile")
        return try {
            // 第一次解码，仅获取图片尺寸
            val options = BitmapFactory.Options().apply {
                // In this pass decodeFile allocates no pixels. It only fills outWidth and
                // outHeight for the sample size calculation.
                inJustDecodeBounds = true
            }
            BitmapFactory.decodeFile(originalFile, options)
            // 计算缩放比例
            val sampleSize = calculateInSampleSize(options)
            // 第二次解码，真正解码图片
            options.inSampleSize = sampleSize
            // Without resetting this flag, the second decode would again return no Bitmap.
            options.inJustDecodeBounds = false
            val bitmap = BitmapFactory.decodeFile(
                originalFile,
                options
            )
            if (bitmap != null) {
                Log2.logDefault(
                    TAG,
                    "原始尺寸: ${options.outWidth}x${options.outHeight} 缩放:$sampleSize"
                )
            } else {
                Log2.logDefault(TAG, "图像缩放失败")
            }
            bitmap
        } catch (e: Exception) {
            Log2.error(TAG, "将图像文件解码缩放为bitmap时出现异常: ${e.message}")
            e.printStackTrace()
            null
        }
    }

    /**
     * 将uri压缩转换为bitmap
     */
    fun decodeUriToBitmap(uri: Uri): Bitmap? {
        try {
            Log2.logDefault(TAG, "[decodeUriToBitmap] uri:$uri")
            val contentResolver = AppContext.application.contentResolver
            // 直接读图片
            return contentResolver.openInputStream(uri).use { inputStream ->
                if (inputStream == null) {
                    Log2.logDefault(TAG, "uri($uri)无法打开")
                    // Because use is inline, this return leaves decodeUriToBitmap itself, after
                    // the stream is closed.
                    return null
                }
                // 先计算缩放比例
                val options2 = BitmapFactory.Options().apply {
                    inJustDecodeBounds = true
                }
                BitmapFactory.decodeStream(inputStream, null, options2)
                val sampleSize = calculateInSampleSize(options2)
                Log2.logDefault(TAG, "采样率: $sampleSize")
                // 解码图片
                options2.apply {
                    inSampleSize = sampleSize
                    inJustDecodeBounds = false
                }
                contentResolver.openInputStream(uri).use { sampledInputStream ->
                    if (sampledInputStream == null) {
                        Log2.logDefault(TAG, "计算样本大小后，uri($uri)无法打开")
                        return null
                    }
                    // options2 still carries the bounds from the first pass, now with inSampleSize
                    // set and inJustDecodeBounds cleared.
                    val bitmap = BitmapFactory.decodeStream(sampledInputStream, null, options2)
                    if (bitmap != null) {
                        Log2.logDefault(TAG, "uri图像成功缩放$sampleSize")
                    }
                    bitmap
                }
            }
        } catch (e: Exception) {
            Log2.error(TAG, "将uri压缩转换为bitmap出现异常: ${e.message}")
            e.printStackTrace()
            return null
        }
    }

    /**
     * 将给定的位图保存到文件中，并根据需要进行质量压缩
     */
    fun saveBitmapToFileWithQuality(bitmap: Bitmap?, quality: Int = 100): File? {
        Log2.logDefault(TAG, "[saveBitmapToFileWithQuality] 开始保存bitmap到文件,bitmap:$bitmap 压缩quality: $quality")
        // 参数校验：避免空指针
        bitmap ?: return null

        // 生成临时文件
        val tempFile = MediaFileProcessor.createMediaFile() ?: return null
        try {
            // The output is always JPEG at the given quality, whatever format the source image
            // had.
            tempFile.outputStream().use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
                outputStream.flush()
            }
        } catch (e: Exception) {
            Log2.error(TAG, "bitmap压缩保存为文件过程中出现异常: ${e.message}")
            e.printStackTrace()
            return null
        } finally {
            // Recycling sits in finally so the Bitmap is released on both success and write
            // failure. The isRecycled check avoids recycling twice.
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
        }
        return tempFile
    }

    /**
     * 表示图像压缩过程的监听器。
     */
    interface OnCompressListener {
        /**
         * 当压缩完成时调用
         * @param file 压缩后的图像文件
         */
        fun onCompressFinished(file: File?)
    }

}
