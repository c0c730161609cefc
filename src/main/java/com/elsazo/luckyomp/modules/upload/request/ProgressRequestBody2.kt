/*
 * Keeps the latest percentage from onProgress: done forces 100, and a zero or unknown length gives
 * 0. For example, 250 of 1000 bytes gives 25.
 */
package com.elsazo.luckyomp.modules.upload.request

/**
 * 进度监听的默认实现：把写出的字节数换算成 0-100 的进度
 */
open class ProgressRequestBody2 : ProgressListener {

    var progressIndex: Int = 0
        private set

    override fun onProgress(bytesWritten: Long, contentLength: Long, done: Boolean) {
        progressIndex = when {
            done -> 100
            contentLength > 0 -> (bytesWritten * 100 / contentLength).toInt()
            else -> 0
        }
    }
}
