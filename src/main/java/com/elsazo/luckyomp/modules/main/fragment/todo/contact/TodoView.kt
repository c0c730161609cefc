package com.elsazo.luckyomp.modules.main.fragment.todo.contact

import com.elsazo.luckyomp.modules.main.fragment.work.model.net.MaterialPrintData
import com.elsazo.mxbase.mvp.BaseView

/**
 * The to-do tab screen as its presenter sees it. Error codes of a discard: -1 refused, -2 refused
 * with the server's message, 3 the result query failed, 4/-4 no result in time; any other code is
 * the final discard status.
 */
interface TodoView : BaseView {
    /**
     * Shows the presenter's list again: the row at index, or every row when index is negative;
     * animate marks a reload of the whole list.
     */
    fun notifyItems(index: Int = -1, animate: Boolean = false)

    fun setTodoCount(count: Int?)

    fun onShopInfoLoaded()

    fun showPrintRecords(records: List<MaterialPrintData>?)

    fun showLoading()

    fun setLoading(loading: Boolean)

    fun onPrintSuccess()

    fun showCodeError(code: Int, message: String?)

    /**
     * Carries discard results, success included, while showCodeError carries any code with a
     * message to show.
     */
    fun showError(code: Int)
}
