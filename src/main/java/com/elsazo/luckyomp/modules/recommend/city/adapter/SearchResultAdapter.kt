/*
 * Holds the city picker's search matches. The caller owns and fills cities, and each row's tap
 * calls the lambda from setOnItemClickListener with the row position and the city.
 */
package com.elsazo.luckyomp.modules.recommend.city.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.modules.recommend.city.model.City

/**
 * The cities found by the city picker's search, one name a row; a tap hands the city to the listener.
 */
class SearchResultAdapter(private val context: Context, private val cities: MutableList<City>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until set, so taps before that are ignored.
     */
    private var itemClickListener: ((Int, City) -> Unit)? = null

    fun setOnItemClickListener(listener: (Int, City) -> Unit) {
        itemClickListener = listener
    }

    override fun getItemCount() = cities.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_city, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val city = cities[position]
        holder.itemView.findViewById<TextView>(R.id.cityNameView).text = city.name
        // The position is read when tapped, so it stays correct if rows shift; it can be
        // RecyclerView.NO_POSITION while a change is pending.
        holder.itemView.setOnClickListener { itemClickListener?.invoke(holder.adapterPosition, city) }
    }
}
