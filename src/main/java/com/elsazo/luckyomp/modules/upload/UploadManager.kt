/*
 * Uploads one or more UploadTask objects to a server over OkHttp and reports each outcome through
 * an UploadListener. uploadTasks starts one coroutine per batch and one async child per task. Each
 * child runs uploadSingleTask, then processAndUploadTask, which fills in a default URL and file
 * name and prepares the file through a per-type strategy. uploadSingleFile then builds a multipart
 * request, runs it, and passes the response to handleResponse. Results are written back onto the
 * task's responseCode, responseMessage and uploadUrl fields, and every listener callback is
 * switched onto the Main dispatcher.
 */
package com.elsazo.luckyomp.modules.upload

import com.alibaba.fastjson.JSON
import com.elsazo.log.Log2
import com.elsazo.luckyomp.base.AppContext
import com.elsazo.luckyomp.base.kt.joinId
import com.elsazo.luckyomp.base.kt.toJsonString
import com.elsazo.luckyomp.base.kt.image.MediaFileProcessor
import com.elsazo.luckyomp.modules.account.AccountService
import com.elsazo.luckyomp.modules.upload.UploadTask.Type
import com.elsazo.luckyomp.modules.upload.listener.UploadListener
import com.elsazo.luckyomp.modules.upload.request.InputStreamRequestBody
import com.elsazo.luckyomp.modules.upload.request.ProgressRequestBody
import com.elsazo.luckyomp.modules.upload.request.ProgressRequestBody2
import com.elsazo.luckyomp.modules.upload.strategy.BaseFileProcessingStrategy
import com.elsazo.luckyomp.modules.upload.strategy.FileProcessingStrategy
import com.elsazo.luckyomp.modules.upload.strategy.ImageProcessingStrategy
import com.elsazo.luckyomp.modules.upload.strategy.VideoProcessingStrategy
import com.elsazo.luckyomp.network.ApiUrls
import com.elsazo.service.ServiceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import java.io.File
import java.io.InputStream
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger

internal object UploadManager {


    /**
     * The client is fetched from UploadClient on first use and then reused for every request.
     */
    val client: OkHttpClient by lazy { UploadClient.okHttpClient }
    /**
     * Batches are launched in this object-level scope on the IO dispatcher rather than in a scope
     * owned by the caller.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Shared by all batches, so each processed task passes a distinct number to joinId; for
     * example, two tasks get 0 and 1 in the order they reach processAndUploadTask.
     */
    private var idCounter = AtomicInteger()
    /**
     * Holds one strategy instance per type, and that instance is reused by every task of that
     * type, including tasks running concurrently.
     */
    private val strategies: Map<Type, BaseFileProcessingStrategy> = mapOf(
        Type.IMAGE to ImageProcessingStrategy(),
        Type.VIDEO to VideoProcessingStrategy(),
        Type.FILE to FileProcessingStrategy()
    )

    /**
     * 创建用于文件上传的 MultipartBody 请求体
     */
    private fun createFileRequestBody(compressedFile: File, fileName: String, id: String): MultipartBody {
        Log2.logDefault(logTag(id), "[创建FileRequestBody ID: $id]")
        // The file goes into a single form part named "file", using the task's file name as the
        // part's filename.
        return MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", fileName,
                compressedFile.asRequestBody("multipart/form-data".toMediaType()))
            .build()
    }
    /**
     * 构建 OkHttp 请求对象，支持文件或 URI 上传
     */
    private fun buildRequest(compressedFile: File?, task: UploadTask, listener: UploadListener? = null): Request {
        if (task.serverUploadUrlValue == null) {
            throw IllegalArgumentException("请求URL不能为空")
        }

        // A null body means there is no file and the URI was unusable or could not be opened; the
        // exception thrown here is caught in uploadSingleFile and recorded as responseCode -1.
        val requestBody = createRequestBody(compressedFile, task)
            ?: throw IllegalArgumentException("文件和URI都无效或为空")

        // Wrapping the body routes write progress to the listener through TaskProgressRequestBody.
        val progressRequestBody = ProgressRequestBody(requestBody, TaskProgressRequestBody(listener, task))
        Log2.logDefault(logTag(task.taskIdValue), "[创建Request ID: ${task.taskIdValue}] 文件名: ${task.fileNameValue}, 服务器地址: ${task.serverUploadUrlValue}")
        // The token is read when each request is built, not cached here.
        val token = ServiceManager.getService(AccountService::class.java).token

        // uploadExtra carries the task's upload header value serialized as JSON.
        return Request.Builder()
            .header("Access-Token", token)
            .header("uploadExtra", task.uploadHeaderValue.toJsonString())
            .url(task.serverUploadUrlValue)
            .post(progressRequestBody)
            .build()
    }

    /**
     * 根据文件或 URI 创建 MultipartBody 请求体
     */
    private fun createRequestBody(compressedFile: File?, task: UploadTask): MultipartBody? {
        Log2.logDefault(logTag(task.taskIdValue), "[创建RequestBody ID: ${task.taskIdValue}]")
        // A prepared file takes precedence, and the content URI is used only when no file was
        // passed.
        return when {
            compressedFile != null -> createFileRequestBody(compressedFile, task.fileNameValue, task.taskIdValue)
            else -> {
                // A null from either createUriIfValid or openInputStream makes this whole branch
                // return null.
                MediaFileProcessor.createUriIfValid(task.uriValue)?.let { uri ->
                    AppContext.application.contentResolver.openInputStream(uri)?.let { inputStream ->
                        createStreamRequestBody(inputStream, task.fileNameValue, task.taskIdValue)
                    }
                }
            }
        }
    }

    /**
     * 创建输入流请求体
     */
    private fun createStreamRequestBody(inputStream: InputStream, fileName: String, id: String): MultipartBody {
        Log2.debug(logTag(id), "[创建StreamRequestBody ID: $id]")
        return MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", fileName,
                InputStreamRequestBody("multipart/form-data".toMediaType(), inputStream))
            .build()
    }

    /**
     * Batch-level logs call this with no id, which yields the tag "Upload-".
     */
    private fun logTag(id: String = "") = "Upload-$id"

    /**
     * 处理上传响应，解析返回结果
     */
    private fun handleResponse(task: UploadTask, response: Response) {
        Log2.logDefault(logTag(task.taskIdValue), "[网络响应 ID: ${task.taskIdValue}] 状态码: ${response.code}")
        if (response.isSuccessful) {
            // The body can be read only once, so it is kept in a local for both logging and
            // parsing.
            val responseBody = response.body?.string()
            Log2.logDefault(logTag(task.taskIdValue), "[网络响应内容 ID: ${task.taskIdValue}] 内容: $responseBody")

            // The safe calls let an unparsable body, a missing "data" object or a missing
            // "cloudUrl" all fall through to the failure branch. For example,
            // {"data":{"cloudUrl":"x"}} sets uploadUrl to "x" and responseCode to 1.
            val json = JSON.parseObject(responseBody)
            val cloudUrl = json?.getJSONObject("data")?.getString("cloudUrl")

            if (!cloudUrl.isNullOrBlank()) {
                task.uploadUrl = cloudUrl
                task.responseCode = 1
            } else {
                task.responseMessage = "无效的云端URL"
                task.responseCode = -1
                Log2.warn(logTag(task.taskIdValue), "[上传失败 ID: ${task.taskIdValue}] 原因: 无效的云端URL")
            }
        } else {
            // For a non-2xx reply, responseCode holds the HTTP status itself, for example 500,
            // rather than -1.
            task.responseMessage = response.message
            task.responseCode = response.code
            Log2.warn(logTag(task.taskIdValue), "[上传失败 ID: ${task.taskIdValue}] 状态码: ${response.code}, 消息: ${response.message}")
        }
    }

    /**
     * 处理任务并触发上传
     */
    private suspend fun processAndUploadTask(task: UploadTask, listener: UploadListener) {
        task.id = task.taskIdValue.joinId((idCounter.getAndIncrement()).toString())
        // onTaskStart sits outside the try below, so an exception thrown from this callback
        // reaches the catch in uploadSingleTask instead.
        withContext(Dispatchers.Main) { listener.onTaskStart(task) }
        try {
            Log2.logDefault(logTag(task.taskIdValue), "[开始处理上传任务 ID: ${task.taskIdValue}]  类型: ${task.typeValue}")

            // The default URL must be filled in before the blank check, because only an empty
            // configured default makes that check throw.
            ensureUploadUrl(task)
            if (task.serverUploadUrlValue.isBlank()) {
                throw IllegalArgumentException("服务器上传URL不能为空")
            }

            ensureFileName(task)

            // When this returns false, processUploadFile has already recorded the failure code and
            // message on the task.
            if (processUploadFile(task)) {
                uploadSingleFile(task, listener)
            } else {
                Log2.warn(logTag(task.taskIdValue), "[文件处理失败 ID: ${task.taskIdValue}] 原因: ${task.responseMessageValue}")
            }

        } catch (e: Exception) {
            // Exceptions are recorded on the task rather than rethrown, so the caller decides
            // success or failure only from the task's state.
            Log2.errorWithThrowable(logTag(task.taskIdValue), "[上传任务异常 ID: ${task.taskIdValue}] 异常: ${e.javaClass.simpleName}, 信息: ${e.message}", e)
            task.responseCode = -1
            task.responseMessage = "上传失败: ${e.message}"
        } finally {
            Log2.logDefault(logTag(task.taskIdValue), "[上传任务完成 ID: ${task.taskIdValue}] 最终状态: ${if (task.isSuccess) "成功" else "失败"}")
        }
    }


    /**
     * 处理上传前文件
     */
    private suspend fun processUploadFile(task: UploadTask): Boolean {
        // This lookup selects how the file is prepared, and processFile may set compressedFile,
        // which the later upload steps prefer.
        val strategy = strategies[task.typeValue] ?: FileProcessingStrategy()
        Log2.logDefault(logTag(task.taskIdValue), "[处理待上传文件 ID: ${task.taskIdValue}] 使用策略: ${strategy.javaClass.simpleName}")
        if (!strategy.processFile(task)) {
            Log2.error(logTag(task.taskIdValue), "[处理上传文件失败 ID: ${task.taskIdValue}] 无法处理上传文件：文件、文件路径和URI都无效或为空")
            task.responseMessage = "无法处理上传文件：文件、文件路径和URI都无效或为空"
            task.responseCode = -1
            return false
        }

        // This check uses the same precedence that the upload applies later: compressed file, then
        // original file, then URI.
        val fileSource = when {
            task.compressedFileValue != null -> "压缩文件: ${task.compressedFileValue?.absolutePath}"
            task.fileValue != null -> "原始文件: ${task.fileValue?.absolutePath}"
            task.uriValue.isNotBlank() -> "文件URI: ${task.uriValue}"
            else -> "未知文件来源"
        }

        Log2.logDefault(logTag(task.taskIdValue), "[待上传文件处理完成 ID: ${task.taskIdValue}] $fileSource")
        return true
    }

    /**
     * 检查并设置默认文件名
     */
    private fun ensureFileName(task: UploadTask) {
        if (task.fileNameValue.isBlank()) {
            // Each type passes its own argument to generateFileName; a name the caller has already
            // supplied is left unchanged.
            task.fileName = when (task.typeValue) {
                Type.IMAGE -> MediaFileProcessor.generateFileName(1)
                Type.VIDEO -> MediaFileProcessor.generateFileName(2)
                Type.FILE -> MediaFileProcessor.generateFileName(3)
            }
            Log2.logDefault(logTag(task.taskIdValue), "[设置文件名 ID: ${task.taskIdValue}] 默认生成文件名: ${task.fileNameValue}")
        } else {
            Log2.logDefault(logTag(task.taskIdValue), "[设置文件名 ID: ${task.taskIdValue}] 文件名: ${task.fileNameValue}")
        }
    }

    /**
     * 确保上传地址可用，否则使用默认服务器 URL
     */
    private fun ensureUploadUrl(task: UploadTask) {
        if (task.serverUploadUrlValue.isBlank()) {
            // This only replaces a blank URL, so a URL set per task always wins.
            task.serverUploadUrl = ApiUrls.getUploadFileUrl()
        }
    }

    /**
     * 执行单文件上传任务，完成网络请求及响应处理
     */
    private suspend fun uploadSingleFile(task: UploadTask, listener: UploadListener) =
        withContext(Dispatchers.IO) {
            try {
                // The compressed file is preferred over the original; if both are null,
                // buildRequest falls back to the task's URI.
                val compressedFile = task.compressedFileValue ?: task.fileValue
                val fileSource = compressedFile?.absolutePath
                Log2.logDefault(logTag(task.taskIdValue), "[准备网络上传 ID: ${task.taskIdValue}] 文件地址: ${fileSource ?: task.uriValue}")

                val request = buildRequest(compressedFile, task, listener)
                val startTime = System.currentTimeMillis()

                val response = client.newCall(request).execute()

                val endTime = System.currentTimeMillis()
                // Only the network call is timed here; for example, a start of 1000 ms and an end
                // of 3500 ms log 2500 ms.
                val duration = endTime - startTime
                Log2.logDefault(logTag(task.taskIdValue), "[网络上传完成 ID: ${task.taskIdValue}] 网络耗时： ${MediaFileProcessor.formatDuration(duration)}")

                handleResponse(task, response)

            } catch (e: Exception) {
                // Covers the IllegalArgumentException thrown by buildRequest as well as network
                // failures, with the exception message becoming responseMessage.
                Log2.errorWithThrowable(logTag(task.taskIdValue), "[上传异常 ID: ${task.taskIdValue}] , 异常: ${e.javaClass.simpleName}, 信息: ${e.message}", e)
                task.apply {
                    responseMessage = e.message
                    responseCode = -1
                }
            }
        }

    /**
     * 将单个文件的上传进度转发给监听器
     */
    class TaskProgressRequestBody(private val listener: UploadListener?, private val task: UploadTask): ProgressRequestBody2() {
        /**
         * The base class is updated first, and then its progressIndex is forwarded to the listener
         * along with the byte counts.
         */
        override fun onProgress(bytesWritten: Long, contentLength: Long, done: Boolean) {
            super.onProgress(bytesWritten, contentLength, done)
            listener?.onProgress(task, progressIndex, bytesWritten, contentLength)
        }
    }

    /**
     * 处理并上传单个任务，更新成功/失败列表与回调状态
     */
    private suspend fun uploadSingleTask(
        index: Int,
        task: UploadTask,
        listener: UploadListener,
        successTasks: MutableList<UploadTask>,
        failedTasks: MutableList<UploadTask>
    ) {
        Log2.logDefault(logTag(task.taskIdValue), "[任务 $index 开始上传] Thread:[${Thread.currentThread().name}]")
        // endTime is set in finally, so the logged task duration covers every outcome, including
        // exceptions.
        task.startTime = System.currentTimeMillis()
        try {
            processAndUploadTask(task, listener)
        } catch (e: Exception) {
            Log2.errorWithThrowable(logTag(task.taskIdValue), "任务 $index 上传失败: ${e.message }", e)
            task.responseCode = -1
            task.responseMessage = e.message ?: "Unknown error"
        } finally {
            task.endTime = System.currentTimeMillis()
            Log2.logDefault(logTag(task.taskIdValue), "[任务 $index 上传完成] 任务耗时: ${MediaFileProcessor.formatDuration(task.duration)}")

            // The result is sorted into a list and its callback fired together on Main, so
            // onTaskSuccess or onTaskFailed runs exactly once per task.
            withContext(Dispatchers.Main) {
                if (task.isSuccess) {
                    successTasks.add(task)
                    listener.onTaskSuccess(task)
                } else {
                    failedTasks.add(task)
                    listener.onTaskFailed(task, task.responseMessageValue ?: "Unknown error")
                }
            }
        }
    }

    /**
     * A single upload is a one-element batch, so onBatchFinished fires after it as well.
     */
    fun upload(
        task: UploadTask,
        listener: UploadListener
    ) = uploadTasks(listOf(task), listener)

    /**
     * 批量上传入口，创建协程并并发执行上传任务
     */
    fun uploadTasks(
        tasks: List<UploadTask>,
        listener: UploadListener,
    ) {
        // Captured on the calling thread before launch, so the total time also includes the wait
        // before the coroutine starts.
        val startTime = System.currentTimeMillis()
        scope.launch {
            Log2.logDefault(logTag(), "[开始上传] ${tasks.size} 个任务 Thread:[${Thread.currentThread().name}]")

            // Synchronized because several task coroutines append results.
            val successTasks = Collections.synchronizedList(mutableListOf<UploadTask>())
            val failedTasks = Collections.synchronizedList(mutableListOf<UploadTask>())

            // 并行上传所有任务
            val deferredTasks = tasks.mapIndexed { index, task ->
                async {
                    uploadSingleTask(index, task, listener, successTasks, failedTasks)
                }
            }

            // 等待所有任务完成
            deferredTasks.awaitAll()

            val endTime = System.currentTimeMillis()
            val totalDuration = endTime - startTime

            Log2.logDefault(logTag(), "[所有任务完成] 总耗时 ${MediaFileProcessor.formatDuration(totalDuration)}")

            withContext(Dispatchers.Main) {
                // Runs only after every child has finished, so both lists are complete when the
                // listener receives them.
                listener.onBatchFinished(successTasks, failedTasks)
                Log2.logDefault(logTag(), "[回调全任务完成] 成功 ${successTasks.size}，失败 ${failedTasks.size}")
            }
        }

    }
}
