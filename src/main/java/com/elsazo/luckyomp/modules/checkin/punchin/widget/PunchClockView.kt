/*
 * The view keeps a base time and the elapsed-realtime reading taken when that time was set, and it
 * derives every shown value from their difference. Changing the device clock therefore never
 * shifts the display. The tick only repaints; it keeps no count of its own.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.widget

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The punch tab's clock: shows a given time (the server's) in a pattern and, while ticking,
 * advances it once a second by the time elapsed since it was set.
 */
class PunchClockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {
    /**
     * The locale is fixed to CHINA, so pattern text does not follow the device language. The time
     * zone is the formatter's default.
     */
    private var format = SimpleDateFormat("HH:mm:ss", Locale.CHINA)
    private var baseTime = 0L
    /**
     * This is read from SystemClock.elapsedRealtime, which counts from boot, keeps running in deep
     * sleep and is not changed by clock settings.
     */
    private var baseElapsed = 0L
    private val tick = object : Runnable {
        override fun run() {
            showTime()
            postDelayed(this, 1000)
        }
    }

    fun setFormat(pattern: String) {
        format = SimpleDateFormat(pattern, Locale.CHINA)
        showTime()
    }

    fun setTime(time: Long) {
        baseTime = time
        // The elapsed reading is taken together with the base time, so later repaints add only the
        // time that has passed since this call.
        baseElapsed = SystemClock.elapsedRealtime()
        showTime()
    }

    fun startTick() {
        // Removing first keeps a second startTick from running two loops at once, which would
        // repaint twice a second.
        removeCallbacks(tick)
        post(tick)
    }

    fun stopTick() {
        removeCallbacks(tick)
    }

    private fun showTime() {
        // For example, setTime(1000000) followed 2500 ms of elapsed realtime later by a repaint
        // shows the instant 1002500 ms. Before any setTime, both bases are 0, so the view shows
        // the epoch plus the uptime since boot.
        text = format.format(Date(baseTime + SystemClock.elapsedRealtime() - baseElapsed))
    }
}
