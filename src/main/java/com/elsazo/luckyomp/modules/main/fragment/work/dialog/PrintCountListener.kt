/*
 * Copies arrive as an Int from the stepper, the discard amount as raw field text, which may be
 * null.
 */
package com.elsazo.luckyomp.modules.main.fragment.work.dialog

/**
 * What the pages of the print dialog report: the copies to print, the amount to discard, and a
 * request to refresh.
 */
interface PrintCountListener {
    fun onPrintCount(count: Int)

    fun onAbandonCount(count: String?)

    fun onRefresh()
}
