/*
 * Reports bytes written against the total length, with a flag once writing finishes.
 */
package com.elsazo.luckyomp.modules.upload.request

/**
 * 请求体写出进度
 */
interface ProgressListener {
    fun onProgress(bytesWritten: Long, contentLength: Long, done: Boolean)
}
