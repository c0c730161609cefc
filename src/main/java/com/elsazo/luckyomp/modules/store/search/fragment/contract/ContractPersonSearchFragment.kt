/*
 * Shows contract-person search results in a vertical list. searchByQuery records the keyword and,
 * only while the fragment is resumed, asks the presenter to search. The presenter answers through
 * updateContractPersonList, which refills the shared items list that the adapter reads and then
 * switches between the content view and the empty view. Tapping a ContractPersonItem row opens an
 * ARouter route, passing the row's originMobilePhone as the "data" extra.
 */
package com.elsazo.luckyomp.modules.store.search.fragment.contract

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.elsazo.luckyomp.base.SimpleFragment
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.decoration.SpacingItemDecoration
import com.elsazo.luckyomp.databinding.ContractPersonSearchBinding
import com.elsazo.luckyomp.modules.poi.contact.PoiSearchContract
import com.elsazo.luckyomp.modules.poi.contact.search.SearchResultListener
import com.elsazo.luckyomp.modules.store.model.ContractPersonItem
import com.elsazo.luckyomp.modules.store.search.adapter.ContractPersonAdapter
import com.elsazo.luckyomp.modules.store.search.fragment.contract.contact.ContractContactView
import com.elsazo.luckyomp.modules.store.search.fragment.contract.contact.ContractPersonPresenterImpl
import com.elsazo.luckyomp.modules.store.search.fragment.contract.contact.ContractPersonView
import com.elsazo.luckyomp.modules.store.search.fragment.contract.model.ContractPersonData

class ContractPersonSearchFragment : SimpleFragment(), ContractPersonView,
    PoiSearchContract<ContractPersonData> {

    /**
     * The adapter is built with this same list instance, so results are changed in place with
     * clear and addAll. Assigning a new list would leave the adapter showing stale rows.
     */
    private val items = mutableListOf<IItem>()
    /**
     * Holds the last search text, which updateEmptyState reads. Null or blank means there is no
     * active search, so neither the list nor the empty message is shown.
     */
    private var keyword: String? = null
    private var adapter: ContractPersonAdapter? = null
    private lateinit var binding: ContractPersonSearchBinding
    /**
     * Assigned only in onAfterInit, so searchByQuery and releaseResources throw if they run before
     * it.
     */
    private lateinit var presenter: ContractContactView
    private var callback: SearchResultListener<ContractPersonData>? = null

    private fun initRecyclerView() {
        // The adapter stays null when the fragment has no context, and every later use of it is
        // null-safe.
        adapter = context?.let { ContractPersonAdapter(it, items) }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = this@ContractPersonSearchFragment.adapter
            addItemDecoration(SpacingItemDecoration(false))
        }
    }

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        binding = ContractPersonSearchBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun initData() {
    }

    override fun initListener() {
        super.initListener()
        // Sends every row action to the static onItemClick. If the adapter is still null at this
        // point, no listener is attached.
        adapter?.setItemListener { position, item, actionType, payload ->
            onItemClick(position, item, actionType, payload)
        }
    }

    override fun onAfterInit() {
        super.onAfterInit()
        presenter = ContractPersonPresenterImpl()
        presenter.attachView(this)
    }

    override fun initView() {
        initRecyclerView()
    }

    override fun getPageName() = "ContractPersonSearchPage"

    override fun releaseResources() {
        super.releaseResources()
        presenter.detachView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets the list and the keyword so that a recreated view starts with no rows and,
        // through updateEmptyState, with both views hidden.
        items.clear()
        keyword = ""
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun updateContractPersonList(dataList: MutableList<ContractPersonData>?) {
        items.clear()
        // A null dataList, which the presenter sends on error, becomes an empty list. A failure
        // therefore shows the same empty state as a search with zero matches.
        val newItems = dataList?.map { data ->
            ContractPersonItem().apply { this.data = data }
        } ?: emptyList()
        items.addAll(newItems)
        adapter?.notifyDataSetChanged()
        updateEmptyState(items.isEmpty())
    }

    fun updateEmptyState(isEmpty: Boolean) {
        // There are three outcomes. With a keyword and no rows, the content is hidden and the
        // message is shown. With a keyword and rows, the content is shown and the message is
        // hidden. With no keyword, for example a cleared search box, both are hidden.
        if (!keyword.isNullOrBlank()) {
            if (isEmpty) {
                binding.contentView.visibility = View.GONE
                binding.emptyView.showEmpty(
                    text = "未找到对应数据",
                    color = Color.parseColor("#9BA3B2")
                )
            } else {
                binding.contentView.visibility = View.VISIBLE
                binding.emptyView.hide()
            }
        } else {
            binding.contentView.visibility = View.GONE
            binding.emptyView.hide()
        }
    }

    override fun showLoading(isShow: Boolean) {
        // Empty implementation
    }

    override fun registerSearchListener(callback: SearchResultListener<ContractPersonData>) {
        this.callback = callback
    }

    companion object {
        @JvmStatic
        fun onItemClick(index: Int, item: IItem, actionType: Int, payload: Map<*, *>?) {
            // Only ContractPersonItem rows navigate. The position, action type and payload are
            // ignored, and the phone value may be null.
            if (item is ContractPersonItem) {
                ARouter.getInstance()
                    .build("/store/contract/person/search")
                    .withString("data", item.data?.originMobilePhone)
                    .navigation()
            }
        }
    }

    override fun searchByQuery(keyword: String?, extra: String?) {
        this.keyword = keyword
        // When the fragment is below RESUMED, the keyword is stored but no request or UI update
        // happens.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            // An empty keyword clears the list directly. A whitespace-only keyword passes this
            // check, but the presenter makes no request for it, so the rows shown before stay in
            // place.
            if (!keyword.isNullOrEmpty()) {
                presenter.searchContractPersons(keyword)
            } else {
                updateContractPersonList(mutableListOf())
            }
        }
    }
}
