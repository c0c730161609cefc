/*
 * Binds each filter group into a CheckFlexView by converting the item's data with toFlexFilter. A
 * tapped choice is reported as event -1 with the choice's value under "DATA". updateCheckedState
 * sets the check flag on the group whose id matches and clears it on the rest.
 */
package com.elsazo.luckyomp.modules.store.adapter

import android.content.Context
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.SimpleItemAdapter
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.widget.CheckFlexView
import com.elsazo.luckyomp.modules.store.model.FilterItemItem
import com.elsazo.luckyomp.modules.store.model.toFlexFilter

class FilterItemAdapter(context: Context?, items: List<IItem>?) : SimpleItemAdapter(context, items) {

    override fun getItemLayout(): Int = R.layout.item_filter

    override fun bindItem(holder: BaseViewHolder?, item: IItem?, position: Int) {
        if (item is FilterItemItem && holder != null) {
            val checkFlexView: CheckFlexView = holder.findViewById(R.id.checkFlexView)
            // When data is null or toFlexFilter returns null, setData is not called for this bind.
            item.data?.toFlexFilter()?.let {
                checkFlexView.setData(it)
            }
            checkFlexView.setOnItemClickListener(object : CheckFlexView.OnItemClickListener {
                override fun onItemClick(data: CheckFlexView.CheckItem) {
                    dispatchItemEvent(-1, item, holder.adapterPosition, mapOf("DATA" to data.value))
                }
            });
        }
    }

    fun updateCheckedState(selectedItem: FilterItemItem) {
        this.items?.forEachIndexed { index, item ->
            if (item is FilterItemItem) {
                // Two null ids compare equal, so items with null data match a selected item whose
                // data is also null. A null data makes the check assignments no-ops.
                if (item.data?.id == selectedItem.data?.id) {
                    if (item.data?.check != true) {
                        item.data?.check = true
                        // The change is notified with payload 0, unlike the payload-free
                        // notifications in the category tab adapter.
                        notifyItemChanged(index, 0)
                    }
                }else {
                    if (item.data?.check == true) {
                        item.data?.check = false
                        notifyItemChanged(index, 0)
                    }
                }

            }
        }
    }

}
