package com.elsazo.luckyomp.modules.upload.listener

import com.elsazo.luckyomp.modules.upload.UploadTask

/**
 * 上传监听接口
 */
interface UploadListener {
    /**
     * 任务开始上传回调
     * @param task 上传任务对象
     */
    fun onTaskStart(task: UploadTask) {}
    
    /**
     * 上传进度回调
     * @param task 上传任务对象
     * @param progress 进度百分比(0-100)
     * @param currentSize 已上传大小(字节)
     * @param totalSize 总大小(字节)
     */
    fun onProgress(task: UploadTask, progress: Int, currentSize: Long, totalSize: Long) {}
    
    /**
     * 任务上传成功回调
     * @param task 上传任务对象
     */
    fun onTaskSuccess(task: UploadTask)
    
    /**
     * 任务上传失败回调
     * @param task 上传任务对象
     * @param error 错误信息
     */
    fun onTaskFailed(task: UploadTask, error: String)
    
    /**
     * 任务取消回调
     * @param task 上传任务对象
     */
    fun onTaskCancelled(task: UploadTask) {}

    /**
     * 所有任务完成回调
     * @param successTasks 成功的任务列表
     * @param failedTasks 失败的任务列表
     */
    fun onBatchFinished(successTasks: List<UploadTask>, failedTasks: List<UploadTask>) {}

}
