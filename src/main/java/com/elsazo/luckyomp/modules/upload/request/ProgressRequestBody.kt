/*
 * Passes the wrapped body's length and type through unchanged. On writeTo it routes the wrapped
 * body's output through a buffered ProgressForwardingSink, so the listener sees progress per
 * chunk.
 */
package com.elsazo.luckyomp.modules.upload.request

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.buffer

internal class ProgressRequestBody constructor(
    private val delegate: RequestBody,
    private val listener: ProgressListener = ProgressRequestBody2(),
) : RequestBody() {

    override fun contentLength(): Long = delegate.contentLength()

    override fun contentType(): MediaType? = delegate.contentType()

    override fun writeTo(sink: BufferedSink) {
        val forward = ProgressForwardingSink(sink, contentLength(), listener)
        val buffered = forward.buffer()
        delegate.writeTo(buffered)
        // The wrapped body writes into this buffer, so without the flush the trailing bytes could
        // stay unsent and progress would stop short of the total.
        buffered.flush()
    }
}
