/*
 * Holds the paths, the key and the limits used by LoganWriter, which refuses to start unless
 * isValid is true.
 */
package com.elsazo.log.logan

/**
 * Logan 初始化配置
 */
class LoganConfig {
    companion object {
        /**
         * One day is 86,400,000 ms, so the default maxAge of one week is 604,800,000 ms.
         */
        const val ONE_DAY_MILLIS  = 24 * 60 * 60 * 1000L
        const val ONE_WEEK_MILLIS = 7 * ONE_DAY_MILLIS
        /**
         * Sizes are in bytes: TEN_MB is 10,485,760 and FIFTY_MB is 52,428,800.
         */
        const val ONE_MB          = 1024 * 1024L
        const val TEN_MB          = 10 * ONE_MB
        const val FIFTY_MB        = 50 * ONE_MB
        const val DEFAULT_MAX_QUEUE = 5000
    }
    var rootPath      : String? = null
    var logPath      : String? = null
    var key           : String? = null
    var cachePath    : String? = null
    var maxFileSize: Long = TEN_MB
    var maxAge       : Long = ONE_WEEK_MILLIS
    /**
     * LoganWriter.write stops enqueuing records once this many messages are pending.
     */
    var maxQueueSize  : Long = DEFAULT_MAX_QUEUE.toLong()
    var maxCacheSize: Long = FIFTY_MB

    /**
     * rootPath、logPath 非空白，key、cachePath 非 null 时有效
     */
    val isValid: Boolean
        get() = !rootPath.isNullOrBlank() &&
                !logPath.isNullOrBlank()  &&
                key != null &&
                cachePath != null
}
