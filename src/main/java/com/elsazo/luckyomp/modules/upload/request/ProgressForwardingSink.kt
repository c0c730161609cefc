/*
 * Counts the bytes passed through write to the wrapped Sink and reports the running total, the
 * expected length and a done flag to the listener.
 */
package com.elsazo.luckyomp.modules.upload.request

import okio.Buffer
import okio.ForwardingSink
import okio.Sink
import java.io.IOException

internal class ProgressForwardingSink constructor(
    delegate: Sink,
    private val contentLength: Long,
    private val listener: ProgressListener,
) : ForwardingSink(delegate) {

    private var bytesWritten: Long = 0

    @Throws(IOException::class)
    override fun write(source: Buffer, byteCount: Long) {
        super.write(source, byteCount)
        bytesWritten += byteCount
        // Done is true only on an exact match, so a length of -1 (unknown) never reports done.
        listener.onProgress(bytesWritten, contentLength, bytesWritten == contentLength)
    }
}
