/*
 * Wraps a bottom panel around a vertical list of recommendation rows. bindData rebuilds the rows
 * from detail data, refreshes the count and opens the panel; the adapter reports row events back
 * through onItemEvent, which forwards them to the listener. Within this class, bindData is the
 * only caller of show().
 */
package com.elsazo.luckyomp.modules.recommend.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.ItemAdapter
import com.elsazo.luckyomp.base.adapter.OnItemEventListener
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.widget.pop.BaseBottomView
import com.elsazo.luckyomp.modules.recommend.list.delegate.RecommendInfoDelegate
import com.elsazo.luckyomp.modules.recommend.list.model.RecommendInfoItem
import com.elsazo.luckyomp.modules.recommend.model.RecommendDetailData

/**
 * Bottom panel of the recommendation map listing the recommended places around the map centre,
 * with their count and an add button; a tap on a row hands its audit id to the listener.
 */
class ShopListBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseBottomView(context, attrs, defStyleAttr), OnItemEventListener {

    interface Listener {
        fun onAdd()
        fun onClick(shopId: String?)
    }

    var listener: Listener? = null

    /**
     * The adapter below is built on this very list, so bindData changes it in place and then
     * notifies, rather than assigning a new list.
     */
    private val items = mutableListOf<IItem>()
    private val adapter = ItemAdapter<IItem>(context, items).addDelegate(RecommendInfoDelegate())
    private val countView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_shop_list_bottom, this, true)
        countView = findViewById(R.id.shopCountView)
        findViewById<TextView>(R.id.addView).setOnClickListener { listener?.onAdd() }
        findViewById<RecyclerView>(R.id.shopRecyclerView).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // The qualified this is needed because inside apply the bare name adapter would
            // resolve to the RecyclerView's own adapter property.
            adapter = this@ShopListBottomView.adapter
        }
        adapter.setItemListener(this)
    }

    /** Shows the places (none for null) and opens the panel. */
    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    fun bindData(list: List<RecommendDetailData>?) {
        // A null list clears the rows and sets the count to 0, yet the panel still opens. Each
        // detail is wrapped one to one, so three details give three rows and a count of 3.
        items.clear()
        list?.forEach { items.add(RecommendInfoItem().apply { data = it }) }
        countView.text = "附近推荐点位（${items.size}）"
        adapter.notifyDataSetChanged()
        show()
    }

    override fun onItemEvent(actionType: Int, item: IItem?, position: Int, extra: MutableMap<String, Any>?) {
        // actionType and position are ignored, so any event from a recommendation row forwards its
        // audit id. That id is null when the row has no data.
        if (item is RecommendInfoItem) listener?.onClick(item.data?.shopLocationAuditId)
    }
}
