/*
 * Feeds the city picker's RecyclerView from a list whose entries are either plain City rows or the
 * LocationCity row. Taps go out through OnPickListener as a picked City with a position, or as a
 * request to locate again. The picker must hand in its LinearLayoutManager for scrollToSection to
 * work. It calls updateLocateState after changing the LocationCity in place.
 */
package com.elsazo.luckyomp.modules.recommend.city.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.modules.recommend.city.model.City
import com.elsazo.luckyomp.modules.recommend.city.model.LocationCity

/**
 * The A-Z city list of the city picker. Row 0 is the LocationCity: the located city (tap picks it,
 * or locates again when locating failed) and the history cities; every other row is one city.
 */
class CityListAdapter(private val context: Context, private val cities: MutableList<City>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnPickListener {
        fun onPick(position: Int, city: City)
        fun onLocate()
    }

    /**
     * Null until setLayoutManager is called; scrollToSection does nothing before that.
     */
    private var layoutManager: LinearLayoutManager? = null
    private var pickListener: OnPickListener? = null

    fun setLayoutManager(manager: LinearLayoutManager) {
        layoutManager = manager
    }

    fun setOnPickListener(listener: OnPickListener) {
        pickListener = listener
    }

    /** Scrolls the first city of the section to the top of the list. */
    fun scrollToSection(section: String?) {
        // Finds the first row in the section; for example, "B" jumps to the first B city. An
        // unknown or null section leaves the list where it is.
        val index = cities.indexOfFirst { it.section == section }
        if (index >= 0) layoutManager?.scrollToPositionWithOffset(index, 0)
    }

    /** Redraws the location row after the located city or the history changed. */
    fun updateLocateState() {
        // Treats index 0 as the location row; an empty list is left alone because notifying row 0
        // would be out of range.
        if (cities.isNotEmpty()) notifyItemChanged(0)
    }

    /**
     * Every LocationCity gets the location layout, whatever its position.
     */
    override fun getItemViewType(position: Int) = if (cities[position] is LocationCity) TYPE_LOCATION else TYPE_CITY

    override fun getItemCount() = cities.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == TYPE_LOCATION) R.layout.item_city_location else R.layout.item_city
        return object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {}
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val city = cities[position]
        val view = holder.itemView
        if (city !is LocationCity) {
            view.findViewById<TextView>(R.id.cityNameView).text = city.name
            // adapterPosition is read at tap time, so it follows any row moves made after binding.
            view.setOnClickListener { pickListener?.onPick(holder.adapterPosition, city) }
            return
        }
        val locatedView = view.findViewById<TextView>(R.id.locatedCityView)
        locatedView.text = city.stateName
        locatedView.setOnClickListener {
            when (city.stateCode) {
                // State 1 picks the located city and state 2 starts locating again; any other
                // state does nothing on tap.
                1 -> pickListener?.onPick(0, city)
                2 -> pickListener?.onLocate()
            }
        }
        val historyLayout = view.findViewById<LinearLayout>(R.id.historyLayout)
        // The row can be bound many times, so the old history views are removed first; otherwise
        // they would pile up.
        historyLayout.removeAllViews()
        city.searchedList.forEach { history ->
            val item = LayoutInflater.from(context).inflate(R.layout.item_city_history, historyLayout, false) as TextView
            item.text = history.name
            // History picks report position 0 because they live inside the location row.
            item.setOnClickListener { pickListener?.onPick(0, history) }
            historyLayout.addView(item)
        }
        historyLayout.visibility = if (city.searchedList.isEmpty()) View.GONE else View.VISIBLE
    }

    private companion object {
        const val TYPE_LOCATION = 0
        const val TYPE_CITY = 1
    }
}
