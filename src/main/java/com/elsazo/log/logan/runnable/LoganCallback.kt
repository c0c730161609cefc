package com.elsazo.log.logan.runnable

import java.io.File

/**
 * Receives, on the Logan loop thread, the log file of a date asked for with Logan.sendByDates.
 * date is the SendAction date (the day's start in epoch millis); logFile is null when that day
 * has no log. Today's file comes as a ".copy" snapshot.
 */
fun interface LoganCallback {
    fun onLogFile(date: String, logFile: File?)
}
