/*
 * Shows a paged message list fed by MessagePresenter through the MessageListView callbacks.
 * onAfterInit attaches the view and asks for the first page, pull-to-refresh asks again, and
 * load-more asks for the next page with the same mute value. The presenter answers with setItems,
 * appendItems and onLoadMoreDone, and with onMessageRead or onAllMessagesRead after a read
 * request. All rows live in the shared items list that the adapter draws, so every change to that
 * list is followed by a notify call.
 */
package com.elsazo.luckyomp.modules.message

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.BaseViewActivity
import com.elsazo.luckyomp.base.adapter.ItemAdapter
import com.elsazo.luckyomp.base.adapter.OnItemEventListener
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.databinding.ActivityTodoMessageBinding
import com.elsazo.luckyomp.modules.message.contact.MessageContactView
import com.elsazo.luckyomp.modules.message.contact.MessageListView
import com.elsazo.luckyomp.modules.message.contact.MessagePresenter
import com.elsazo.luckyomp.modules.message.delegate.HistoryMessageDelegate
import com.elsazo.luckyomp.modules.message.delegate.MessageFooterDelegate
import com.elsazo.luckyomp.modules.message.delegate.NormalMessageDelegate
import com.elsazo.luckyomp.modules.message.model.MessageNormalItem

/**
 * 消息中心 (route /message/index): today's messages, paged by MessagePresenter, ending with the
 * entry to the history messages, which opens this screen again with EXTRA_MUTE 1. Tapping an
 * unread message marks it read; "全部已读" marks all of them read.
 */
@Route(path = "/message/index")
class MessageActivity : BaseViewActivity(), MessageListView, OnItemEventListener {

    companion object {
        /**
         * Read once in initView: 0 or absent gives the today view with the read-all action, and
         * any other value gives the history view.
         */
        const val EXTRA_MUTE = "isMute"
    }

    private lateinit var binding: ActivityTodoMessageBinding
    /**
     * Attached in onAfterInit and detached in onBeforeDestroy; between the two, the presenter
     * calls back into this activity.
     */
    private val presenter: MessageContactView = MessagePresenter()
    private val items = mutableListOf<IItem>()
    private lateinit var adapter: ItemAdapter<IItem>
    /**
     * Copied from EXTRA_MUTE and passed unchanged to every page request, so refresh and load-more
     * stay in the same list.
     */
    private var mute = 0

    override fun createContentView(): View {
        binding = ActivityTodoMessageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getPageName(): String = "MessagePage"

    override fun initView() {
        mute = intent.getIntExtra(EXTRA_MUTE, 0)
        binding.pageTitle.setText(if (mute == 0) R.string.title_center_message else R.string.title_history_message)
        if (mute == 0) {
            binding.pageAction.setText(R.string.read_all_message)
            binding.pageAction.visibility = View.VISIBLE
        }
        // The adapter is built over items, and the callbacks below edit that list and then notify
        // the adapter.
        adapter = ItemAdapter<IItem>(this, items).addDelegate(NormalMessageDelegate())
            .addDelegate(HistoryMessageDelegate()).addDelegate(MessageFooterDelegate())
        binding.includeRefresh.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.includeRefresh.recyclerView.adapter = adapter
    }

    override fun initListener() {
        binding.pageBack.setOnClickListener { finish() }
        binding.pageAction.setOnClickListener { presenter.readAllMessages() }
        binding.includeRefresh.refreshLayout.setOnRefreshListener { loadFirstPage() }
        binding.includeRefresh.refreshLayout.setOnLoadMoreListener { presenter.loadNextPage(mute) }
        adapter.setItemListener(this)
    }

    override fun onAfterInit() {
        presenter.attachView(this)
        loadFirstPage()
    }

    override fun onBeforeDestroy() {
        presenter.detachView()
        presenter.onDestroy()
    }

    private fun loadFirstPage() {
        // setItems hides the spinner again; load-more pages never show it.
        binding.loading.show()
        presenter.loadFirstPage(mute)
    }

    /**
     * A null list is a failed first page.
     */
    override fun setItems(list: List<IItem>?) {
        binding.loading.hide()
        // Ends the refresh animation for failed first pages as well, since both kinds of answer
        // arrive here.
        binding.includeRefresh.refreshLayout.finishRefresh(true)
        // A first page replaces the whole list; for example, a refresh answered with 3 items
        // leaves exactly those 3 rows.
        items.clear()
        list?.let { items.addAll(it) }
        adapter.notifyDataSetChanged()
        when {
            // A null page (failure) and an empty page show different forms of the empty view; only
            // a non-empty page hides it.
            list == null -> binding.emptyView.showEmpty(true)
            list.isEmpty() -> binding.emptyView.showEmpty()
            else -> binding.emptyView.hide()
        }
    }

    override fun appendItems(list: List<IItem>?) {
        list?.let { items.addAll(it) }
        adapter.notifyDataSetChanged()
    }

    override fun onLoadMoreDone(finishLoadMore: Boolean, enableLoadMore: Boolean) {
        // When finishLoadMore is false, the load-more indicator is left alone. When enableLoadMore
        // is false, the load-more listener stops being called.
        if (finishLoadMore) {
            binding.includeRefresh.refreshLayout.finishLoadMore(true)
        }
        binding.includeRefresh.refreshLayout.setEnableLoadMore(enableLoadMore)
    }

    /**
     * The message with this record id was marked read.
     */
    override fun onMessageRead(messageRecordId: String) {
        // Scans every row instead of stopping at the first match, so duplicate record ids all
        // change; only normal message rows are compared.
        items.forEachIndexed { index, item ->
            if (item is MessageNormalItem && item.data?.messageRecordId == messageRecordId) {
                // Uses the same status value that onAllMessagesRead sets, and redraws only the
                // changed row.
                item.data?.messageStatus = "2"
                adapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * Every message was marked read.
     */
    override fun onAllMessagesRead() {
        // The type filter skips footer and history rows, and rows with null data stay as they are.
        items.filterIsInstance<MessageNormalItem>().forEach { it.data?.messageStatus = "2" }
        adapter.notifyDataSetChanged()
    }

    /**
     * 0 is a message tap: an unread one is marked read. 1 opens the history messages.
     */
    override fun onItemEvent(code: Int, item: IItem?, position: Int, extras: Map<String, Any>?) {
        when (code) {
            // Only an unread row whose mute flag is off sends a read request. The row itself
            // changes later, when the presenter calls onMessageRead.
            0 -> (item as? MessageNormalItem)?.takeIf { !it.mute && it.data?.isRead() == false }
                ?.let { presenter.readMessage(it.data?.messageRecordId) }
            // Opens a new copy of this screen in history mode instead of switching the current
            // one.
            1 -> startActivity(Intent(this, MessageActivity::class.java).putExtra(EXTRA_MUTE, 1))
        }
    }
}
