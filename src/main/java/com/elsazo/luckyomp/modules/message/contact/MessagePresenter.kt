/*
 * Loads paged messages from the message loader, turns each response into list items for a
 * MessageListView, and marks one message or all messages read. A first-page call resets the page
 * counter to 1, and each response that carries items advances it, so the next loadNextPage call
 * asks for the following page. isMute chooses the loader endpoint and, when it is 1, marks every
 * item muted. Results reach the view only while it is attached, because every callback goes
 * through the nullable view.
 */
package com.elsazo.luckyomp.modules.message.contact

import com.alibaba.fastjson.JSONObject
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.modules.message.model.MessageFooterItem
import com.elsazo.luckyomp.modules.message.model.MessageHistoryItem
import com.elsazo.luckyomp.modules.message.model.MessageNormalItem
import com.elsazo.luckyomp.modules.message.model.net.MessageRequest
import com.elsazo.luckyomp.modules.message.model.net.MessageResponse
import com.elsazo.luckyomp.network.LoaderRegistry
import com.elsazo.luckyomp.network.base.ApiObserver
import com.elsazo.mxbase.mvp.BaseView

class MessagePresenter : MessageContactView {

    /**
     * Set only when the attached view is a MessageListView. Any other BaseView leaves the previous
     * value in place.
     */
    private var view: MessageListView? = null
    /**
     * Page number sent with the next request. loadFirstPage sets it to 1, and the response
     * handlers advance it.
     */
    private var page = 0
    /**
     * Used both as the request limit and as the size below which a page counts as the last one.
     */
    private val pageSize = 20

    override fun attachView(view: BaseView?) {
        if (view is MessageListView) {
            this.view = view
        }
    }

    override fun detachView() {
        this.view = null
    }

    /**
     * Loads the first page. A null isMute counts as 0, which selects getCurrentDayMessages; any other value
     * selects getHistoryMessages.
     */
    override fun loadFirstPage(isMute: Int?) {
        page = 1
        val mute = isMute ?: 0
        val request = MessageRequest().apply {
            page = this@MessagePresenter.page
            limit = pageSize
        }
        val callback = object : ApiObserver() {
            override fun onObjectData(obj: JSONObject) {
                super.onObjectData(obj)
                handleFirstPage(obj, mute)
            }

            override fun showError(code: Int, message: String?) {
                super.showError(code, message)
                // A failed first load passes null, so the view clears its list.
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
     * Sends the current page without changing it. Only handleMorePage advances the page, so after
     * an empty response the same page is requested again.
     */
    override fun loadNextPage(isMute: Int?) {
        val mute = isMute ?: 0
        val request = MessageRequest().apply {
            page = this@MessagePresenter.page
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

    override fun readMessage(messageRecordId: String?) {
        // A null or blank id returns without any request.
        if (messageRecordId.isNullOrBlank()) {
            return
        }
        val callback = object : ApiObserver() {
            override fun onObjectData(obj: JSONObject) {
                super.onObjectData(obj)
                // The view receives the same id that was sent in the request.
                view?.onMessageRead(messageRecordId)
            }

            override fun showError(code: Int, message: String?) {
                super.showError(code, message)
            }
        }
        val observable = LoaderRegistry.getInstance().getMessageLoader()?.readMessage(messageRecordId)
        observable?.subscribe(callback)
    }

    override fun readAllMessages() {
        // On success of readAllMessages the view marks every item read.
        val callback = object : ApiObserver() {
            override fun onObjectData(obj: JSONObject) {
                super.onObjectData(obj)
                view?.onAllMessagesRead()
            }

            override fun showError(code: Int, message: String?) {
                super.showError(code, message)
            }
        }
        val observable = LoaderRegistry.getInstance().getMessageLoader()?.readAllMessages()
        observable?.subscribe(callback)
    }

    /**
     * Example: 20 items with isMute 0 give 20 normal items and a trailing MessageHistoryItem, page
     * goes from 1 to 2, and load-more stays enabled. 12 items give the same shape but disable
     * load-more. A null list produces an empty item list and leaves page at 1.
     */
    private fun handleFirstPage(data: JSONObject, isMute: Int?) {
        val list = data.toJavaObject(MessageResponse::class.java).list
        val items = mutableListOf<IItem>()
        if (list != null) {
            list.forEach { item ->
                val messageItem = MessageNormalItem()
                messageItem.setData(item)
                // Only isMute 1 sets the mute flag. Other non-zero values use the history endpoint
                // but leave the items unmuted.
                messageItem.setMute(isMute == 1)
                items.add(messageItem)
            }
            // The history entry is added even when the list is empty, as long as it is not null.
            if (isMute == 0) {
                items.add(MessageHistoryItem())
            }
            page++
        }
        val loadMoreEnable = !(list.isNullOrEmpty() || list.size < pageSize)
        // The load-more state is reported before the items are delivered.
        view?.onLoadMoreDone(false, loadMoreEnable)
        view?.setItems(items)
    }

    /**
     * Example with pageSize 20: a full 20-item page appends 20 items, keeps load-more on and moves
     * page from 2 to 3. A 7-item page appends 7 items plus a MessageFooterItem and turns load-more
     * off. A null or empty list appends only the footer and leaves page unchanged.
     */
    private fun handleMorePage(data: JSONObject, isMute: Int?) {
        val list = data.toJavaObject(MessageResponse::class.java).list
        val items = mutableListOf<IItem>()
        if (!list.isNullOrEmpty()) {
            list.forEach { item ->
                val messageItem = MessageNormalItem()
                messageItem.setData(item)
                messageItem.setMute(isMute == 1)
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
