/*
 * Resolves an UploadTask to a local file, and optionally a compressed copy, before upload.
 * processFile first copies a valid URI into local storage, then falls back to the file path. When
 * a file exists and compression is enabled, it stores the subclass's compressFile result on the
 * task. Any throwable is logged and swallowed, so the Boolean return is the caller's only signal
 * of success. formatUploadFileSize gives subclasses a readable size for their logs.
 */
package com.elsazo.luckyomp.modules.upload.strategy

import com.elsazo.log.Log2
import com.elsazo.luckyomp.base.AppContext
import com.elsazo.luckyomp.base.kt.FileUtils
import com.elsazo.luckyomp.base.utils.FileSizeUtils
import com.elsazo.luckyomp.base.kt.image.MediaFileProcessor
import com.elsazo.luckyomp.modules.upload.UploadTask
import java.io.File

/**
 * 基础文件处理策略
 * 提供所有文件类型通用的处理逻辑
 */
abstract class BaseFileProcessingStrategy {

    /**
     * 处理文件，包括压缩和媒体文件处理
     * @param task 上传任务对象，包含文件信息和配置
     * @return 任务有可用文件或压缩文件时返回true，否则返回false
     */
    open suspend fun processFile(task: UploadTask): Boolean {
        Log2.logDefault("Upload", "[基础文件处理策略 ${task.taskIdValue}] 处理前task:$task")
        try {
            // 处理content URI，复制到本地
            if (task.fileValue == null) {
                // A null from createUriIfValid skips the copy, leaving the file-path fallback
                // below to resolve the file.
                MediaFileProcessor.createUriIfValid(task.uriValue)?.let {
                    // 文件类型参数：视频 2，图片 1，其他 3
                    val fileType = if (task.isVideo) {
                        2
                    } else if (task.isImage) {
                        1
                    } else {
                        3
                    }
                    task.file = MediaFileProcessor.copyUriToLocalStorage(it, fileType)
                }
            }
            // 再次处理本地文件path路径
            if (task.fileValue == null) {
                // This runs when the URI was invalid or the copy returned null.
                task.file = FileUtils.INSTANCE.getExistingFile(task.filePathValue)
            }

            // 执行压缩，子类实现各自的压缩逻辑
            if (task.fileValue != null && task.isCompressValue) {
                val compressedFile = compressFile(task)
                task.compressedFile = compressedFile
            }

        } catch (e: Throwable) {
            // An exception stops the remaining steps. If compression throws after a file was
            // resolved, the task keeps its file and the method still returns true.
            Log2.errorWithThrowable("Upload", "[基础文件处理策略 ${task.taskIdValue}] 处理失败", e)
        }

        Log2.logDefault("Upload", "[基础文件处理策略 ${task.taskIdValue}] 处理后task:$task")
        // For example, a copied file with failed compression returns true, and a task where
        // neither step produced a file returns false.
        return task.fileValue != null || task.compressedFileValue != null
    }

    /**
     * 执行文件压缩
     * 子类需实现各自的压缩逻辑
     *
     * @param task 上传任务对象，包含文件信息和配置
     * @return 压缩后的文件
     */
    protected abstract suspend fun compressFile(task: UploadTask): File?

    /**
     * 获取文件大小信息的辅助方法
     * @param task 上传任务对象，包含文件信息
     * @param file 可选的文件对象，用于获取更详细的文件大小信息
     * @return 格式化后的文件大小字符串
     */
    protected fun formatUploadFileSize(task: UploadTask, file: File? = null): String {
        // 优先使用传入的文件参数，如果没有则使用任务中的文件路径
        val path = file?.absolutePath ?: task.fileValue?.absolutePath ?: task.uriValue
        // The path falls back to the raw URI string when neither the file argument nor the task's
        // file is set.
        return FileSizeUtils.formatFileSize(MediaFileProcessor.getFileSize(AppContext.application, path).toDouble())
    }
}
