/*
 * Builds the window in code, with no layout file, each time the map asks for it, and keeps one
 * click handler that every window calls at tap time.
 */
package com.elsazo.luckyomp.modules.map.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.amap.api.maps.AMap
import com.amap.api.maps.model.Marker
import com.elsazo.luckyomp.base.AppContext
import com.elsazo.luckyomp.base.utils.DensityUtils

/**
 * Info window of a store marker: its title (the store) over its snippet (the address). A tap on
 * the window is handed back as a tap on its marker.
 */
class MarkerInfoAdapter : AMap.InfoWindowAdapter {

    /**
     * Read when a window is tapped, so setting it after windows were built still takes effect;
     * taps before it is set do nothing.
     */
    private var onMarkerClick: ((Marker) -> Unit)? = null

    fun setOnMarkerClick(listener: (Marker) -> Unit) {
        onMarkerClick = listener
    }

    override fun getInfoWindow(marker: Marker): View {
        // The application context is used, so these views never hold an activity.
        val context = AppContext.application
        val padding = DensityUtils.dp2px(8)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // 8dp padding at the sides and half that, 4dp, at the top and bottom.
            setPadding(padding, padding / 2, padding, padding / 2)
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = DensityUtils.dp2px(4).toFloat()
            }
            addView(TextView(context).apply {
                text = marker.title
                setTextColor(Color.parseColor("#161C27"))
                textSize = 13f
            })
            // A null or blank snippet adds no second line, leaving only the title.
            if (!marker.snippet.isNullOrBlank()) {
                addView(TextView(context).apply {
                    text = marker.snippet
                    setTextColor(Color.parseColor("#7C8AA1"))
                    textSize = 11f
                    maxLines = 1
                })
            }
            setOnClickListener { onMarkerClick?.invoke(marker) }
        }
    }

    /** The whole window comes from getInfoWindow. */
    override fun getInfoContents(marker: Marker): View? = null
}
