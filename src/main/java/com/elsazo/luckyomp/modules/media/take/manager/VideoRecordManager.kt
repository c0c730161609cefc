/*
 * Records one video at a time through CameraX into a new file and reports one MediaResult per
 * attempt to the callback passed to startRecording. initRecorder must run first to build the HD
 * VideoCapture. startRecording then stops any earlier recording, creates the file, and
 * startCapture prepares the recording with the stored rotation and optional audio. Events come
 * back on the main thread into handleRecordEvent: a failed Finalize goes to reportError, and a
 * successful one passes through validateVideo and checkDuration before the callback gets the path.
 * recordSession, resultCallback and activeRecording are shared by all of these paths, and the
 * event listener reads them on the main thread.
 */
package com.elsazo.luckyomp.modules.media.take.manager

import android.content.Context
import android.view.Surface
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.PendingRecording
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.core.content.ContextCompat
import com.elsazo.log.Log2
import com.elsazo.luckyomp.base.kt.image.MediaFileProcessor
import com.elsazo.luckyomp.base.kt.image.VideoValidator
import com.elsazo.mxbase.utils.ToastUtils
import java.io.File

/**
 * 视频录制管理器 - 基于 CameraX 的视频录制
 * 封装了视频录制的完整流程，提供简洁的内部处理逻辑
 */
class VideoRecordManager(private val context: Context) {

    /**
     * Set only by initRecorder and cleared by release. While it is null, startRecording fails with
     * code -5 and the videoCapture getter throws.
     */
    private var videoCaptureField: VideoCapture<Recorder>? = null
    /**
     * Applied to the VideoCapture when each capture starts, so a change takes effect on the next
     * startRecording, not on a recording already running.
     */
    private var rotation: Int = Surface.ROTATION_0

    companion object {
        const val TAG = "VideoRecordManager"

        // ==================== 配置常量 ====================
        const val MIN_DURATION_MS = 1000L
        /**
         * checkDuration accepts 1000 to 60000 ms inclusive, so 60000 passes and 60001 is reported
         * as too long with code -2.
         */
        const val MAX_DURATION_MS = 60000L
        /**
         * Passed to VideoValidator.validate as its third argument; what it controls is decided by
         * the validator.
         */
        const val COMPRESS_QUALITY = 100

        // ==================== 提示文案 ====================
        const val MSG_NOT_READY = "录像功能未就绪，请稍后重试"
        const val MSG_GENERATE_FAILED = "视频文件生成失败，请重试"
        const val MSG_RECORD_FAILED = "录像失败，请检查设备状态"
        const val MSG_TOO_SHORT = "视频时长过短，请重新拍摄"
        const val MSG_TOO_LONG = "视频时长超出限制，请重新拍摄"
        const val MSG_STOP_FAILED = "停止录像失败，请重试"
        const val MSG_FILE_TOO_LARGE = "视频文件超出大小限制"
        const val MSG_NO_STORAGE = "设备存储空间不足"
        const val MSG_INVALID_OUTPUT = "输出选项无效"
        const val MSG_ENCODE_FAILED = "视频编码失败"
        const val MSG_RECORDER_ERROR = "录制设备出现错误"
        const val MSG_NO_VALID_DATA = "没有有效的视频数据"
        const val MSG_SOURCE_INACTIVE = "视频源已失效"
        const val MSG_UNKNOWN_ERROR = "未知错误"
    }

    // ==================== 内部状态 ====================
    private var activeRecording: Recording? = null
    /**
     * Wall-clock start of the latest recording. Only a failed Finalize reads it, and after release
     * resets it to 0 that measured duration becomes 0.
     */
    private var recordStartTime: Long = 0L
    private var recording = false
    private var resultCallback: ((MediaResult) -> Unit)? = null
    /**
     * Incremented by each startRecording. Each capture's listener keeps the value from when it
     * started and drops events once a newer session exists, so a superseded recording cannot
     * report to the new callback.
     */
    private var recordSession = 0

    /**
     * Throws until initRecorder succeeds, and again after release.
     */
    val videoCapture: VideoCapture<Recorder>
        get() {
            return videoCaptureField ?: throw IllegalStateException("VideoCapture 未初始化")
        }



    // ==================== 核心回调处理 ====================

    /**
     * 处理录制事件 - 所有录制状态的统一处理入口
     * 简化的错误处理逻辑，直接在此处处理所有情况
     */
    private fun handleRecordEvent(event: VideoRecordEvent, file: File) {
        when (event) {
            is VideoRecordEvent.Start -> {
                Log2.logDefault(TAG, "视频录制开始")
            }

            is VideoRecordEvent.Finalize -> {
                // A failed Finalize skips validation and reports exactly one failure, whichever
                // branch below is taken.
                if (event.hasError()) {
                    val errorDescription = describeError(event.error)
                    // Example: an error 700 ms after start gives duration 700, below
                    // MIN_DURATION_MS, so code 8 is reported silently as -1; at 3000 ms the same
                    // error becomes -6 with a toast.
                    val duration = if (recordStartTime > 0) {
                        System.currentTimeMillis() - recordStartTime
                    } else {
                        0L
                    }

                    when (event.error) {
                        // 8: 没有有效的视频数据，按录制时长区分处理
                        8 -> {
                            when {
                                duration < MIN_DURATION_MS -> {
                                    // 录制时长过短，不提示Toast
                                    reportError(
                                        message = "视频录制时长过短: ${duration}ms",
                                        toastMessage = "视频时长过短，请重新拍摄",
                                        errorCode = -1,
                                        showToast = false
                                    )
                                }

                                else -> {
                                    // 录制时长足够，但数据无效，显示错误提示
                                    reportError(
                                        message = "视频录制失败: ${errorDescription}",
                                        toastMessage = MSG_RECORD_FAILED,
                                        errorCode = -6
                                    )
                                }
                            }
                        }

                        else -> {
                            // 其他错误直接显示错误提示
                            reportError(
                                message = "视频录制失败: ${errorDescription}",
                                toastMessage = MSG_RECORD_FAILED,
                                errorCode = -6
                            )
                        }
                    }

                    // Clears activeRecording and the recording flag after the failure. It is
                    // silent so that an exception from close does not send a second failure to the
                    // callback.
                    stopRecording(stopSilently = true)
                } else {
                    val absolutePath = file.absolutePath
                    Log2.logDefault(TAG, "视频录制成功: $absolutePath")
                    // The file counts as a result only after validation; validateVideo and
                    // checkDuration deliver the success or failure callback.
                    validateVideo(absolutePath)
                }
            }

            is VideoRecordEvent.Status -> {
                Log2.logDefault(TAG, "录制状态更新: ${event.recordingStats}")
                // 状态更新，无需特殊处理
            }

            is VideoRecordEvent.Pause -> {
                Log2.logDefault(TAG, "录制已暂停")
            }

            is VideoRecordEvent.Resume -> {
                Log2.logDefault(TAG, "录制已恢复")
            }
        }
    }

    // ==================== 录制器管理方法 ====================

    /**
     * 初始化录制器
     * 配置视频录制所需的 VideoCapture 实例
     */
    fun initRecorder() {
        try {
            // Any exception while building is only logged and leaves videoCaptureField as it was,
            // so a later startRecording reports -5 if it was never set.
            val recorder = Recorder.Builder()
                .setQualitySelector(
                    QualitySelector.from(
                        Quality.HD
                    )
                )
                .build()

            videoCaptureField = VideoCapture.withOutput(recorder)
            Log2.logDefault(TAG, "视频录制器初始化成功")
        } catch (e: Exception) {
            val errorMsg = "视频录制器初始化失败: ${e.localizedMessage}"
            Log2.logDefault(TAG, errorMsg)
            e.printStackTrace()
        }
    }

    /**
     * 创建输出文件
     */
    private fun createOutputFile(): File? {
        // Returns null when no file can be made; startRecording turns that into failure code -4.
        val file = MediaFileProcessor.createMediaFile(2)
        if (file == null) {
            val errorMsg = "无法生成视频文件"
            Log2.logDefault(TAG, errorMsg)
            ToastUtils.show(MSG_GENERATE_FAILED)
        }
        return file
    }

    /**
     * 释放资源
     */
    fun release() {
        try {
            // The recording is stopped before the callback is cleared, so events that arrive
            // afterwards still reach handleRecordEvent, but no callback receives their result.
            stopRecording(stopSilently = true)
            videoCaptureField = null
            resultCallback = null
            recordStartTime = 0L
            recording = false
        } catch (e: Exception) {
            val errorMsg = "释放资源时发生异常: ${e.localizedMessage}"
            Log2.logDefault(TAG, errorMsg)
        }
    }

    // ==================== 录制控制方法 ====================

    /**
     * 设置视频旋转角度
     * @param rotation 旋转角度
     */
    fun setRotation(rotation: Int) {
        this.rotation = rotation
    }

    /**
     * 启用音频录制
     */
    private fun enableAudio(pendingRecording: PendingRecording) {
        // 0 is PackageManager.PERMISSION_GRANTED. Without RECORD_AUDIO the recording goes ahead
        // without sound instead of failing.
        if (ContextCompat.checkSelfPermission(
                context,
                "android.permission.RECORD_AUDIO"
            ) == 0
        ) {
            pendingRecording.withAudioEnabled()
            Log2.logDefault(TAG, "音频录制已启用")
        } else {
            Log2.logDefault(TAG, "无音频录制权限，将录制无声视频")
        }
    }

    /**
     * 开始录制视频
     * @param onResult 录制结果回调
     */
    fun startRecording(onResult: (MediaResult) -> Unit) {
        // 存储回调函数
        resultCallback = onResult
        // Incremented before the old recording is stopped, so that recording's Finalize is ignored
        // by its own listener.
        recordSession++
        
        val videoCapture = videoCaptureField ?: run {
            reportError(
                message = "VideoCapture 未初始化",
                toastMessage = MSG_NOT_READY,
                errorCode = -5
            )
            return
        }

        try {
            // 停止之前的录制（如果存在）
            stopRecording(stopSilently = true)

            // 创建输出文件
            val outputFile = createOutputFile()
            if (outputFile == null) {
                reportError(
                    message = "无法生成视频文件",
                    toastMessage = MSG_GENERATE_FAILED,
                    errorCode = -4
                )
                return
            }

            // 记录开始时间
            recordStartTime = System.currentTimeMillis()
            recording = true

            // 开始实际录制
            startCapture(videoCapture, outputFile)
        } catch (e: Exception) {
            val errorMsg = "录像过程中发生异常: ${e.localizedMessage}"
            reportError(
                message = errorMsg,
                toastMessage = MSG_RECORD_FAILED,
                errorCode = -6,
                throwable = e
            )
        }
    }

    /**
     * 开始实际的视频捕获
     */
    private fun startCapture(videocapture: VideoCapture<Recorder>, outputFile: File) {
        videocapture.setTargetRotation(rotation)

        val pendingRecording = videocapture.output.prepareRecording(
            context,
            FileOutputOptions.Builder(outputFile).build()
        )

        // 启用音频录制
        enableAudio(pendingRecording)

        // 启动录制，事件在主线程回调
        val session = recordSession
        // The session copied above stays fixed for this listener while recordSession moves on, and
        // that is what filters out stale events.
        activeRecording = pendingRecording.start(ContextCompat.getMainExecutor(context)) { event ->
            if (session == recordSession) {
                handleRecordEvent(event, outputFile)
            }
        }
    }

    /**
     * 停止录制视频
     * @param stopSilently 是否静默停止，true表示不触发错误回调
     */
    fun stopRecording(stopSilently: Boolean = false) {
        // Closing a Recording stops it, so CameraX finalizes the file and sends Finalize to the
        // listener. The finally block always clears activeRecording, so a second stop only logs.
        try {
            val recording = activeRecording
            if (recording != null) {
                recording.close()
                Log2.logDefault(TAG, "录像停止成功")
            } else {
                Log2.logDefault(TAG, "没有正在进行的录制会话")
            }
        } catch (e: Exception) {
            // The default non-silent mode reports a close failure as -6; internal cleanup passes
            // true and only logs.
            if (stopSilently) {
                Log2.logDefault(TAG, "停止录像时发生异常: ${e.message}")
            } else {
                val errorMsg = "停止录像时发生异常"
                reportError(
                    message = errorMsg,
                    toastMessage = MSG_STOP_FAILED,
                    errorCode = -6,
                    throwable = e
                )
            }
        } finally {
            activeRecording = null
            recording = false
        }
    }

    // ==================== 错误处理 ====================

    /**
     * 统一的错误处理方法，包含异常堆栈打印
     * @param message 错误日志消息
     * @param toastMessage 要显示给用户的 Toast 消息
     * @param errorCode 错误代码，用于回调
     * @param throwable 可选的异常对象，用于打印堆栈
     * @param showToast 是否显示 Toast
     */
    private fun reportError(
        message: String,
        toastMessage: String?,
        errorCode: Int,
        throwable: Throwable? = null,
        showToast: Boolean = true
    ) {
        // 记录日志
        Log2.logDefault(TAG, message)

        // 决定是否显示 Toast
        if (showToast) {
            // The log line is always written and the toast is optional. If a callback is set, it
            // always gets MediaResult.failure with the toast text, or an empty string when that
            // text is null.
            ToastUtils.show(toastMessage)
        }

        // 打印异常堆栈（如果有异常对象）
        throwable?.printStackTrace()

        // 回调错误结果
        resultCallback?.invoke(MediaResult.failure(errorCode, toastMessage.orEmpty()))
    }

    /**
     * 描述录制错误代码
     */
    private fun describeError(code: Int): String {
        // Any code not listed, including 0, yields the unknown-error text with the code appended.
        return when (code) {
            2 -> "视频文件超出大小限制"
            3 -> "设备存储空间不足"
            4 -> "视频源已失效"
            5 -> "输出选项无效"
            6 -> "视频编码失败"
            7 -> "录制设备出现错误"
            8 -> "没有有效的视频数据"
            else -> "未知错误: $code"
        }
    }

    // ==================== 视频验证 ====================

    /**
     * 验证视频文件
     * 直接在此处完成验证逻辑，而不依赖外部传入回调
     */
    private fun validateVideo(videoPath: String) {
        // The validator's code picks the outcome: 0 goes on to the duration check with the
        // duration it reports, -4 becomes failure -3, and any other code becomes -99 with the
        // validator's own message as the toast.
        val result = VideoValidator.validate(context, videoPath, COMPRESS_QUALITY)

        when (result.code) {
            0 -> {
                // 验证通过，检查时长
                checkDuration(videoPath, result.duration)
            }

            -4 -> {
                // 文件过大
                reportError(
                    message = "视频文件超出大小限制",
                    toastMessage = MSG_FILE_TOO_LARGE,
                    errorCode = -3
                )
            }

            else -> {
                // 其他验证错误
                reportError(
                    message = "视频验证失败: ${result.message}",
                    toastMessage = result.message,
                    errorCode = -99
                )
            }
        }
    }

    /**
     * 检查视频时长是否符合要求
     */
    private fun checkDuration(videoPath: String, duration: Long) {
        Log2.logDefault(TAG, "视频时长验证: ${duration}ms")

        when {
            // Example: 800 ms fails with -1 and shows no toast, but the callback still carries the
            // text built from 1000 / 1000 = 1 second.
            duration < MIN_DURATION_MS -> {
                val msg = "视频时长过短: ${duration}ms，最短需要1秒"
                reportError(
                    message = msg,
                    toastMessage = "请至少录制${MIN_DURATION_MS / 1000}秒视频",
                    errorCode = -1,
                    showToast = false
                )
            }

            duration > MAX_DURATION_MS -> {
                val msg = "视频时长过长: ${duration}ms，最长限制60秒"
                reportError(
                    message = msg,
                    toastMessage = "视频最长只能录制${MAX_DURATION_MS / 1000}秒",
                    errorCode = -2
                )
            }

            else -> {
                // 验证通过
                val successMsg = "视频验证通过，时长: ${duration}ms"
                Log2.logDefault(TAG, successMsg)
                // This is the only success path, and it hands the callback the recorded file's
                // path.
                resultCallback?.invoke(MediaResult.fromFilePath(videoPath))
            }
        }
    }
}
