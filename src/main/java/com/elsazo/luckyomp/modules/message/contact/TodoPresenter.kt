package com.elsazo.luckyomp.modules.message.contact

import com.alibaba.fastjson.JSONObject
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.modules.message.model.MessageFooterItem
import com.elsazo.luckyomp.modules.message.model.MessageNormalItem
import com.elsazo.luckyomp.modules.message.model.net.MessageRequest
import com.elsazo.luckyomp.modules.message.model.net.MessageResponse
import com.elsazo.luckyomp.network.LoaderRegistry
import com.elsazo.luckyomp.network.base.ApiObserver
import com.elsazo.mxbase.mvp.BaseView

class TodoPresenter : MessageCountView {

    private var view: MessageSubListView? = null
    private var page = 0
    private val pageSize = 20

    override fun attachView(view: BaseView?) {
        if (view is MessageSubListView) {
            this.view = view
        }
    }

    override fun detachView() {
        this.view = null
    }

    /**
     * Restarts at page 1. A null isMute counts as 0 and selects getCurrentDayMessages.
     */
    override fun loadFirstPage(isMute: Int?) {
        page = 1
        val mute = isMute ?: 0
        val request = MessageRequest().apply {
            page = this@TodoPresenter.page
            limit = pageSize
        }
        val callback = object : ApiObserver() {
            override fun onObjectData(obj: JSONObject) {
                super.onObjectData(obj)
                handleFirstPage(obj, mute)
            }

            override fun showError(code: Int, message: String?) {
                super.showError(code, message)
                view?.setItems(null)
            }
        }
        val observable = if (mute == 0) {
            LoaderRegistry.getInstance().getMessageLoader()?.getCurrentDayMessages(request)
        } else {
            LoaderRegistry.getInstance().getMessageLoader()?.getHistoryMessages(request)
        }
        observable?.subscribe(callback)
    }

    /**
     * Requests the stored page as it is. A failed or empty response leaves the page unchanged, so
     * the same page is requested next time.
     */
    override fun loadNextPage(isMute: Int?) {
        val mute = isMute ?: 0
        val request = MessageRequest().apply {
            page = this@TodoPresenter.page
            limit = pageSize
        }
        val callback = object : ApiObserver() {
            override fun onObjectData(obj: JSONObject) {
                super.onObjectData(obj)
                handleMorePage(obj, mute)
            }
        }
        val observable = if (mute == 0) {
            LoaderRegistry.getInstance().getMessageLoader()?.getCurrentDayMessages(request)
        } else {
            LoaderRegistry.getInstance().getMessageLoader()?.getHistoryMessages(request)
        }
        observable?.subscribe(callback)
    }

    /**
     * Example: 20 items give 20 rows, page moves from 1 to 2, and load-more stays on. 5 items
     * disable load-more. A null list delivers an empty list, keeps page at 1 and disables
     * load-more.
     */
    private fun handleFirstPage(data: JSONObject, isMute: Int?) {
        val list = data.toJavaObject(MessageResponse::class.java).list
        val items = mutableListOf<IItem>()
        if (list != null) {
            list.forEach { item ->
                val messageItem = MessageNormalItem()
                messageItem.setData(item)
                items.add(messageItem)
            }
            page++
        }
        val loadMoreEnable = !(list.isNullOrEmpty() || list.size < pageSize)
        view?.onLoadMoreDone(false, loadMoreEnable)
        view?.setItems(items)
    }

    /**
     * A short page, such as 9 items, gets a trailing footer and disables load-more, while a full
     * page of 20 keeps it on. Each non-empty page advances page by one.
     */
    private fun handleMorePage(data: JSONObject, isMute: Int?) {
        val list = data.toJavaObject(MessageResponse::class.java).list
        val items = mutableListOf<IItem>()
        if (!list.isNullOrEmpty()) {
            list.forEach { item ->
                val messageItem = MessageNormalItem()
                messageItem.setData(item)
                items.add(messageItem)
            }
            // The first argument keeps the interface's default value.
            if (items.size < pageSize) {
                items.add(MessageFooterItem())
                view?.onLoadMoreDone(true, false)
            } else {
                view?.onLoadMoreDone(true, true)
            }
            page++
        } else {
            items.add(MessageFooterItem())
            view?.onLoadMoreDone(true, false)
        }
        view?.appendItems(items)
    }
}
