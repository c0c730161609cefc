/*
 * Handles the reply to a third-party authorization request for one tab item: an error shows a
 * toast, the loading state is cleared once the request finishes, and a success stores the returned
 * url in the item's jump before passing the item to the view's tab-click handling, if the view
 * implements TabDetailClickListener.
 */
package com.elsazo.luckyomp.modules.main.fragment.todo.contact

import com.alibaba.fastjson.JSONObject
import com.elsazo.luckyomp.modules.common.model.CardDataItem
import com.elsazo.luckyomp.modules.main.contact.TabDetailClickListener
import com.elsazo.luckyomp.network.base.ApiObserver
import com.elsazo.mxbase.utils.ToastUtils

class ThirdAuthCallback(
    private val item: CardDataItem.TabDetailItem,
    private val presenter: TodoPresenter,
) : ApiObserver() {

    override fun showError(code: Int, message: String?) {
        super.showError(code, message)
        ToastUtils.show(message)
    }

    override fun onFinally() {
        super.onFinally()
        presenter.view?.setLoading(false)
    }

    override fun onObjectData(jsonObject: JSONObject) {
        super.onObjectData(jsonObject)

        item.jump = jsonObject.getString("url")
        (presenter.view as? TabDetailClickListener)?.onTabDetailClicked(item)
    }
}
