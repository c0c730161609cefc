package com.elsazo.log.logger

import android.util.Log
import com.elsazo.log.LogData
import com.elsazo.log.interceptor.LogInterceptor

/**
 * Writes each entry to logcat at its priority; added with Log2.addLogger(LogcatLogger()).
 */
class LogcatLogger : BaseLogger() {

    override fun log(logData: LogData) {
        Log.println(logData.level, logData.tag, logData.message)
    }

    override fun getInterceptors(): List<LogInterceptor> = emptyList()

    override fun getName(): String = "LogcatLogger"
}
