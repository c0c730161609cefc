package com.elsazo.luckyomp.modules.message

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.elsazo.luckyomp.base.BaseViewActivity
import com.elsazo.luckyomp.base.adapter.ItemAdapter
import com.elsazo.luckyomp.base.adapter.OnItemEventListener
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.databinding.ActivityTodoMessageBinding
import com.elsazo.luckyomp.modules.message.contact.MessageCountView
import com.elsazo.luckyomp.modules.message.contact.MessageSubListView
import com.elsazo.luckyomp.modules.message.contact.TodoPresenter
import com.elsazo.luckyomp.modules.message.delegate.MessageFooterDelegate
import com.elsazo.luckyomp.modules.message.delegate.NormalMessageDelegate
import com.elsazo.luckyomp.modules.message.delegate.TodoMessageDelegate

class TodoMessageActivity : BaseViewActivity(), MessageSubListView, OnItemEventListener {

    companion object {
        const val EXTRA_TYPE = "type"
        const val TYPE_MESSAGE = 0
        const val TYPE_TODO = 1
    }

    private lateinit var binding: ActivityTodoMessageBinding
    private lateinit var presenter: MessageCountView
    private var type = TYPE_MESSAGE
    /**
     * The adapter holds this exact list, so it is cleared and refilled rather than reassigned, and
     * notifyDataSetChanged then redraws it.
     */
    private val items = mutableListOf<IItem>()
    private var adapter: ItemAdapter<IItem>? = null

    override fun createContentView(): View {
        binding = ActivityTodoMessageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getPageName(): String {
        return "TodoMessagePage"
    }

    /**
     * The presenter is created and attached before the first request, so the first response
     * already has a view to call back.
     */
    override fun onAfterInit() {
        super.onAfterInit()
        presenter = TodoPresenter()
        presenter.attachView(this)
        requestFirstPage()
    }

    /**
     * Detaching sets the presenter's view to null, so responses that arrive after this are dropped
     * by its null-safe calls.
     */
    override fun onBeforeDestroy() {
        super.onBeforeDestroy()
        presenter.detachView()
    }

    override fun initData() {
        super.initData()
        setTitleText()
    }

    override fun initListener() {
        super.initListener()
        binding.pageBack.setOnClickListener { finish() }
        // adapter stays null until initView builds it, so the item listener is attached only if
        // initView has already run.
        adapter?.setItemListener(this)
    }

    override fun initView() {
        // A missing extra falls back to TYPE_MESSAGE. Any other integer is kept as is and handled
        // like TYPE_TODO by both the title and the loader choice.
        type = intent.getIntExtra(EXTRA_TYPE, TYPE_MESSAGE)

        binding.includeRefresh.refreshLayout.setOnRefreshListener { onRefresh() }
        binding.includeRefresh.refreshLayout.setOnLoadMoreListener { onLoadMore() }
        // The adapter is given three delegates, so one list can mix normal message, footer and
        // to-do rows. The footer item is appended by the presenter after a short or empty next
        // page.
        adapter = ItemAdapter<IItem>(this, items).addDelegate(NormalMessageDelegate()).addDelegate(MessageFooterDelegate()).addDelegate(TodoMessageDelegate())
        binding.includeRefresh.recyclerView.apply {
            layoutManager = LinearLayoutManager(baseContext, LinearLayoutManager.VERTICAL, false)
            adapter = this@TodoMessageActivity.adapter
        }
    }

    /**
     * Receives the first page, or null after a failed first load. renderList sees the incoming
     * list before the list is replaced, and null leaves the list empty.
     */
    override fun setItems(items: List<IItem>?) {
        renderList(items)
        this.items.clear()
        items?.let { this.items.addAll(it) }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Every load-more response arrives here, including one that holds only the footer when the
     * server returned nothing.
     */
    override fun appendItems(items: List<IItem>?) {
        binding.loading.hide()
        items?.let { this.items.addAll(it) }
        adapter?.notifyDataSetChanged()
    }

    /**
     * First-page handlers pass false, so finishLoadMore runs only after a next-page load. The
     * load-more switch is set in either case.
     */
    override fun onLoadMoreDone(enableNextPageLoad: Boolean, enableLoadMore: Boolean) {
        if (enableNextPageLoad) {
            binding.includeRefresh.refreshLayout.finishLoadMore(true)
        }
        binding.includeRefresh.refreshLayout.setEnableLoadMore(enableLoadMore)
    }

    override fun onItemEvent(eventId: Int, item: IItem?, position: Int, payload: Map<String, Any>?) {

    }

    private fun setTitleText() {
        binding.pageTitle.text = when (type) {
            TYPE_MESSAGE -> "消息通知"
            else -> "重要待办"
        }
    }

    /**
     * Ends the loading and refresh indicators. The empty view is toggled only for TYPE_TODO; for
     * other types it keeps its current state.
     */
    private fun renderList(items: List<IItem>?) {
        binding.loading.hide()
        binding.includeRefresh.refreshLayout.finishRefresh(true)
        when (type) {
            TYPE_TODO -> {
                if (items.isNullOrEmpty()) {
                    binding.emptyView.showEmpty()
                } else {
                    binding.emptyView.hide()
                }
            }
        }
    }


    private fun onRefresh() {
        requestFirstPage()
    }

    private fun onLoadMore() {
        binding.loading.show()
        // type is passed as the isMute argument. TYPE_MESSAGE (0) selects getCurrentDayMessages, and any
        // other value selects getHistoryMessages.
        presenter.loadNextPage(type)
    }

    /**
     * Load-more is switched back on first because an earlier short page may have disabled it. The
     * first-page response then sets it again from its own size.
     */
    private fun requestFirstPage() {
        binding.loading.show()
        binding.includeRefresh.refreshLayout.setEnableLoadMore(true)
        presenter.loadFirstPage(type)
    }
}
