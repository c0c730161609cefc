package com.elsazo.log.logan

import com.elsazo.log.logan.action.SendAction
import com.elsazo.log.logan.action.WriteAction
import com.elsazo.log.util.DateUtils2
import com.elsazo.log.util.FileUtils
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * The Logan worker thread. It drains the queue in order: WRITE appends one line to the day's log
 * file `logPath/<day start millis>` (plain text, skipped once the file reaches maxFileSize),
 * FLUSH flushes the open file, SEND hands the day's file to the callback (today's as a copy).
 * Files older than maxAge are deleted when a new day's file is opened. With an empty queue the
 * thread waits until wakeUp().
 */
class LoganLoopThread(
    private val queue: ConcurrentLinkedQueue<LoganModel>,
    private val config: LoganConfig
) : Thread() {

    private val lock = Object()

    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    private var output: OutputStream? = null

    private var fileDay = 0L

    private var fileSize = 0L

    fun wakeUp() {
        synchronized(lock) {
            lock.notifyAll()
        }
    }

    override fun run() {
        while (!isInterrupted) {
            val model = queue.poll()
            if (model == null) {
                synchronized(lock) {
                    // Checked under the lock, so an add followed by wakeUp() cannot be missed.
                    if (queue.isEmpty()) {
                        try {
                            lock.wait()
                        } catch (e: InterruptedException) {
                            return
                        }
                    }
                }
                continue
            }
            if (!model.canProceed()) {
                continue
            }
            try {
                when (model.action) {
                    LoganModel.Action.WRITE -> doWrite(model.writeAction!!)
                    LoganModel.Action.SEND -> doSend(model.sendAction!!)
                    LoganModel.Action.FLUSH -> output?.flush()
                    else -> {}
                }
            } catch (e: Exception) {
                e.printStackTrace()
                closeFile()
            }
        }
        closeFile()
    }

    private fun doWrite(action: WriteAction) {
        val day = DateUtils2.getTodayStartMillis()
        if (output == null || day != fileDay) {
            openFile(day)
        }
        if (fileSize >= config.maxFileSize) {
            return
        }
        val main = if (action.isMainThread) ",main" else ""
        val line = "${timeFormat.format(Date(action.localTime))} ${action.level} ${action.flag} " +
                "[${action.threadName}$main] ${action.tag}: ${action.log}\n"
        val bytes = line.toByteArray(Charsets.UTF_8)
        output!!.write(bytes)
        fileSize += bytes.size
    }

    private fun openFile(day: Long) {
        closeFile()
        val dir = File(config.logPath!!)
        dir.mkdirs()
        FileUtils.deleteFilesOlderThan(day - config.maxAge, dir.absolutePath)
        val file = File(dir, day.toString())
        fileSize = file.length()
        output = BufferedOutputStream(FileOutputStream(file, true))
        fileDay = day
    }

    private fun closeFile() {
        try {
            output?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        output = null
    }

    private fun doSend(action: SendAction) {
        val file = File(config.logPath!!, action.date)
        var result: File? = null
        if (file.isFile) {
            if (action.date == DateUtils2.getTodayStartMillis().toString()) {
                // Today's file is still being written: hand over a snapshot.
                output?.flush()
                val copy = File(config.logPath!!, action.date + ".copy")
                if (FileUtils.copyFile(file, copy)) {
                    result = copy
                }
            } else {
                result = file
            }
        }
        action.callback.onLogFile(action.date, result)
    }
}
