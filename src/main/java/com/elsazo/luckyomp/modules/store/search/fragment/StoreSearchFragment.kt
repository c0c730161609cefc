/*
 * Shows store search results as a vertical list of StoreProfileItem rows. searchByQuery stores the
 * query as shopCode and, only while the fragment is resumed, either clears the list for an empty
 * query or sends a StoreSearchRequest to StorePresenter. updateNearStoreList, part of the
 * StoreNearListView role under which the fragment attaches itself to that presenter, rebuilds the
 * rows and toggles the empty view. Row event 1 reports the store to the registered
 * SearchResultListener together with shopCode, and event 2 opens navigation to the store's
 * coordinates.
 */
package com.elsazo.luckyomp.modules.store.search.fragment

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.luckyomp.base.SimpleFragment
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.utils.kt.ConvertUtils
import com.elsazo.luckyomp.databinding.StoreSearchListBinding
import com.elsazo.luckyomp.modules.location.location.Location
import com.elsazo.luckyomp.modules.location.location.LocationService
import com.elsazo.luckyomp.modules.poi.contact.PoiSearchContract
import com.elsazo.luckyomp.modules.poi.contact.search.SearchResultListener
import com.elsazo.luckyomp.modules.store.adapter.StoreProfileAdapter
import com.elsazo.luckyomp.modules.store.contact.StoreNearListView
import com.elsazo.luckyomp.modules.store.contact.StorePresenter
import com.elsazo.luckyomp.modules.store.contact.StoreSearchContract
import com.elsazo.luckyomp.modules.store.model.StoreInfoData
import com.elsazo.luckyomp.modules.store.model.StoreProfileItem
import com.elsazo.luckyomp.modules.store.model.net.StoreSearchRequest
import com.elsazo.luckyomp.base.utils.DensityUtils
import com.elsazo.service.ServiceManager

class StoreSearchFragment : SimpleFragment(), PoiSearchContract<StoreInfoData>,
    StoreNearListView {

    /**
     * The adapter holds this list by reference and the item decoration reads its size, so it is
     * cleared and refilled rather than reassigned.
     */
    private val items = mutableListOf<IItem>()

    private var adapter: StoreProfileAdapter? = null

    /**
     * Assigned in createContentView; updateNearStoreList and setupRecyclerView throw if they run
     * before it.
     */
    private lateinit var binding: StoreSearchListBinding

    /**
     * Assigned in initPresenter; releasePresenter calls detachView on it, so it must already be
     * set by then.
     */
    private lateinit var presenter: StoreSearchContract

    private var callback: SearchResultListener<StoreInfoData>? = null

    /**
     * The last query; it is passed along with clicked results and reset to an empty string, not
     * null, in onDestroyView.
     */
    private var shopCode: String? = null

    override fun getPageName(): String {
        return "StoreSearchSearchPage"
    }

    override fun initListener() {
        super.initListener()
        // The safe call means no listener is attached if the adapter has not been created yet by
        // setupRecyclerView.
        adapter?.setItemListener { action, item, position, params ->
            if (item is StoreProfileItem) {
                when (action) {
                    // 1: item clicked, report it as the search result
                    1 -> {
                        item.data?.let {
                            // A single store is wrapped in a one-element list; a row whose data is
                            // null reports nothing.
                            callback?.onSearchResults(mutableListOf(it), shopCode)
                        }
                    }
                    // 2: navigate to the store
                    2 -> {
                        ServiceManager.getService(LocationService::class.java).openNavigation(
                            context,
                            Location().apply {
                                latitude = ConvertUtils.parseDouble(item.data?.latitude)
                                longitude = ConvertUtils.parseDouble(item.data?.longitude)
                                address = item.data?.shopAddress
                            }
                        )
                    }
                }
            }
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = StoreSearchListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initPresenter() {
        super.initPresenter()
        // The fragment attaches itself as the presenter's view at once.
        presenter = StorePresenter().apply {
            attachView(this@StoreSearchFragment)
        }
    }

    fun onLoadEmpty() {
        // ignore
    }

    override fun initView() {
        setupRecyclerView()
    }

    override fun releasePresenter() {
        super.releasePresenter()
        presenter.detachView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        items.clear()
        shopCode = ""
    }

    override fun registerSearchListener(listener: SearchResultListener<StoreInfoData>) {
        callback = listener
    }

    override fun searchByQuery(query: String?, tab: String?) {
        shopCode = query
        // A query that arrives while the fragment is not resumed is dropped, although shopCode is
        // still updated, so the old results stay on screen.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            if (query.isNullOrEmpty()) {
                // A null or empty query clears the list and shows the empty view without sending a
                // request.
                updateNearStoreList(ArrayList())
            } else {
                val request = StoreSearchRequest()
                request.shopCode = query
                presenter.searchStore(request)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun updateNearStoreList(stores: MutableList<StoreInfoData>?) {
        // The list is fully replaced; a null stores argument behaves like an empty list.
        items.clear()
        if (stores != null) {
            items.addAll(stores.map {
                StoreProfileItem().apply {
                    data = it
                }
            })
        }
        adapter?.notifyDataSetChanged()
        // INVISIBLE hides the empty view but keeps its layout space.
        binding.emptyView.visibility = if (items.isEmpty()) View.VISIBLE else View.INVISIBLE
    }

    private fun setupRecyclerView() {
        // If there is no context, the adapter stays null and the RecyclerView gets no adapter.
        adapter = context?.let { StoreProfileAdapter(it, items) }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = this@StoreSearchFragment.adapter
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    val index = parent.getChildAdapterPosition(view)
                    // The last row gets 30dp of bottom spacing and every other row gets 12dp; with
                    // 3 items, index 2 gets 30dp and indexes 0 and 1 get 12dp.
                    val spacing = if (index == items.size - 1) {
                        DensityUtils.dp2px(30)
                    } else {
                        DensityUtils.dp2px(12)
                    }
                    // Only the bottom offset is set, so rows get no side or top spacing.
                    outRect.set(0, 0, 0, spacing)
                }
            })
        }
    }
}
