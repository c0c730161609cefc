package com.elsazo.luckyomp.modules.upload.kt

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source
import java.io.IOException
import java.io.InputStream

/**
 * 自定义 RequestBody，将 InputStream 内容写入请求体。
 *
 * @param mediaType 请求体的内容类型
 * @param inputStream 包含数据的输入流
 */
internal class InputStreamRequestBody(private val mediaType: MediaType?, private val inputStream: InputStream) :
    RequestBody() {

    /**
     * 返回预期的 Content-Type 头。
     *
     * @return 提供的媒体类型
     */
    override fun contentType(): MediaType? {
        // A null type leaves the body without a Content-Type. contentLength is not overridden, so
        // OkHttp sees -1 (unknown). writeTo closes the stream, so this body can be sent only once.
        return mediaType
    }

    /**
     * 将输入流内容写入指定的 BufferedSink。
     * 使用 Kotlin 的扩展函数简化操作。
     *
     * @param sink 用于写入数据的 BufferedSink
     * @throws IOException 如果读取输入流或写入 sink 时发生错误
     */
    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        // 使用 .use 扩展函数确保 InputStream 在操作完成后自动关闭
        inputStream.use { stream ->
            // stream.source() 是 Okio 提供的方便扩展，用于从 InputStream 创建 Source
            sink.writeAll(inputStream.source())
        }
    }
}
