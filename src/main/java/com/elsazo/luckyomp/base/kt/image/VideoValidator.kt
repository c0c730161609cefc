/*
 * validate runs its checks from cheapest to costliest and stops at the first failure. It checks
 * existence and length first, then asks MediaMetadataRetriever for the duration, then applies the
 * size limit scaled by quality.
 */
package com.elsazo.luckyomp.base.kt.image

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import java.io.File

/**
 * Checks a recorded video before it is handed on: the file is there, is not empty, is a video
 * whose length can be read, and is within the size limit.
 */
object VideoValidator {
    /** Size limit of a video recorded at quality 100; a lower quality lowers it in proportion. */
    private const val MAX_SIZE_BYTES = 200L * 1024 * 1024

    /** code 0 passed, -1 no file, -2 empty file, -3 not a readable video, -4 too large; duration in ms. */
    class Result(val code: Int, val duration: Long, val message: String)

    fun validate(context: Context, path: String, quality: Int): Result {
        val file = File(path)
        if (!file.exists()) return Result(-1, 0, "视频文件不存在")
        if (file.length() == 0L) return Result(-2, 0, "视频文件为空")
        val retriever = MediaMetadataRetriever()
        val duration = try {
            retriever.setDataSource(context, Uri.fromFile(file))
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
        } catch (e: Exception) {
            null
        } finally {
            // release in finally frees the native retriever whether or not the metadata could be
            // read.
            retriever.release()
        }
        if (duration == null) return Result(-3, 0, "无法读取视频信息")
        /**
         * quality is clamped to 1..100, so 0 acts as 1. For example, quality 50 allows 209715200 *
         * 50 / 100 = 104857600 bytes, done in Long arithmetic.
         */
        if (file.length() > MAX_SIZE_BYTES * quality.coerceIn(1, 100) / 100) {
            return Result(-4, duration, "视频文件超出大小限制")
        }
        return Result(0, duration, "")
    }
}
