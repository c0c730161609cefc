/*
 * Adds one toggle to BaseView; called without an argument it shows loading.
 */
package com.elsazo.luckyomp.base.inter

import com.elsazo.mxbase.mvp.BaseView

/**
 * A presenter's view that shows or hides a loading state while a request runs.
 */
interface LoadingView : BaseView {
    fun showLoading(show: Boolean = true)
}
