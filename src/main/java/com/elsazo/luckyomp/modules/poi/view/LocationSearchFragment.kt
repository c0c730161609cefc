/*
 * Runs a place search for a parent that drives it through PoiSearchContract: the parent registers
 * a result listener, then calls searchByQuery with each new keyword. Tips from LocationService
 * fill items, which LocationChooseAdapter draws. A chosen place goes back as a one-item result
 * together with the keyword. keyword is shared state: the adapter reads it for each row, and the
 * async callback compares against it to drop stale answers.
 */
package com.elsazo.luckyomp.modules.poi.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.elsazo.luckyomp.base.SimpleFragment
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.decoration.SpacingItemDecoration
import com.elsazo.luckyomp.databinding.FragmentLocationSearchBinding
import com.elsazo.luckyomp.modules.location.choose.adapter.LocationChooseAdapter
import com.elsazo.luckyomp.modules.location.choose.model.LocationItem
import com.elsazo.luckyomp.modules.location.location.Location
import com.elsazo.luckyomp.modules.location.location.LocationService
import com.elsazo.luckyomp.modules.poi.contact.PoiSearchContract
import com.elsazo.luckyomp.modules.poi.contact.search.SearchResultListener
import com.elsazo.service.ServiceManager

/**
 * Place search: lists the input tips of the map service for the typed keyword (in the given city,
 * near the cached location); a tapped place is reported to the search listener as the result.
 */
class LocationSearchFragment : SimpleFragment(), PoiSearchContract<Location> {

    private lateinit var binding: FragmentLocationSearchBinding
    private val items = mutableListOf<IItem>()
    /**
     * Null until initView; before that, showLocations only changes items.
     */
    private var adapter: LocationChooseAdapter? = null
    private var callback: SearchResultListener<Location>? = null
    /**
     * Holds the latest query. The adapter reads it through keywordProvider, and it is checked when
     * a tip answer arrives.
     */
    private var keyword: String? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentLocationSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getPageName() = "LocationSearchPage"

    override fun initView() {
        adapter = LocationChooseAdapter(requireContext(), items).apply {
            keywordProvider = { keyword }
            locationListener = LocationService.LocationChosenListener { location ->
                callback?.onSearchResults(listOf(location), keyword)
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(false))
    }

    override fun registerSearchListener(listener: SearchResultListener<Location>) {
        callback = listener
    }

    override fun searchByQuery(query: String?, cityCode: String?) {
        keyword = query
        // A null or empty query clears the list without a request, and showLocations then hides
        // the empty view because keyword is empty too.
        if (query.isNullOrEmpty()) {
            showLocations(emptyList())
            return
        }
        val service = ServiceManager.getService(LocationService::class.java)
        service.getInputTipsByKeyword(query, cityCode, service.cacheLocation) { locations ->
            // Only the answer to the latest keyword is shown.
            if (query == keyword && view != null) {
                showLocations(locations)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showLocations(locations: List<Location>) {
        items.clear()
        locations.forEach { items.add(LocationItem(it)) }
        adapter?.notifyDataSetChanged()
        // The no-result message needs a real keyword: for example, query "ab" with no tips shows
        // it, while a cleared query does not.
        if (items.isEmpty() && !keyword.isNullOrEmpty()) {
            binding.emptyView.showEmpty(text = "未找到相关地点")
        } else {
            binding.emptyView.hide()
        }
    }
}
