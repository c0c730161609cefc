/*
 * Provides one shared OkHttpClient for uploads, built lazily on first access with 90-second
 * connect, read and write timeouts and a logging interceptor that writes every message through
 * Log2 under the "Upload" tag. A separate factory supplies an interceptor that wraps each outgoing
 * request body in ProgressRequestBody; buildClient does not install it, so callers must add it to
 * a client builder themselves.
 */
package com.elsazo.luckyomp.modules.upload

import com.elsazo.log.Log2
import com.elsazo.luckyomp.modules.upload.request.ProgressRequestBody
import com.elsazo.luckyomp.network.log.HttpLoggingInterceptor
import com.elsazo.mxbase.utils.PreferenceHelper
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

/**
 * 上传专用 OkHttpClient
 * 独立配置，不影响全局其他请求
 */
object UploadClient {

    /**
     * 上传超时时间（秒）
     */
    private const val TIMEOUT_SECONDS = 90L

    /**
     * 获取 OkHttpClient 单例
     */
    val okHttpClient: OkHttpClient by lazy {
        // Runs only once, so later reads return the same client and any setting read during
        // construction stays fixed for the process.
        buildClient()
    }

    private fun buildClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .apply {
                // 三项超时均设为 TIMEOUT_SECONDS
                connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                addInterceptor(createLogInterceptor())
            }
            .build()
    }

    private fun createLogInterceptor(): Interceptor {
        // Read only when the lazy client is first built; changing this preference afterwards does
        // not change logging for the existing client.
        val debuggable = PreferenceHelper.getInstance().getBoolean("switch_debug_panel", false)
        return HttpLoggingInterceptor(UploadLogger(), debuggable)
    }

    /**
     * 创建 Body 拦截器
     * 用于将 RequestBody 包装为 ProgressRequestBody
     */
    fun createBodyInterceptor(): Interceptor {
        return BodyInterceptor()
    }

    /**
     * 上传日志监听器
     */
    private class UploadLogger : HttpLoggingInterceptor.LogListener {
        override fun log(level: Int, message: String) {
            Log2.logDefault("Upload", message)
        }
    }

    private class BodyInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val builder = request.newBuilder()

            val body = request.body
            // A request without a body, such as a GET, keeps a null body instead of being wrapped,
            // while the method and all other request fields are carried over unchanged.
            val wrappedBody = if (body != null) ProgressRequestBody(body) else null

            builder.method(request.method, wrappedBody)

            return chain.proceed(builder.build())
        }
    }

}
