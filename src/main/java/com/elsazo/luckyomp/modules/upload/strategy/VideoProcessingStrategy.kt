/*
 * compressFile only logs the task id and the formatted file size under the Upload tag, then
 * returns null, so it makes no compressed file.
 */
package com.elsazo.luckyomp.modules.upload.strategy

import com.elsazo.log.Log2
import com.elsazo.luckyomp.modules.upload.UploadTask
import java.io.File

/**
 * 视频处理策略：视频在拍摄时已由 VideoValidator 限制大小，按原文件上传
 */
class VideoProcessingStrategy : BaseFileProcessingStrategy() {

    override suspend fun compressFile(task: UploadTask): File? {
        Log2.logDefault("Upload", "[处理视频文件 ID: ${task.taskIdValue}] 文件大小: ${formatUploadFileSize(task)}")
        return null
    }
}
