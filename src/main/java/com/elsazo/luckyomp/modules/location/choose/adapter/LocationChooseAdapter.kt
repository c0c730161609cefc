/*
 * Shows candidate locations and tracks one selected entry. Each row shows the POI name, or the
 * address when there is no name, with the first match of the current keyword in red. It also shows
 * distance and snippet, plus a check icon on the selected item. A tap stores the item as
 * `selectedItem`, rebinds every row through `refreshSelection`, and passes the location to
 * `locationListener`. `selectionListener` learns whether the selection is still in the list.
 */
package com.elsazo.luckyomp.modules.location.choose.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.adapter.SimpleItemAdapter
import com.elsazo.luckyomp.base.utils.DistanceFormatter
import com.elsazo.luckyomp.base.utils.kt.ConvertUtils
import com.elsazo.luckyomp.modules.location.choose.model.LocationItem
import com.elsazo.luckyomp.modules.location.location.LocationService

class LocationChooseAdapter(
    context: Context,
    private val dataList: List<IItem>
) : SimpleItemAdapter(context, dataList) {

    var selectedItem: IItem? = null
    var locationListener: LocationService.LocationChosenListener? = null
    var selectionListener: ((Boolean) -> Unit)? = null

    /**
     * Read on every bind, so a new keyword takes effect on the next data-set change.
     */
    var keywordProvider: (() -> String?)? = null

    @SuppressLint("SetTextI18n")
    override fun bindItem(holder: BaseViewHolder?, item: IItem?, position: Int) {
        if (holder == null) return
        // A new holder is made on each bind, so the four view lookups run every time.
        val view = LocationViewHolder(holder.itemView)
        if (item is LocationItem) {
            // An empty or null `poiName` falls back to the address, e.g. poiName "" and address
            // "Gate 3" give "Gate 3". This text is then overwritten below.
            view.addressName.text = ConvertUtils.nullToEmpty((item.location.poiName.isNullOrEmpty()).let {
                if (it) {
                    ConvertUtils.nullToEmpty(item.location.address)
                } else {
                    ConvertUtils.nullToEmpty(item.location.poiName)
                }
            })
            val tempText = ConvertUtils.nullToEmpty((item.location.poiName.isNullOrEmpty()).let {
                if (it) {
                    ConvertUtils.nullToEmpty(item.location.address)
                } else {
                    ConvertUtils.nullToEmpty(item.location.poiName)
                }
            })
            val keyword = keywordProvider?.invoke()
            // `indexOf` is case-sensitive and finds only the first match. For "North Gate North"
            // and "North", the span covers 0 to 5. An empty keyword gives index 0 and a
            // zero-length span, so nothing is coloured. A null keyword gives -1.
            val indexOfKeyword = keyword?.let {
                tempText.indexOf(it)
            } ?: -1
            if (keyword != null && indexOfKeyword > -1) {
                view.addressName.text = SpannableString(tempText).apply {
                    setSpan(
                        ForegroundColorSpan(Color.parseColor("#FC3F41")),
                        indexOfKeyword,
                        indexOfKeyword + keyword.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            } else {
                view.addressName.text = tempText
            }
            view.distance.text = "距您" + DistanceFormatter.format(item.location.distance.toString())
            view.desc.text = ConvertUtils.nullToEmpty(item.location.snippet)
            // Compared by `==`, so only an item equal to `selectedItem` shows the icon.
            view.selectIcon.visibility = if (item == selectedItem) View.VISIBLE else View.GONE
            holder.itemView.setOnClickListener {
                selectedItem = item
                refreshSelection()
                locationListener?.onLocationChosen(item.location)
            }
        }
    }

    override fun getItemLayout(): Int {
        return R.layout.item_choose_location
    }

    override fun getItems(): List<IItem> {
        return dataList
    }

    /**
     * Every row is rebound first, then the listener gets true only if some element equals
     * `selectedItem`. A null selection or an empty list gives false.
     */
    fun refreshSelection() {
        this.notifyDataSetChanged()
        selectionListener?.invoke(dataList.any {
            it == selectedItem
        })
    }

    /**
     * A plain helper made fresh on each bind, not a cached view holder.
     */
    class LocationViewHolder(itemView: View) {
        val addressName: TextView = itemView.findViewById(R.id.addressNameView)
        val distance: TextView = itemView.findViewById(R.id.distanceView)
        val desc: TextView = itemView.findViewById(R.id.addressDescView)
        val selectIcon: ImageView = itemView.findViewById(R.id.selectView)
    }
}
