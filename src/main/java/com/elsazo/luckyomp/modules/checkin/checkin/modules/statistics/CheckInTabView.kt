/*
 * Wraps an optional view so that a tap reports this tab's position to a listener; both the
 * position and the listener are read at tap time, so either can change after construction.
 */
package com.elsazo.luckyomp.modules.checkin.checkin.modules.statistics

import android.view.View

class CheckInTabView(
    val clickView: View?,
    var position: Int = 0
) {

    fun interface CheckInTabListener {
        fun onClick(position: Int)
    }

    init {
        clickView?.setOnClickListener { listener?.onClick(position) }
    }

    var listener: CheckInTabListener? = null
        private set

    fun setOnClickListener(listener: CheckInTabListener?) {
        this.listener = listener
    }
}
