/*
 * Binds a card whose title comes from the card and whose WebView loads the URL held in the first
 * tab entry's content. When that content is blank, the empty layout is shown instead. An arrow tap
 * dispatches event 1 with the item, and each bind dispatches event 2 until the item reports it has
 * been refreshed.
 */
package com.elsazo.luckyomp.modules.main.fragment.home.delegate

import android.graphics.Color
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.isVisible
import com.elsazo.log.Log2
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.base.BaseItemDelegate
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.kt.orDefault
import com.elsazo.luckyomp.base.kt.dp
import com.elsazo.luckyomp.modules.main.common.MainBaseItem
import com.elsazo.mxbase.utils.ShapeUtils

class HomeWebViewDelegate : BaseItemDelegate() {

    override fun isForGroupType(item: IItem?, position: Int): Boolean {
        return item != null && item.dataGroupType == 1
    }

    override fun getLayoutId(): Int {
        return R.layout.item_webview_home
    }

    override fun isForItemType(item: IItem?, position: Int): Boolean {
        return item != null && item.dataItemType == 20
    }

    override fun onBindView(holder: BaseViewHolder, item: IItem, position: Int) {
        val titleView: TextView = holder.findViewById(R.id.titleView)
        val arrowView: View = holder.findViewById(R.id.arrowView)
        val webView: WebView = holder.findViewById(R.id.webView)
        val layoutView: View = holder.findViewById(R.id.layoutView)
        val emptyLayout: View = holder.findViewById(R.id.emptyLayout)

        layoutView.background = ShapeUtils.createRoundedDrawable(8.dp, Color.WHITE)

        (item as? MainBaseItem)?.let {
            titleView.text = it.cardItem?.cardTitle?.orDefault()
            // Only index 0 acts; with a null or empty list, neither the empty layout's visibility
            // nor the arrow listener is set on this bind.
            it.cardItem?.tabDataStructureDetails?.forEachIndexed { index, obj ->
                if (index == 0) {
                    if (obj.content.isNullOrBlank()) {
                        emptyLayout.isVisible = true
                    } else {
                        emptyLayout.isVisible = false
                        // The blank check above ensures that content is non-null here.
                        webView.loadUrl(obj.content!!)
                        Log2.logDefault("HomeBIDelegate", "url:" + obj.content)
                    }

                    // The index is always 0 here, so event 1 carries 0 as its position.
                    arrowView.setOnClickListener { onArrowClick(item, index, it) }
                }
            }

            // This runs outside the loop, so it fires once per bind until the item reports it has
            // been refreshed, even when there are no entries.
            if (!it.isRefreshed()) {
                dispatchItemEvent(2, item, position, null)
            }
        }
    }

    private fun onArrowClick(item: IItem, index: Int, view: View) {
        // Passes the entry index, not the adapter position, as the event's position argument.
        dispatchItemEvent(1, item, index, null)
    }
}
