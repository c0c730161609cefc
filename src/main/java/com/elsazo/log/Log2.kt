/*
 * Process-wide logging facade that fans every call out to the registered Logger instances. Nothing
 * happens until init sets enabled; after that, each level method passes its own fixed what value
 * to the private CompositeLogger. The warn and error variants that take a throwable reuse the what
 * value of plain warn and plain error. Registration changes the loggers list under the
 * compositeLogger monitor and then publishes a fresh array copy. Dispatch iterates that copy
 * without locking, so logging never waits on a registration.
 */
package com.elsazo.log

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import com.elsazo.log.logger.Logger
import com.elsazo.log.manager.ActivityLifecycleLogger

@SuppressLint("StaticFieldLeak")
object Log2 {
    var appContext  : Context? = null

    private val emptyLoggers = arrayOf<Logger>()
    /**
     * Replaced as a whole after every add or clear and never changed in place. A dispatch that has
     * already read the old array finishes on it, and the change shows up on the next call.
     */
    private var loggerSnapshot = emptyLoggers

    /**
     * Guarded by the compositeLogger monitor, and the source for every new snapshot.
     */
    private val loggers = mutableListOf<Logger>()

    /**
     * Serves both as the fan-out target and as the lock for loggers and loggerSnapshot.
     */
    private val compositeLogger = CompositeLogger()

    const val DEFAULT_LEVEL = 1

    fun init(context: Application){
        // A second init returns here, so the lifecycle callbacks are registered only once and
        // appContext keeps the first application.
        if (enabled) {
            return
        }
        enabled = true
        appContext = context
        context.registerActivityLifecycleCallbacks(ActivityLifecycleLogger())
    }

    @JvmStatic
    fun addLogger(logger: Logger) {
        if (!enabled){
            return
        }
        if ((logger as Any) == emptyLoggers) {
            throw IllegalArgumentException("Cannot add logger into itself.")
        }
        synchronized(compositeLogger) {
            loggers.add(logger)
            // Duplicates are not filtered, so a logger added twice receives each message twice.
            loggerSnapshot = loggers.toTypedArray()
        }
    }

    @JvmStatic
    fun logDefault(tag : String? = null, message: String? = null){
        log(tag, message, DEFAULT_LEVEL)
    }

    @JvmStatic
    fun log(tag : String? = null, message: String? = null, level : Int? = null){
        if (!enabled){
            return
        }
        compositeLogger.log(message = message, tag = tag, level = level, what = 4)
    }

    @JvmStatic
    fun debug(tag : String? = null, message: String? = null, level : Int? = null){
        if (!enabled){
            return
        }
        compositeLogger.log(message = message, tag = tag, level = level, what = 3)
    }

    @JvmStatic
    fun verbose(tag : String? = null, message: String? = null, level : Int? = null){
        if (!enabled){
            return
        }
        compositeLogger.log(message = message, tag = tag, level = level, what = 2)
    }

    @JvmStatic
    fun error(tag : String? = null, message: String? = null, level : Int? = null){
        if (!enabled){
            return
        }
        compositeLogger.log(message = message, tag = tag, level = level, what = 6)
    }

    @JvmStatic
    fun warn(tag : String? = null, message: String? = null, level : Int? = null){
        if (!enabled){
            return
        }
        compositeLogger.log(message = message, tag = tag, level = level, what = 5)
    }

    @JvmStatic
    fun flush2(){
        if (!enabled){
            return
        }
        compositeLogger.flush()
    }

    @JvmStatic
    fun warnWithThrowable(tag : String? = null, message: String? = null, throwable : Throwable? = null, level : Int? = null){
        if (!enabled){
            return
        }
        compositeLogger.log(message = message, throwable = throwable, tag = tag, level = level, what = 5)
    }

    @JvmStatic
    fun errorWithThrowable(tag : String? = null, message: String? = null, throwable : Throwable? = null, level : Int? = null){
        if (!enabled){
            return
        }
        compositeLogger.log(message = message, throwable = throwable, tag = tag, level = level, what = 6)
    }

    /**
     * Each method reads loggerSnapshot once and calls the loggers in the order they were added. An
     * exception from one logger stops the loop for the rest.
     */
    private class CompositeLogger : Logger{
        override fun flush() {
            for (logger in loggerSnapshot) {
                logger.flush()
            }
        }
        override fun log(message: String?, throwable: Throwable?, tag: String?, level: Int?, what: Int?) {
            for (logger in loggerSnapshot) {
                logger.log(message, throwable, tag, level,what)
            }
        }
        override fun release() {
            for (logger in loggerSnapshot) {
                logger.release()
            }
        }
    }

    /**
     * Empties the registry under the same lock as addLogger and publishes an empty snapshot.
     */
    fun clearLoggers(){
        if (!enabled){
            return
        }
        synchronized(compositeLogger) {
            loggers.clear()
            loggerSnapshot = loggers.toTypedArray()
        }
    }

    /**
     * Unlike the other members, the count and list getters do not check enabled.
     */
    fun getLoggerCount(): Int = synchronized(compositeLogger) { loggers.size }

    fun getLoggerList(): List<Logger> = synchronized(compositeLogger) { loggers }

    /**
     * Only calls release on each logger and leaves them all registered, so later log calls still
     * reach them.
     */
    fun releaseAll() {
        if (!enabled){
            return
        }
        compositeLogger.release()
    }

    /**
     * Set only by init here; every entry point above except the two getters returns immediately
     * while it is false.
     */
    var enabled = false


}
