package com.elsazo.log.logger

/**
 * A log output that Log2 fans each entry out to. what is the android.util.Log priority
 * (2 verbose .. 6 error); level is the caller's level, passed through unchanged.
 */
interface Logger {
    fun log(message: String?, throwable: Throwable? = null, tag: String?, level: Int?, what: Int?)

    fun flush()

    fun release()
}
