/*
 * Shows the result of a store filter. setStores fills the horizontal tag strip and the store list
 * from the data handed in, updates the count and switches between the list and the empty view.
 * Store rows report taps through the adapter's item listener, which translates them into
 * StoreInfoListener calls. The reset link only runs the callback set through setOnRestClick and
 * leaves the sheet's contents alone.
 */
package com.elsazo.luckyomp.modules.store.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.utils.kt.ConvertUtils
import com.elsazo.luckyomp.base.widget.pop.BaseBottomView
import com.elsazo.luckyomp.modules.common.widget.EmptyView
import com.elsazo.luckyomp.modules.location.location.Location
import com.elsazo.luckyomp.modules.store.adapter.StoreProfileAdapter
import com.elsazo.luckyomp.modules.store.adapter.TagAdapter
import com.elsazo.luckyomp.modules.store.listener.StoreInfoListener
import com.elsazo.luckyomp.modules.store.model.StoreInfoData
import com.elsazo.luckyomp.modules.store.model.StoreProfileItem
import com.elsazo.luckyomp.modules.store.model.TagItem

/**
 * Bottom sheet of the stores a filter found: the filter's tags with a reset link, the count and
 * the store cards (tap opens the store, the navigate row hands its location on).
 */
class FilteredStoresDialog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : BaseBottomView(context, attrs, defStyleAttr) {

    private var listener: StoreInfoListener? = null
    /**
     * Set by setOnRestClick; until then the reset link does nothing.
     */
    private var onResetClick: (() -> Unit)? = null
    private val tags = mutableListOf<IItem>()
    private val stores = mutableListOf<IItem>()
    private val tagAdapter = TagAdapter(context, tags)
    private val storeAdapter = StoreProfileAdapter(context, stores)
    private val recyclerView: RecyclerView
    private val emptyView: EmptyView
    private val countView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.dialog_filtered_stores_store, this, true)
        findViewById<RecyclerView>(R.id.tagListView).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = tagAdapter
        }
        recyclerView = findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = storeAdapter
        }
        emptyView = findViewById(R.id.emptyView)
        countView = findViewById(R.id.countView)
        findViewById<TextView>(R.id.resetView).setOnClickListener { onResetClick?.invoke() }
        storeAdapter.setItemListener { action, item, _, _ ->
            if (item is StoreProfileItem) {
                // Action 1 passes the store's data. Action 2 builds a Location from the store's
                // coordinates and address.
                when (action) {
                    1 -> listener?.onStoreInfoRefreshed(item.data)
                    2 -> listener?.onLocationChanged(Location().apply {
                        // Latitude and longitude are stored as strings on the store data, so they
                        // are parsed here.
                        latitude = ConvertUtils.parseDouble(item.data?.latitude)
                        longitude = ConvertUtils.parseDouble(item.data?.longitude)
                        address = item.data?.shopAddress
                    })
                }
                listener?.onStoreInfoLoaded(item.data)
            }
        }
    }

    fun setListener(listener: StoreInfoListener?) {
        this.listener = listener
    }

    fun setOnRestClick(onClick: () -> Unit) {
        onResetClick = onClick
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    fun setStores(list: List<StoreInfoData>?, selectedTags: List<TagItem>?) {
        // The sheet opens before the data is swapped, even when the list is empty.
        show()
        tags.clear()
        // Tags are shown exactly as given, so the strip shows whatever selection the caller
        // passes, and null clears it.
        selectedTags?.let { tags.addAll(it) }
        stores.clear()
        list?.forEach { data -> stores.add(StoreProfileItem().apply { this.data = data }) }
        // The count is the number of store rows, which is 0 for a null list.
        countView.text = "共${stores.size}家门店"
        if (stores.isEmpty()) {
            // The list is made INVISIBLE rather than GONE, so it keeps its place in the layout
            // while the empty view shows.
            recyclerView.visibility = INVISIBLE
            emptyView.showEmpty()
        } else {
            recyclerView.visibility = VISIBLE
            emptyView.hide()
        }
        tagAdapter.notifyDataSetChanged()
        storeAdapter.notifyDataSetChanged()
        // Posted so the jump to the top runs after the current pass has handled the notify. A
        // reused sheet then starts at its first store instead of the old scroll offset.
        post { recyclerView.scrollToPosition(0) }
    }
}
