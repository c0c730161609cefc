/*
 * WorkFragment implements this; with refreshList's defaults, a call with no arguments redraws the
 * whole list, and showLoading only ever turns the loading view on.
 */
package com.elsazo.luckyomp.modules.main.fragment.work.contact

import com.elsazo.mxbase.mvp.BaseView

/**
 * The work tab screen as its presenter sees it.
 */
interface WorkView : BaseView {
    /**
     * Shows the presenter's list again: the row at index, or every row when index is negative;
     * animate marks a reload of the whole list.
     */
    fun refreshList(index: Int = -1, animate: Boolean = false)

    fun showLoading()

    fun setLoading(loading: Boolean)
}
