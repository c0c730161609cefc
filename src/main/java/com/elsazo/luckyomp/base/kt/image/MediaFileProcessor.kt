/*
 * Turns camera and picker results into files under FileSizeUtils' "media" directory.
 * createMediaFile names a new file with generateFileName, and copyUriToLocalStorage fills one from
 * a content uri. createUriIfValid decides throughout whether a string is a uri or a plain path.
 * getFileSize and compressImage branch on that same check: sizes come from the file system or the
 * content resolver, and compression goes to ImageCompressor.
 */
package com.elsazo.luckyomp.base.kt.image

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import com.elsazo.log.Log2
import com.elsazo.luckyomp.base.AppContext
import com.elsazo.luckyomp.base.utils.FileSizeUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Files for captured and picked media: names by type (1 image, 2 video, 3 other file), new files
 * in the app's "media" directory, copies of content uris, sizes and compression.
 */
object MediaFileProcessor {
    private const val TAG = "MediaFileProcessor"
    private const val MEDIA_DIR = "media"

    /** A name unique to the millisecond, e.g. "IMG_20241223_152631_042.jpg". */
    fun generateFileName(type: Int): String {
        // Locale.CHINA keeps the digits and calendar fixed whatever the device language.
        val time = SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.CHINA).format(Date())
        return when (type) {
            1 -> "IMG_$time.jpg"
            2 -> "VID_$time.mp4"
            else -> "FILE_$time"
        }
    }

    /** A new empty file of the type in the media directory; null when it can't be created. */
    fun createMediaFile(type: Int = 1): File? {
        val file = File(FileSizeUtils.getDirPath(MEDIA_DIR), generateFileName(type))
        return try {
            // createNewFile returns false when the name already exists, for example two files of
            // one type made in the same millisecond. That gives null rather than reusing the file.
            if (file.createNewFile()) file else null
        } catch (e: Exception) {
            Log2.error(TAG, "创建文件失败: ${e.message}")
            null
        }
    }

    /** The uri of a content or file url; null for anything else (a plain path, blank). */
    fun createUriIfValid(value: String?): Uri? {
        if (value.isNullOrBlank()) return null
        val uri = Uri.parse(value)
        return if (uri.scheme == ContentResolver.SCHEME_CONTENT || uri.scheme == ContentResolver.SCHEME_FILE) uri else null
    }

    /** Copies the uri's content into a new media file of the type; null when it can't be read. */
    fun copyUriToLocalStorage(uri: Uri, type: Int): File? {
        val file = createMediaFile(type) ?: return null
        return try {
            // A null stream still deletes the empty file created above, so a failed copy leaves no
            // file behind.
            val input = AppContext.application.contentResolver.openInputStream(uri) ?: return null.also { file.delete() }
            // use closes both streams even when copyTo throws, and the catch below then deletes
            // the partial file.
            input.use { source -> file.outputStream().use { source.copyTo(it) } }
            file
        } catch (e: Exception) {
            Log2.error(TAG, "复制文件失败: $uri ${e.message}")
            file.delete()
            null
        }
    }

    /** Bytes of a local path or a content/file uri; 0 when unknown. */
    fun getFileSize(context: Context, path: String?): Long {
        val uri = createUriIfValid(path)
        if (uri == null || uri.scheme == ContentResolver.SCHEME_FILE) {
            // A file uri is read through its path, and a string that is not a uri is taken as a
            // path as it is; a null path returns 0 here.
            val file = File(uri?.path ?: path ?: return 0)
            return if (file.exists()) file.length() else 0
        }
        context.contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use {
            // The size column may be null when the provider does not know the size, and that falls
            // through to 0.
            if (it.moveToFirst() && !it.isNull(0)) return it.getLong(0)
        }
        return 0
    }

    /** A duration in milliseconds as text: "850ms" below a second, else seconds, e.g. "2.35s". */
    fun formatDuration(millis: Long): String =
        if (millis < 1000) "${millis}ms" else String.format(Locale.US, "%.2fs", millis / 1000.0)

    /** A compressed copy of the image at a local path or content/file uri; null when it fails. */
    suspend fun compressImage(path: String?): File? {
        val uri = createUriIfValid(path)
        // A content or file uri goes to compressUri; anything else, null included, goes to
        // compressFile as a File or as null.
        return if (uri != null) ImageCompressor.compressUri(uri) else ImageCompressor.compressFile(path?.let { File(it) })
    }
}
