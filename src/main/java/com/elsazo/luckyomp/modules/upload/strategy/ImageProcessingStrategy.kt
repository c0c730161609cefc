/*
 * Compresses an image from the task's local file path when one exists, otherwise from its URI, and
 * logs the size before and after.
 */
package com.elsazo.luckyomp.modules.upload.strategy

import com.elsazo.log.Log2
import com.elsazo.luckyomp.base.kt.image.MediaFileProcessor
import com.elsazo.luckyomp.modules.upload.UploadTask
import java.io.File

/**
 * 图片处理策略
 * 专门处理图片文件的压缩逻辑
 */
class ImageProcessingStrategy : BaseFileProcessingStrategy() {

    /**
     * 压缩图片文件
     */
    override suspend fun compressFile(task: UploadTask): File? {
        val taskId = task.taskIdValue
        Log2.logDefault("Upload", "[处理图片文件 ID: $taskId] 原文件大小: ${formatUploadFileSize(task)}")
        // When called from processFile, the file is already set, so the path branch is taken.
        val compressedFile = if (task.fileValue == null) {
            // 从Uri压缩图片文件
            MediaFileProcessor.compressImage(task.uriValue)
        } else {
            MediaFileProcessor.compressImage(task.fileValue?.absolutePath)
        }
        // Passing compressedFile measures the output. If compression returned null, the size shown
        // is the original file's.
        Log2.logDefault("Upload", "[处理图片文件 ID: ${task.taskIdValue}] 压缩后文件大小: ${formatUploadFileSize(task, compressedFile)}")
        return compressedFile
    }
}
