/*
 * Drives a RecyclerView of ItemData rows in which editable entries move into and out of a capped
 * common section. addItem lifts a row to just after the common group's last row and retypes it
 * TYPE_COMMON_SECTION. deleteItem returns it to its own group by sortOrder and retypes it
 * TYPE_EDITABLE, after adjustNeighbors has fixed spacing on the rows around both spots. The code
 * marks the row that ends a group with visible=false and an extra SMALL_OFFSET, and it hands that
 * marking to a neighbour whenever the end row moves. One expandedPosition tracks the highlighted
 * row, so expanding another row clears the old one first.
 */
package com.elsazo.luckyomp.modules.main.fragment.work.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.luckyomp.databinding.ExpandableItemBinding
import com.elsazo.luckyomp.databinding.ItemBinding
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.threadpool.ThreadPools
import kotlin.math.min

class WorkSettingAdapter(val mData: MutableList<ItemData>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * 上次展开的位置
     */
    private var expandedPosition = -1

    /**
     * 构造方法
     */
    init {
        // Stable ids let RecyclerView keep each row's view tied to the same ItemData across
        // notifyItemMoved calls.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * The id is the object's hashCode, which ItemData does not override, so an instance keeps its
     * id wherever it moves.
     */
    override fun getItemId(position: Int): Long {
        return mData[position].hashCode().toLong()
    }

    /**
     * The view type is the row's itemType, so retyping a row in addItem or deleteItem switches its
     * holder the next time it is bound.
     */
    override fun getItemViewType(position: Int): Int {
        return mData[position].itemType
    }

    /**
     * 添加item
     * @param index Int
     */
    fun addItem(index: Int) {
        val item = mData.getOrNull(index) ?: return
        val commons = mData.filter { it.itemType == ItemData.TYPE_COMMON_SECTION }
        val size = commons.size
        // Caps the section at 7 common rows: with 7 already present, size is 7 > 6, a toast is
        // shown and nothing moves.
        if (size > 6) {
            ToastUtils.show("常用应用最多添加7个")
            return
        }

        // The anchor is the last row that is either in the common group or already typed as a
        // common section, and the moved row is inserted right after it.
        val sectionIndex = mData.indexOfLast { it.groupId == ItemData.COMMON_GROUP_ID || it.itemType == ItemData.TYPE_COMMON_SECTION }
        mData.getOrNull(sectionIndex)?.apply {
            // With 0 existing common rows the anchor keeps its margin, with 1 it gets
            // LARGE_OFFSET, and with 2 or more it drops to DEFAULT_OFFSET.
            margin = when {
                size > 1 -> ItemData.DEFAULT_OFFSET
                size > 0 -> ItemData.LARGE_OFFSET
                else -> this.margin
            }
            visible = true
            notifyItemChanged(sectionIndex)
        }

        val sourceIndex = index
        // 同组最后一项的位置
        val targetIndex = mData.indexOfLast { it.groupId == item.groupId }
        // When the row is the last of its group (sourceIndex == targetIndex), the row above it
        // takes the end-of-group marking; otherwise the marking is applied at index, which is the
        // moved row itself.
        mData.getOrNull(if (sourceIndex == targetIndex) targetIndex - 1 else index)?.apply {
            margin += ItemData.SMALL_OFFSET
            visible = false
            notifyItemChanged(if (sourceIndex == targetIndex) targetIndex - 1 else index)
        }

        item.itemType = ItemData.TYPE_COMMON_SECTION
        // Only the first common row gains LARGE_OFFSET; later ones add nothing.
        item.margin += if (size == 0) ItemData.LARGE_OFFSET else ItemData.DEFAULT_OFFSET

        // insertIndex is computed against the list before removeAt runs.
        val insertIndex = sectionIndex + 1
        mData.removeAt(sourceIndex)
        mData.add(insertIndex, item)
        notifyItemMoved(sourceIndex, insertIndex)
    }

    /**
     * 查找对应的排位索引
     * @param itemData ItemData
     * @return Int
     */
    private fun findInsertPosition(itemData: ItemData): Int {
        var insertIndex = -1
        mData.listIterator(mData.size).run {
            while (hasPrevious()) {
                // After previous() returns the element at i, nextIndex() is i. The result is
                // therefore the index of the last row in the same group with a lower sortOrder, or
                // -1 if there is none. Example: group rows at 5 (order 1) and 6 (order 3) with
                // itemData order 2 give 5.
                previous().takeIf { it.groupId == itemData.groupId && itemData.sortOrder > it.sortOrder }?.also {
                    insertIndex = nextIndex()
                    return@run
                }
            }
        }
        return insertIndex
    }

    /**
     * 删除item
     * @param itemData ItemData
     * @param index Int
     */
    fun deleteItem(itemData: ItemData, index: Int) {
        val targetIndex = findInsertPosition(itemData)
        // Nothing moves when no row of the item's group has a lower sortOrder.
        if (targetIndex < 0) {
            return
        }
        itemData.run {
            highlighted = false
            expanded = false
            notifyItemChanged(index)
        }
        // Neighbours are adjusted while index and targetIndex still refer to the unremoved list.
        // When index is before targetIndex, removing it shifts the found row down by one, so
        // add(targetIndex) lands just after that row.
        adjustNeighbors(index, itemData, targetIndex)
        mData.removeAt(index)
        itemData.itemType = ItemData.TYPE_EDITABLE
        mData.add(targetIndex, itemData)
        // Both notifications go through ThreadPools' postToMain instead of running inline. The
        // range change rebinds from the smaller of the two positions onward.
        ThreadPools.getInstance().postToMain {
            notifyItemMoved(index, targetIndex)
            notifyItemRangeChanged(min(index, targetIndex), mData.size)
        }
    }

    /**
     * 展开item
     * @param itemData ItemData
     * @param position Int
     */
    fun expandItem(itemData: ItemData, position: Int) {
        // A row that is already highlighted is left alone. Otherwise the previous row is cleared
        // first, so only one row stays highlighted.
        if (!itemData.highlighted) {
            hideExpandedItem()
            expandedPosition = position
            // The row is looked up by position, not by the passed itemData.
            mData.getOrNull(expandedPosition)?.let { item ->
                item.highlighted = true
                item.expanded = true
                notifyItemChanged(expandedPosition)
            }
        }
    }

    /**
     * 隐藏item
     */
    fun hideExpandedItem() {
        val previousPosition = expandedPosition
        // expandedPosition is reset before the lookup, so a second call sees -1 and does nothing.
        expandedPosition = -1
        if (previousPosition > -1) {
            mData.getOrNull(previousPosition)?.let { item ->
                item.highlighted = false
                item.expanded = true
                notifyItemChanged(previousPosition)
            }
        }
    }

    fun onItemChanged(itemData: ItemData, index: Int) {

    }

    /**
     * 调整相邻item
     * @param index Int
     * @param itemData ItemData
     * @param insertPosition Int
     */
    private fun adjustNeighbors(index: Int, itemData: ItemData, insertPosition: Int) {
        // Positions of the first and last common rows, read before the deleted row is removed.
        val commonSectionLeading = mData.indexOfFirst { it.itemType == ItemData.TYPE_COMMON_SECTION }
        val commonSectionTrailing = mData.indexOfLast { it.itemType == ItemData.TYPE_COMMON_SECTION }
        // Removing the first of several common rows hands LARGE_OFFSET to the next one. Removing
        // the last one gives the row above it the end marking, an extra SMALL_OFFSET with
        // visible=false.
        if (index == commonSectionLeading) {
            if (index != commonSectionTrailing) {
                mData.getOrNull(index + 1)?.apply {
                    margin = ItemData.LARGE_OFFSET
                    notifyItemChanged(index + 1)
                }
            }
        } else if (index == commonSectionTrailing) {
            mData.getOrNull(index - 1)?.apply {
                margin += ItemData.SMALL_OFFSET
                visible = false
                notifyItemChanged(index - 1)
            }
        }

        var defaultSectionIndex = -1
        // Scans from the end to find the current last row of itemData's own group.
        mData.listIterator(mData.size).run {
            while (hasPrevious()) {
                previous().takeIf { it.groupId == itemData.groupId }?.also {
                    defaultSectionIndex = nextIndex()
                    return@run
                }
            }
        }
        // A match means itemData will land after the group's last row and become the new end.
        // Example: group rows 5 (order 1) and 6 (order 3) with itemData order 4 give 6 for both
        // values. The old end then loses SMALL_OFFSET and turns visible, while itemData takes
        // visible=false with SMALL_OFFSET.
        if (insertPosition == defaultSectionIndex) {
            mData.getOrNull(defaultSectionIndex)?.apply {
                margin -= ItemData.SMALL_OFFSET
                visible = true
            }
            notifyItemChanged(defaultSectionIndex)
            itemData.visible = false
            itemData.margin = ItemData.SMALL_OFFSET
        } else {
            // Otherwise itemData lands inside its group as a plain visible row with
            // DEFAULT_OFFSET.
            itemData.visible = true
            itemData.margin = ItemData.DEFAULT_OFFSET
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The row is read through holder.adapterPosition instead of the position argument.
        val item = mData[holder.adapterPosition]
        when(holder) {
            is WorkCardActionHolder -> {
                // Routes the holder's expand, hide, add and delete callbacks back to this
                // adapter's methods.
                holder.bind(item, expandAction = { data: ItemData, pos: Int ->
                    expandItem(data, pos)
                }, hideAction = {
                    hideExpandedItem()
                }, addAction = {
                    addItem(it)
                }, deleteAction = { data: ItemData, pos: Int ->
                    deleteItem(data, pos)
                })
            }
            is WorkTabHolder -> {
                holder.bind(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Editable and common rows get the expandable layout in WorkCardActionHolder, and every
        // other type gets WorkTabHolder.
        return if (viewType == ItemData.TYPE_EDITABLE || viewType == ItemData.TYPE_COMMON_SECTION) {
            WorkCardActionHolder(ExpandableItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ))
        } else {
            WorkTabHolder(ItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ))
        }
    }
}
