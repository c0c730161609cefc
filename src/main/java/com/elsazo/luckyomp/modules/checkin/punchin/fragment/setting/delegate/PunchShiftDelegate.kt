/*
 * Binds a punch setting row that shows a name, a value or placeholder, an optional arrow and
 * divider, and a background chosen by the row's place in its card. Taps on the action area are
 * reported as item event 2. It claims items with group type 5 and item type 2. Rows are recycled,
 * so each bind first resets the content views and then picks exactly one of content, hint or
 * hintRect to show.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.delegate

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.DebounceClickListener
import com.elsazo.luckyomp.base.adapter.base.BaseItemDelegate
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.model.PunchShiftItem

class PunchShiftDelegate : BaseItemDelegate() {
    override fun isForGroupType(item: IItem?, position: Int): Boolean {
        return item?.getDataGroupType() == 5
    }

    override fun isForItemType(item: IItem?, position: Int): Boolean {
        return item?.getDataItemType() == 2
    }

    override fun getLayoutId(): Int {
        return R.layout.item_punch_shift
    }

    override fun onBindView(holder: BaseViewHolder, data: IItem?, position: Int) {
        data as PunchShiftItem
        val vh = holder.getViewHolder() as? PunchShiftViewHolder ?: PunchShiftViewHolder(holder.itemView)
        vh.nameView.text = data.name

        // These resets undo the previous bind. Without them, a reused row that had shown hintRect
        // would keep contentView hidden, and a row that had bold content would keep bold text.
        vh.contentView.visibility = View.VISIBLE
        vh.contentView.paint.isFakeBoldText = false
        vh.contentRectView.visibility = View.GONE
        // content takes precedence over hint, hint over the boxed hint
        if (data.content.isNullOrEmpty().not()) {
            // Example: content "08:00" with any hint shows "08:00" in dark text. Empty content and
            // empty hint with hintRect "Set" shows only the boxed view. If all three are null or
            // empty, no branch runs and contentView keeps its earlier text and color.
            vh.contentView.text = data.content
            vh.contentView.setTextColor(Color.parseColor("#161C27"))
            // Bold is applied only to real content. The hint branch keeps the false value set by
            // the reset above.
            vh.contentView.paint.isFakeBoldText = data.textBold
        } else if (data.hint.isNullOrEmpty().not()) {
            vh.contentView.text = data.hint
            vh.contentView.setTextColor(Color.parseColor("#B0B9CB"))
        } else if (data.hintRect.isNullOrEmpty().not()) {
            vh.contentView.visibility = View.GONE
            vh.contentRectView.visibility = View.VISIBLE
            vh.contentRectView.text = data.hintRect
        }
        vh.actionLayout.setOnClickListener(object : DebounceClickListener() {
            override fun onDebouncedClick(view: View) {
                dispatchItemEvent(2, data, position, null)
            }
        })
        // arrowShow is compared to true, so null hides the arrow as false does.
        vh.actionView.visibility = if (data.arrowShow == true) View.VISIBLE else View.GONE
        // The divider uses INVISIBLE rather than GONE, so the row keeps its height whether or not
        // the line is drawn. A null lineShow hides it.
        vh.lineView.visibility = if (data.lineShow == true) View.VISIBLE else View.INVISIBLE
        // TOP and BOTTOM use drawables with only the top or bottom corners rounded, MIDDLE uses a
        // plain white one, and ALL rounds every corner. Any other value keeps the background from
        // the row's previous bind.
        when (data.viewType) {
            PunchShiftItem.TYPE.TOP -> vh.cardContentLayout.setBackgroundResource(R.drawable.bg_corner_solid_ffffff_4dp_top)
            PunchShiftItem.TYPE.BOTTOM -> vh.cardContentLayout.setBackgroundResource(R.drawable.bg_corner_solid_ffffff_4dp_bottom)
            PunchShiftItem.TYPE.MIDDLE -> vh.cardContentLayout.setBackgroundResource(R.drawable.bg_ffffff)
            PunchShiftItem.TYPE.ALL -> vh.cardContentLayout.setBackgroundResource(R.drawable.bg_corner_solid_white_4dp)
            else -> {}
        }
    }

    class PunchShiftViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cardContentLayout: View = itemView.findViewById(R.id.cardContentLayout)
        val nameView: TextView = itemView.findViewById(R.id.nameView)
        val actionLayout: View = itemView.findViewById(R.id.actionLayout)
        val contentView: TextView = itemView.findViewById(R.id.contentView)
        val contentRectView: TextView = itemView.findViewById(R.id.contentRectView)
        val actionView: ImageView = itemView.findViewById(R.id.actionView)
        val lineView: View = itemView.findViewById(R.id.lineView)
    }
}
