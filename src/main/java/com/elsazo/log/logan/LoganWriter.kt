/*
 * Turns flush, send and write requests into LoganModel messages on a concurrent queue that one
 * LoganLoopThread drains. Each enqueue is followed by wakeUp so the thread notices the new work.
 * The constructor validates the config and starts the thread, so building a writer has side
 * effects. Factory keeps one writer per process through double-checked locking on a volatile
 * field.
 */
package com.elsazo.log.logan

import android.os.Looper
import com.elsazo.log.logan.action.SendAction
import com.elsazo.log.logan.action.WriteAction
import com.elsazo.log.logan.runnable.LoganCallback
import com.elsazo.log.util.DateUtils2
import java.util.concurrent.ConcurrentLinkedQueue

class LoganWriter private constructor(val config : LoganConfig) {
    private val queue      = ConcurrentLinkedQueue<LoganModel>()
    private val loopThread : LoganLoopThread

    init {
        if (!config.isValid) {
            throw IllegalArgumentException("config's param is invalid")
        }
        // The loop thread shares this queue and config with the writer for its whole life.
        loopThread = LoganLoopThread(queue = queue, config = config)
        loopThread.name = "MLog-Logan-Loop"
        loopThread.start()
    }

    fun flush(){
        val loganModel = LoganModel()
        loganModel.action = LoganModel.Action.FLUSH
        queue.add(loganModel)
        loopThread.wakeUp()
    }

    fun sendByDates(dates: List<String>?, runnable: LoganCallback) {
        if (dates.isNullOrEmpty()) {
            return
        }
        // Blank dates and dates that parse to zero or less are skipped without calling the
        // callback. Each valid date becomes its own SEND message sharing the same callback.
        dates.filter { !it.isNullOrBlank() }
             .forEach { date ->
                 val timeStamp = DateUtils2.parseDateMillis(date)
                 if (timeStamp > 0) {
                     val loganModel = LoganModel()
                     loganModel.action     = LoganModel.Action.SEND
                     val sendAction = SendAction()
                     // The loop thread receives the parsed epoch milliseconds as text, not the
                     // caller's original date string.
                     sendAction.date = timeStamp.toString()
                     sendAction.callback = runnable
                     loganModel.sendAction = sendAction
                     queue.add(loganModel)
                     loopThread.wakeUp()
                 }
             }
    }

    fun write(tag: String, log : String, flag: Int, level: Int) {
        val loganModel = LoganModel()
        loganModel.action = LoganModel.Action.WRITE
        val writeAction = WriteAction()
        // Caller details and the timestamp are captured now because the loop thread processes the
        // record later on its own thread.
        writeAction.isMainThread = Looper.getMainLooper() == Looper.myLooper()
        writeAction.tag = tag
        writeAction.log = log
        writeAction.localTime = System.currentTimeMillis()
        writeAction.flag = flag
        writeAction.level = level
        val thread = Thread.currentThread()
        writeAction.threadName = thread.name
        loganModel.writeAction = writeAction

        // Only writes are capped: once the queue holds maxQueueSize messages the record is dropped
        // silently, while FLUSH and SEND messages are always enqueued.
        if (queue.size < config.maxQueueSize) {
            queue.add(loganModel)
            loopThread.wakeUp()
        }
    }

    companion object Factory {
        @Volatile private var instance: LoganWriter? = null

        fun getOrCreate(config : LoganConfig) : LoganWriter {
            return instance ?: synchronized(this) {
                // A later call's config is ignored once an instance exists; if the constructor
                // throws, instance stays null.
                instance ?: LoganWriter(config).also { instance = it }
            }
        }
    }
}
