/*
 * A confirmation dialog that, once confirmed, downloads the image at a given URL into a temp file
 * and hands that file to MediaStoreService to be saved to the gallery. Callers open it through the
 * companion show, which sets the URL before the dialog appears. A confirm click sets the
 * processing flag, which locks both buttons and blocks cancelling. A coroutine on the main-thread
 * scope then runs the download on the IO dispatcher under a 10 000 ms limit. Whatever the outcome,
 * the finally block clears the flag and dismisses the dialog, and the scope is cancelled when the
 * view is destroyed.
 */
package com.elsazo.luckyomp.webview

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.elsazo.log.Log2
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.service.common.MediaStoreService
import com.elsazo.luckyomp.modules.common.widget.LoadingFrame
import com.elsazo.luckyomp.modules.dialog.CenterDialog
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.service.ServiceManager
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import okhttp3.Request

class SaveImageDialog : CenterDialog() {

    private var imageUrl: String = ""
    /**
     * True from a confirm click until the save coroutine finishes; both click handlers and
     * allowsCancel read it, so a second tap cannot start a second download.
     */
    private var processing = false
    private var cancelButton: TextView? = null
    private var confirmButton: TextView? = null
    private var loadingFrame: LoadingFrame? = null
    /**
     * SupervisorJob keeps one failing child from cancelling the whole scope, and Dispatchers.Main
     * lets the toasts and view updates in the coroutine run directly.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Built on the first download. The 10 s connect and read timeouts apply to each phase
     * separately from the overall 10 000 ms limit in startDownloadAndSave.
     */
    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build()
    }

    override fun getLayoutId(): Int = R.layout.dialog_save_image

    override fun findViews(contentView: View) {
        super.findViews(contentView)
        cancelButton = contentView.findViewById(R.id.cancelView)
        confirmButton = contentView.findViewById(R.id.confirmView)
        loadingFrame = contentView.findViewById(R.id.loadingView)
    }

    override fun bindListeners(contentView: View) {
        super.bindListeners(contentView)
        cancelButton?.setOnClickListener { onCancelClick(it) }
        confirmButton?.setOnClickListener { onConfirmClick(it) }
    }

    /**
     * Tells the base dialog that cancelling is allowed only while no save is running.
     */
    override fun allowsCancel(): Boolean = !processing

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops any download still running once the view is gone. A cancelled scope launches
        // nothing more, so this dialog instance cannot start another save.
        coroutineScope.cancel()
        Log2.debug(TAG, "onDestroyView: coroutineScope cancelled")
    }

    private fun onCancelClick(v: View) {
        if (processing) return
        Log2.logDefault(TAG, "用户取消保存")
        dismiss()
    }

    private fun onConfirmClick(v: View) {
        if (processing) return
        Log2.logDefault(TAG, "用户确认保存, imageUrl=$imageUrl")
        startDownloadAndSave()
    }

    private fun startDownloadAndSave() {
        setProcessing(true)
        coroutineScope.launch {
            try {
                // The limit covers both the download and the hand-off to saveToGallery. When it
                // expires, TimeoutCancellationException is thrown; it subclasses Exception, so it
                // must be caught before the general catch below.
                withTimeout(DOWNLOAD_TIMEOUT_MS) {
                    val tmpFile = downloadImage(imageUrl)
                    if (tmpFile != null) {
                        saveToGallery(tmpFile)
                    } else {
                        Log2.logDefault(TAG, "图片下载失败, tmpFile=null")
                        ToastUtils.show("图片下载失败")
                    }
                }
            } catch (e: TimeoutCancellationException) {
                Log2.errorWithThrowable(TAG, "保存图片超时 (${DOWNLOAD_TIMEOUT_MS}ms)", e)
                ToastUtils.show("保存超时，请重试")
            } catch (e: Exception) {
                Log2.errorWithThrowable(TAG, "保存图片异常", e)
                ToastUtils.show("保存失败")
            } finally {
                // Runs on success, on failure and on timeout alike, so the buttons and loading
                // frame are reset before the dialog closes.
                setProcessing(false)
                dismiss()
            }
        }
    }

    /**
     * Returns null for a non-2xx status, a missing body or any thrown exception, so the caller
     * only has to tell a file from null. The IO dispatcher keeps the blocking execute off the main
     * thread.
     */
    private suspend fun downloadImage(url: String): File? = withContext(Dispatchers.IO) {
        Log2.logDefault(TAG, "downloadImage: 开始下载 url=$url")
        try {
            val request = Request.Builder().url(url).build()
            val response = okHttpClient.newCall(request).execute()
            if (!response.isSuccessful) {
                Log2.logDefault(TAG, "downloadImage: HTTP 失败, code=${response.code}")
                return@withContext null
            }
            val body = response.body
            if (body == null) {
                Log2.logDefault(TAG, "downloadImage: 响应体为空")
                return@withContext null
            }
            // With a null directory, File.createTempFile falls back to the JVM's default temp
            // directory.
            val tmpFile = File.createTempFile("save_img_", ".tmp", context?.cacheDir)
            Log2.debug(TAG, "downloadImage: tmpFile=${tmpFile.absolutePath}")
            tmpFile.outputStream().use { output ->
                body.byteStream().use { input ->
                    val buffer = ByteArray(8192)
                    var totalBytes = 0L
                    var read: Int
                    // Copies in 8192-byte chunks until read returns -1. For example, a 20 000-byte
                    // body reads 8192, 8192 and 3616 bytes, ending with totalBytes = 20000.
                    while (input.read(buffer).also { read = it } != -1) {
                        output.write(buffer, 0, read)
                        totalBytes += read
                    }
                    Log2.logDefault(TAG, "downloadImage: 下载完成, totalBytes=$totalBytes")
                }
            }
            tmpFile
        } catch (e: Exception) {
            Log2.errorWithThrowable(TAG, "downloadImage: 下载异常", e)
            null
        }
    }

    /**
     * The temp file is deleted on each outcome: the onSaved callback, the onFailed callback, or an
     * exception thrown by the service call.
     */
    private fun saveToGallery(tmpFile: File) {
        Log2.logDefault(TAG, "saveToGallery: file=${tmpFile.absolutePath}, size=${tmpFile.length()}")
        try {
            ServiceManager.getService(MediaStoreService::class.java)
                .saveFileToGalleryWithPermission(tmpFile, null, object : MediaStoreService.SaveCallback {
                    override fun onSaved(savedFile: File?) {
                        deleteTmpFile(tmpFile)
                        if (savedFile != null) {
                            ToastUtils.show("保存成功")
                            Log2.logDefault(TAG, "保存成功：${savedFile.absolutePath}")
                        } else {
                            ToastUtils.show("保存失败")
                            Log2.logDefault(TAG, "保存失败")
                        }
                    }

                    override fun onFailed() {
                        deleteTmpFile(tmpFile)
                        ToastUtils.show("保存失败，请打开存储权限")
                        Log2.logDefault(TAG, "保存失败，请打开存储权限")
                    }
                })
        } catch (e: Exception) {
            deleteTmpFile(tmpFile)
            Log2.errorWithThrowable(TAG, "saveToGallery: 保存异常", e)
            ToastUtils.show("保存失败")
        }
    }

    private fun deleteTmpFile(tmpFile: File) {
        val result = tmpFile.delete()
        Log2.debug(TAG, "deleteTmpFile: result=$result path=${tmpFile.absolutePath}")
    }

    /**
     * Keeps the flag, the dialog's own cancel settings and the button states in step. The loading
     * frame is shown with its text while a save runs and stopped when it ends.
     */
    private fun setProcessing(processing: Boolean) {
        this.processing = processing
        dialog?.setCancelable(!processing)
        dialog?.setCanceledOnTouchOutside(!processing)
        cancelButton?.isEnabled = !processing
        confirmButton?.isEnabled = !processing
        if (processing) {
            loadingFrame?.setLoadingText("保存中")
            loadingFrame?.show()
        } else {
            loadingFrame?.stopLoading()
        }
        Log2.debug(TAG, "setProcessing: $processing")
    }

    companion object {
        const val TAG = "SaveImageDialog"
        const val DOWNLOAD_TIMEOUT_MS = 10_000L
        const val CONNECT_TIMEOUT_SECONDS = 10L
        const val READ_TIMEOUT_SECONDS = 10L

        /**
         * imageUrl is assigned before show so it is already set by the time the user can tap
         * confirm.
         */
        fun show(fragmentManager: FragmentManager, imageUrl: String) {
            SaveImageDialog().apply {
                this.imageUrl = imageUrl
                Log2.logDefault(TAG, "show: imageUrl=$imageUrl")
                show(fragmentManager, TAG)
            }
        }
    }
}
