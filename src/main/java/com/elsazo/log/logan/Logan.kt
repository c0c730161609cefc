/*
 * Static entry point that holds one LoganWriter. init creates the writer or reuses an existing
 * one, and flush, sendByDates and write forward to it. Those three calls do nothing before init.
 */
package com.elsazo.log.logan

import com.elsazo.log.logan.runnable.LoganCallback

class Logan {

    companion object Api {
        private var instance: LoganWriter? = null

        fun init(loganConfig: LoganConfig) {
            // getOrCreate keeps the first writer, so a later init with a different config is
            // ignored.
            instance = LoganWriter.Factory.getOrCreate(loganConfig)
        }

        fun flush() {
            instance?.flush()
        }

        fun sendByDates(dates: List<String>, runnable: LoganCallback) {
            instance?.sendByDates(dates, runnable)
        }

        fun write(tag: String, log: String, flag: Int, level: Int) {
            instance?.write(tag, log, flag, level)
        }

        fun configure(outputToFile : Boolean,outputToLogan : Boolean, outputToCloud : Boolean){
        }

    }
}
