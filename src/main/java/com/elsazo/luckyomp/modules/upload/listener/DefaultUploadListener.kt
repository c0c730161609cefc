/*
 * Writes a log line through Log2 for task start, success and failure, each with the task id and
 * file name. The progress, cancel and batch callbacks keep the interface's empty defaults.
 */
package com.elsazo.luckyomp.modules.upload.listener

import com.elsazo.log.Log2
import com.elsazo.luckyomp.modules.upload.UploadTask

/**
 * 默认上传监听实现
 */
open class DefaultUploadListener : UploadListener {

    /**
     * The class is open, so a subclass can override single callbacks and still inherit these log
     * lines.
     */
    companion object {
        private const val TAG = "DefaultUploadListener"
    }

    override fun onTaskStart(task: UploadTask) {
        Log2.logDefault(TAG, "开始上传任务: ${task.taskIdValue}, 文件名: ${task.fileNameValue}")
    }

    override fun onTaskSuccess(task: UploadTask) {
        Log2.logDefault(TAG, "任务上传成功: ${task.taskIdValue}, 文件名: ${task.fileNameValue}, 上传URL: ${task.uploadUrlValue}")
    }

    override fun onTaskFailed(task: UploadTask, error: String) {
        Log2.logDefault(TAG, "任务上传失败: ${task.taskIdValue}, 文件名: ${task.fileNameValue}, 错误: $error")
    }

}
