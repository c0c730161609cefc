/*
 * Converts yyyy-MM-dd dates to epoch milliseconds through one shared SimpleDateFormat. Each use
 * locks on it because that class keeps mutable parse state, and failures give 0.
 */
package com.elsazo.log.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

object DateUtils2 {

    val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd")

    // 解析出指定日期的毫秒数
    fun parseDateMillis(date: String): Long {
        val timestamp = try {
            // A null parse result and a ParseException both come back as 0.
            synchronized(DATE_FORMAT) { DATE_FORMAT.parse(date) }?.time ?: 0
        } catch (e: ParseException) {
            0
        }
        return timestamp
    }

    // 获取当天零点的毫秒数
    fun getTodayStartMillis(): Long {
        var todayStartMillis = 0L
        try {
            val today = Date(System.currentTimeMillis())
            val sdf = DATE_FORMAT
            // Formatting now and parsing it back drops the time of day, giving midnight in the
            // default time zone.
            val todayStartDate = synchronized(sdf) { sdf.parse(sdf.format(today)) }
            todayStartMillis = todayStartDate?.time ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return todayStartMillis
    }

}
