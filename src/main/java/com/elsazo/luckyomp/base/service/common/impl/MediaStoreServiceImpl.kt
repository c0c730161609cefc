/*
 * Saves bitmaps and existing image files into the shared image collection through MediaStore and
 * returns the File the record resolves to. Every public entry point first runs fillDefaults, then
 * the core routine builds ContentValues, inserts a row, streams the bytes into its Uri, optionally
 * pings the media scanner and resolves a File. The permission variants check or request storage
 * write access before Android Q only, run the core on the shared IO scope, and deliver the result
 * on the main thread. The synchronous variants do their I/O on the calling thread and do no
 * permission check.
 */
package com.elsazo.luckyomp.base.service.common.impl

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import com.elsazo.log.Log2
import com.elsazo.luckyomp.base.AppContext
import com.elsazo.luckyomp.base.permission.PermissionUtils
import com.elsazo.luckyomp.base.service.common.MediaStoreService
import com.elsazo.luckyomp.base.utils.FileSizeUtils
import com.elsazo.service.ServiceRegistration
import java.io.File
import java.io.FileInputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * <p>MediaStore 文件存储服务
 */
@ServiceRegistration(
    serviceApi = MediaStoreService::class,
    servicePath = "com.elsazo.luckyomp.base.service.common.impl.MediaStoreServiceImpl"
)
class MediaStoreServiceImpl : MediaStoreService {

    companion object {
        private const val TAG = "MediaStoreServiceImpl"

        /** 默认存储目录（相对于 Pictures） */
        private const val DEFAULT_DIR = "lucky"

        /** 默认文件名前缀 */
        private const val DEFAULT_FILE_PREFIX = "lucky_"

        /** 默认图片质量 */
        private const val DEFAULT_QUALITY = 100

        /** 时间戳格式 */
        private const val TIMESTAMP_FORMAT = "yyyyMMddHHmmss"

        /** IO 缓冲区大小（8KB） */
        private const val IO_BUFFER_SIZE = 8 * 1024

        /**
         * Shared by all instances; the SupervisorJob keeps one failed save from cancelling other
         * saves launched on this scope.
         */
        private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }

    /**
     * 构造 ContentValues（统一封装 Android Q+ 和旧版本的路径差异）
     */
    private fun buildContentValues(options: MediaStoreService.SaveOptions): ContentValues {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, options.fileName)
            // On Q and later the path is relative to the volume root, e.g. "Pictures/lucky"; older
            // versions need an absolute path in DATA instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.MediaColumns.RELATIVE_PATH, options.folderName)
            } else {
                // Android Q 以下使用 DATA 字段指定绝对路径
                val filePath = resolveLegacyDirPath(options.folderName!!) + "/" + options.fileName
                // The !! relies on fillDefaults having replaced a null or empty folderName first,
                // so callers must pass options through it.
                put(MediaStore.MediaColumns.DATA, filePath)
            }
        }
        return values
    }

    /**
     * 检查存储权限，Android 10+ 自动放行，低版本检查 + 动态申请
     */
    private fun ensurePermission(onGranted: () -> Unit, onDenied: () -> Unit) {
        // Scoped storage needs no write permission for MediaStore inserts, so the check is skipped
        // from Q on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            onGranted()
            return
        }
        if (hasWritePermission()) {
            onGranted()
            return
        }
        // onGranted or onDenied runs later from the permission result, not before this method
        // returns.
        PermissionUtils.requestPermissionForTopActivity(Manifest.permission.WRITE_EXTERNAL_STORAGE) { result ->
            if (result.granted) {
                Log2.logDefault(TAG, "存储权限已授予")
                onGranted()
            } else {
                Log2.error(TAG, "存储权限被拒绝", 1)
                onDenied()
            }
        }
    }

    /**
     * 填充默认 SaveOptions 配置
     */
    private fun fillDefaults(options: MediaStoreService.SaveOptions?): MediaStoreService.SaveOptions {
        // Mutates and returns the caller's options object when one is given, so defaults become
        // visible to the caller.
        val opts = options ?: MediaStoreService.SaveOptions()
        if (opts.folderName.isNullOrEmpty()) {
            opts.folderName = Environment.DIRECTORY_PICTURES + "/" + DEFAULT_DIR
        }
        if (opts.fileName.isNullOrEmpty()) {
            opts.fileName = generateFileName()
        }
        if (opts.format == null) {
            opts.format = Bitmap.CompressFormat.JPEG
        }
        // Zero or a negative quality, e.g. -1, becomes 100; values above 100 pass through
        // unchanged.
        if (opts.quality <= 0) {
            opts.quality = DEFAULT_QUALITY
        }
        return opts
    }

    /**
     * 生成默认文件名 lucky_{时间戳}.jpg
     */
    private fun generateFileName(): String {
        // Produces a 14-digit timestamp with second precision, so two saves within the same second
        // get the same default name.
        val dateFormat = SimpleDateFormat(TIMESTAMP_FORMAT, Locale.getDefault())
        return DEFAULT_FILE_PREFIX + dateFormat.format(Date()) + ".jpg"
    }

    /**
     * 检查是否有存储写权限
     */
    private fun hasWritePermission(): Boolean {
        return ContextCompat.checkSelfPermission(AppContext.application, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED
    }

    /**
     * 通过 MediaStore 插入新文件记录
     *
     * @return 插入后的 Uri，或 null（失败时）
     */
    private fun insertToMediaStore(values: ContentValues): Uri? {
        val resolver = AppContext.application.contentResolver
        // Always inserts into the images collection, also for files saved through
        // saveFileToGallery.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        if (uri == null) {
            Log2.error(TAG, "MediaStore 插入失败", 1)
        }
        return uri
    }

    /**
     * 通知媒体扫描器
     */
    private fun notifyMediaScanner(uri: Uri) {
        val intent = Intent(@Suppress("DEPRECATION") Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        intent.data = uri
        AppContext.application.sendBroadcast(intent)
    }

    /**
     * 查询 MediaStore 记录对应的实际文件路径
     */
    @Suppress("DEPRECATION")
    private fun resolveSavedFile(uri: Uri, options: MediaStoreService.SaveOptions): File {
        // Reads the DATA column of the new row; use closes the cursor, and a missing row or empty
        // column yields null.
        val path = AppContext.application.contentResolver.query(
            uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null
        )?.use { c -> if (c.moveToFirst()) c.getString(0) else null }
        // The fallback joins the external storage root with the relative folder and name, which
        // matches the legacy path built in buildContentValues.
        return if (!path.isNullOrEmpty()) File(path)
        else File(Environment.getExternalStorageDirectory(), options.folderName + "/" + options.fileName)
    }

    /**
     * 解析 Android Q 以下的完整目录路径，并确保目录存在
     */
    private fun resolveLegacyDirPath(relativePath: String): String {
        val rootPath = Environment.getExternalStorageDirectory().absolutePath
        val path = "$rootPath/$relativePath"
        // Creates the directory before the DATA path is inserted.
        FileSizeUtils.ensureDirectory(path)
        return path
    }

    private fun runOnBackgroundThenMain(
        ioTask: () -> File?,
        callback: MediaStoreService.SaveCallback
    ) {
        // The IO task runs on the IO dispatcher; onSaved is then called on the main thread, with
        // null when the save failed.
        serviceScope.launch {
            val file = ioTask.invoke()
            withContext(Dispatchers.Main) {
                callback.onSaved(file)
            }
        }
    }

    internal fun saveBitmapCore(
        bitmap: Bitmap,
        options: MediaStoreService.SaveOptions
    ): File? {
        // Width and height come from the bitmap itself; buildContentValues supplies name and
        // location.
        val values = buildContentValues(options).apply {
            put(MediaStore.Images.Media.WIDTH, bitmap.width)
            put(MediaStore.Images.Media.HEIGHT, bitmap.height)
        }
        // A null Uri from the insert stops the save with null before any bytes are written.
        val uri = insertToMediaStore(values) ?: return null
        return writeBitmapToUri(bitmap, uri, options)
    }

    internal fun saveFileCore(
        srcFile: File,
        options: MediaStoreService.SaveOptions
    ): File? {
        // inJustDecodeBounds reads only the image header into outWidth and outHeight without
        // allocating pixels.
        val bmOptions = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(srcFile.absolutePath, bmOptions)
        val values = buildContentValues(options).apply {
            // If the file is not a decodable image the bounds stay non-positive and the dimension
            // columns are left out, but the copy still proceeds.
            if (bmOptions.outWidth > 0) put(MediaStore.Images.Media.WIDTH, bmOptions.outWidth)
            if (bmOptions.outHeight > 0) put(
                MediaStore.Images.Media.HEIGHT,
                bmOptions.outHeight
            )
        }
        val uri = insertToMediaStore(values) ?: return null
        return writeFileToUri(srcFile, uri, options)
    }

    private fun writeBitmapToUri(
        bitmap: Bitmap,
        uri: Uri,
        options: MediaStoreService.SaveOptions
    ): File? {
        try {
            // A null output stream or null format skips compression without an error, and the
            // method still goes on to resolve a File.
            AppContext.application.contentResolver.openOutputStream(uri)?.use { fos ->
                options.format?.let { bitmap.compress(it, options.quality, fos) }
            }
            // The caller's bitmap is recycled here, so it must not be drawn or reused after any
            // bitmap save.
            bitmap.recycle()
            if (options.notifyGallery) {
                notifyMediaScanner(uri)
            }
            return resolveSavedFile(uri, options)
        } catch (e: Exception) {
            Log2.error(TAG, "writeBitmapToUri 失败: ${e.message}", 1)
            return null
        }
    }

    private fun writeFileToUri(
        srcFile: File,
        uri: Uri,
        options: MediaStoreService.SaveOptions
    ): File? {
        try {
            FileInputStream(srcFile).use { fis ->
                AppContext.application.contentResolver.openOutputStream(uri)?.use { fos ->
                    val buffer = ByteArray(IO_BUFFER_SIZE)
                    var len: Int
                    // Copies in 8 KB chunks until read returns -1; use closes both streams even
                    // when an exception propagates to the catch below.
                    while (fis.read(buffer).also { len = it } != -1) {
                        fos.write(buffer, 0, len)
                    }
                    fos.flush()
                } ?: run {
                    Log2.error(TAG, "writeFileToUri: 无法打开输出流", 1)
                    return null
                }
            }
            if (options.notifyGallery) {
                notifyMediaScanner(uri)
            }
            return resolveSavedFile(uri, options)
        } catch (e: Exception) {
            Log2.error(TAG, "writeFileToUri 失败: ${e.message}", 1)
            return null
        }
    }

    // region MediaStoreService 实现

    override fun saveBitmapToGallery(
        bitmap: Bitmap,
        options: MediaStoreService.SaveOptions?
    ): File? {
        // Runs on the caller's thread with no permission check; null options fall back to all
        // defaults.
        return saveBitmapCore(bitmap, fillDefaults(options))
    }

    override fun saveBitmapToGalleryWithPermission(
        bitmap: Bitmap?,
        options: MediaStoreService.SaveOptions?,
        callback: MediaStoreService.SaveCallback
    ) {
        // A null bitmap reports through onSaved(null), not onFailed, which is kept for permission
        // denial.
        if (bitmap == null) {
            Log2.error(TAG, "saveBitmapToGalleryWithPermission: bitmap 为空", 1)
            callback.onSaved(null)
            return
        }
        val opts = fillDefaults(options)
        // Defaults are filled before the permission step, so the options seen by the background
        // task are already complete.
        ensurePermission(
            onGranted = {
                runOnBackgroundThenMain(
                    ioTask = {
                        saveBitmapCore(bitmap, opts)
                    },
                    callback = callback
                )
            },
            onDenied = {
                callback.onFailed()
            }
        )
    }

    override fun saveFileToGallery(srcFile: File, options: MediaStoreService.SaveOptions?): File? {
        // A missing source returns null before any MediaStore row is created.
        if (!srcFile.exists()) {
            Log2.logDefault(TAG, "saveFileToGallery: 源文件不存在")
            return null
        }
        val opts = fillDefaults(options)
        return saveFileCore(srcFile, opts)
    }

    override fun saveFileToGalleryWithPermission(
        srcFile: File,
        options: MediaStoreService.SaveOptions?,
        callback: MediaStoreService.SaveCallback
    ) {
        // As with a null bitmap, a missing source is reported through onSaved(null) on the calling
        // thread.
        if (!srcFile.exists()) {
            Log2.logDefault(TAG, "saveFileToGalleryWithPermission: 源文件不存在")
            callback.onSaved(null)
            return
        }
        val opts = fillDefaults(options)
        ensurePermission(
            onGranted = {
                runOnBackgroundThenMain(
                    ioTask = {
                        saveFileCore(srcFile, opts)
                    },
                    callback = callback
                )
            },
            onDenied = {
                callback.onFailed()
            }
        )
    }

    override fun serviceClassPath(): String {
        // Returns the same path string given as servicePath in the registration annotation above
        // the class.
        return "com.elsazo.luckyomp.base.service.common.impl.MediaStoreServiceImpl"
    }

    override fun version(): Int {
        return 0
    }

    // endregion
}
