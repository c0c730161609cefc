/*
 * Shows a scrolling list of stores in a bottom panel and forwards item taps to a
 * StoreInfoListener. setStoreList shows the panel, rebuilds the items from the given data and
 * notifies the adapter, or shows an empty state that differs for a null list and an empty one.
 * Init must inflate, then set up the RecyclerView, then wire the item listener, because the
 * adapter that listener attaches to exists only after setup. The items list is given to the
 * adapter and is also read by the item decoration to find the last row.
 */
package com.elsazo.luckyomp.modules.store.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.utils.kt.ConvertUtils
import com.elsazo.luckyomp.base.widget.pop.BaseBottomView
import com.elsazo.luckyomp.databinding.StoreListDialogBinding
import com.elsazo.luckyomp.modules.location.location.Location
import com.elsazo.luckyomp.modules.store.adapter.StoreProfileAdapter
import com.elsazo.luckyomp.modules.store.listener.StoreInfoListener
import com.elsazo.luckyomp.modules.store.model.StoreInfoData
import com.elsazo.luckyomp.modules.store.model.StoreProfileItem
import com.elsazo.luckyomp.base.utils.DensityUtils

class StoreListDialog @JvmOverloads constructor(context: Context,
                                                attrs: AttributeSet? = null,
                                                defStyleAttr: Int = -1
) : BaseBottomView(context, attrs, defStyleAttr) {
    /**
     * Created in setupRecyclerView; before that it is null and adapter?. calls do nothing.
     */
    private var adapter: StoreProfileAdapter? = null
    /**
     * Refilled by setStoreList with one StoreProfileItem per store; the spacing decoration
     * compares positions against its size.
     */
    private val items = mutableListOf<IItem>()

    lateinit var binding: StoreListDialogBinding
    var listener : StoreInfoListener? = null

    init {
        initView()
        setupRecyclerView()
        setupAdapterListener()
    }

    private fun setupAdapterListener() {
        // Only StoreProfileItem taps are handled. Action 1 sends onStoreInfoRefreshed, action 2
        // sends a Location built from the item's coordinates and address, and other actions send
        // nothing extra. Every handled tap, whatever its action, then also sends onStoreInfoLoaded
        // with the item's data.
        adapter?.setItemListener { action, item, pos, _ ->
            if (item is StoreProfileItem) {
                when (action) {
                    // 刷新 data数据
                    1 -> listener?.onStoreInfoRefreshed(item.data)
                    // 导航
                    2 -> {
                        listener?.let {
                            val loc = Location().apply {
                                latitude = ConvertUtils.parseDouble(item.data?.latitude)
                                longitude = ConvertUtils.parseDouble(item.data?.longitude)
                                address = item.data?.shopAddress
                            }
                            listener?.onLocationChanged(loc)
                        }
                    }
                }
                // 展开详情
                listener?.onStoreInfoLoaded(item.data)
            }
        }
    }

    private fun initView() {
        // attachToRoot is true, so the inflated layout is added as this view's child.
        binding = StoreListDialogBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun setupRecyclerView() {
        adapter = StoreProfileAdapter(context, items)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context,  LinearLayoutManager.VERTICAL, false)
            adapter = this@StoreListDialog.adapter

            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // The last adapter position gets 18dp of bottom space and every other row gets
                    // 8dp; the check uses items.size, so it follows the list as last filled.
                    val position = parent.getChildAdapterPosition(view)
                    if (position == items.size - 1) {
                        outRect.set(0, 0, 0, DensityUtils.dp2px(18)) // 最后一个item的底部间距
                    } else {
                        outRect.set(0, 0, 0, DensityUtils.dp2px(8)) // 每个item之间的间距
                    }
                }
            })
        }
    }

    /**
     * Defaults to hiding through updateShown; setStoreList shows the panel itself through show().
     */
    fun setShown(shown: Boolean = false) {
        updateShown(shown)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setStoreList(list: List<StoreInfoData>?) {
        show()
        // Cleared before the branch, so a null or empty list also drops the previous rows.
        items.clear()
        when {
            // A null list and an empty list both hide the RecyclerView, with INVISIBLE keeping its
            // layout space, but call showEmpty differently: with true for null and with no
            // argument for empty.
            list == null -> {
                binding.recyclerView.visibility = INVISIBLE
                binding.emptyView.showEmpty(true)
            }
            list.isEmpty() -> {
                binding.recyclerView.visibility = INVISIBLE
                binding.emptyView.showEmpty()
            }
            else -> {
                binding.recyclerView.visibility = VISIBLE
                list.forEach { data ->
                    val item = StoreProfileItem()
                    item.data = data
                    items.add(item)
                }
                binding.emptyView.hide()
            }
        }
        // Posted, so the scroll to the first row runs later from the message queue, after
        // notifyDataSetChanged on the next line has already run.
        post { binding.recyclerView.scrollToPosition(0) }
        adapter?.notifyDataSetChanged()
    }

}
