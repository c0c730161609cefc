/*
 * Keeps two parallel lists built from the same filters, one category row and one options row per
 * filter, in the same order. A category's index is therefore also its options row's position and
 * its filter's index. bindData builds both lists and applies the selection, and a tap on an option
 * flips its check and refreshes the category markers. Reset and confirm clear or read the checks
 * stored on the filter data itself, so the selection lives in the StoreFilterData objects, not in
 * the rows.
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
import com.elsazo.luckyomp.base.widget.pop.BaseBottomView
import com.elsazo.luckyomp.modules.store.adapter.FilterCategoryAdapter
import com.elsazo.luckyomp.modules.store.adapter.FilterItemAdapter
import com.elsazo.luckyomp.modules.store.model.FilterCategoryItem
import com.elsazo.luckyomp.modules.store.model.FilterItemItem
import com.elsazo.luckyomp.modules.store.model.StoreFilterData
import com.elsazo.luckyomp.modules.store.model.TagItem
import com.elsazo.luckyomp.modules.store.model.getCheckedItems

/**
 * Bottom sheet of the store map's filters: the filter categories on the left, their options on
 * the right (a tap on a category scrolls to it), reset and confirm. Confirm hands back the checked
 * options as tags.
 */
class FilterDialog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : BaseBottomView(context, attrs, defStyleAttr) {

    interface OnFilterListener {
        fun onConfirm(tags: List<TagItem>?)
        fun onReset()
    }

    private var listener: OnFilterListener? = null
    /**
     * The filters given to bindData. Their option objects carry the check flags that confirm reads
     * and setChecked writes.
     */
    private val filters = mutableListOf<StoreFilterData>()
    private val categories = mutableListOf<IItem>()
    private val filterItems = mutableListOf<IItem>()
    private val categoryAdapter = FilterCategoryAdapter(context, categories)
    private val filterAdapter = FilterItemAdapter(context, filterItems)
    private val filterListView: RecyclerView

    init {
        LayoutInflater.from(context).inflate(R.layout.dialog_filter_store, this, true)
        findViewById<RecyclerView>(R.id.categoryListView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = categoryAdapter
        }
        filterListView = findViewById<RecyclerView>(R.id.filterListView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = filterAdapter
        }
        categoryAdapter.setItemListener { _, item, position, _ ->
            if (item is FilterCategoryItem) {
                // Scrolls the options list to the same index, which works because bindData adds
                // one options row per category in matching order.
                categoryAdapter.updateCurrentTab(item)
                (filterListView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
            }
        }
        filterAdapter.setItemListener { _, item, position, extras ->
            if (item is FilterItemItem) {
                // The options row passes the tapped option's id in extras under "DATA". If
                // findItemById returns null, the tap changes nothing.
                val option = item.findItemById(extras?.get("DATA") as String?)
                if (option != null) {
                    // A null check counts as unchecked, so the first tap sets it to true.
                    option.check = option.check != true
                    filterAdapter.notifyItemChanged(position)
                    refreshCategoryDots()
                }
            }
        }
        findViewById<TextView>(R.id.resetView).setOnClickListener {
            // Clears every check on every filter, then notifies the listener; no tags are
            // reported.
            setChecked(emptySet())
            listener?.onReset()
        }
        findViewById<TextView>(R.id.confirmView).setOnClickListener {
            // Tags are rebuilt from the check flags in filter order, so confirming with nothing
            // checked hands over an empty list, not null.
            listener?.onConfirm(filters.flatMap { it.getCheckedItems() }.map { option ->
                TagItem().apply {
                    id = option.id
                    text = option.title
                }
            })
        }
    }

    fun setListener(listener: OnFilterListener?) {
        this.listener = listener
    }

    /**
     * Shows filters with the options of selected checked; show also opens the sheet.
     */
    fun bindData(filters: List<StoreFilterData>, selected: List<TagItem>, show: Boolean) {
        this.filters.clear()
        this.filters.addAll(filters)
        categories.clear()
        filterItems.clear()
        filters.forEachIndexed { index, filter ->
            categories.add(FilterCategoryItem().apply {
                tabCode = filter.id
                tabText = filter.title
                // The first category always starts as the current tab, whatever was current
                // before.
                current = index == 0
            })
            filterItems.add(FilterItemItem().apply { data = filter })
        }
        // Options are matched by id across all filters, and tags without an id are dropped.
        // Selected tags with ids a and b check every option whose id is a or b. With show false
        // the sheet is rebound without being opened.
        setChecked(selected.mapNotNull { it.id }.toSet())
        if (show) {
            show()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setChecked(ids: Set<String>) {
        filters.forEach { filter ->
            filter.groups?.forEach { group -> group.items?.forEach { it.check = it.id in ids } }
        }
        refreshCategoryDots()
        filterAdapter.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshCategoryDots() {
        // Relies on categories and filters sharing indices: category i gets its marker when filter
        // i has at least one checked option.
        categories.forEachIndexed { index, item ->
            (item as FilterCategoryItem).selected = filters[index].getCheckedItems().isNotEmpty()
        }
        categoryAdapter.notifyDataSetChanged()
    }
}
