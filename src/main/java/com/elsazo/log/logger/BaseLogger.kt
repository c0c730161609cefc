package com.elsazo.log.logger

import android.util.Log
import com.elsazo.log.LogData
import com.elsazo.log.interceptor.LogInterceptor

/**
 * Logger that turns each call into a pooled LogData (flag = the caller's level, level = the
 * Log priority), drops it when one of its interceptors returns true, hands it to log(LogData)
 * and recycles it afterwards. A throwable's stack trace is appended to the message.
 */
abstract class BaseLogger : Logger {

    abstract fun log(logData: LogData)

    abstract fun getInterceptors(): List<LogInterceptor>

    abstract fun getName(): String

    override fun log(message: String?, throwable: Throwable?, tag: String?, level: Int?, what: Int?) {
        val text = if (throwable == null) message else "$message\n${Log.getStackTraceString(throwable)}"
        val logData = LogData.obtain(tag, text, level, what)
        try {
            if (getInterceptors().none { it.intercept(logData) }) {
                log(logData)
            }
        } finally {
            logData.recycle()
        }
    }

    override fun flush() {
    }

    override fun release() {
    }
}
