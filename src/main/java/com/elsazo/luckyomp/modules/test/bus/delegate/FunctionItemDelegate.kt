/*
 * Binds a test function row: its name, then one horizontal row per property holding the property
 * name and one text view per option, coloured by whether that option is selected. Tapping an
 * option changes the property's selection in the model and rebinds the row. Tapping run reports
 * the item to the adapter's listener with code 0.
 */
package com.elsazo.luckyomp.modules.test.bus.delegate

import android.graphics.Color
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.base.BaseItemDelegate
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.databinding.ItemTestFunctionPropertyOptionBinding
import com.elsazo.luckyomp.modules.test.bus.model.TestItem

/**
 * 测试功能行：名称、各属性的可选项（点击切换选中），点击“执行”以事件 0 回调
 */
class FunctionItemDelegate : BaseItemDelegate() {

    override fun getLayoutId(): Int = R.layout.item_test_function

    override fun isForItemType(item: IItem, position: Int): Boolean = item is TestItem.Function

    override fun onBindView(holder: BaseViewHolder, item: IItem, position: Int) {
        val function = item as TestItem.Function
        holder.itemView.findViewById<TextView>(R.id.functionNameView).text = function.name
        val propertiesLayout = holder.itemView.findViewById<LinearLayout>(R.id.propertiesLayout)
        // The rows are rebuilt from scratch on every bind, because the holder may have shown
        // another function or an earlier selection.
        propertiesLayout.removeAllViews()
        val inflater = LayoutInflater.from(holder.itemView.context)
        function.properties.forEach { property ->
            val row = LinearLayout(holder.itemView.context)
            row.addView(TextView(holder.itemView.context).apply { text = property.name })
            property.options.forEach { option ->
                val optionView = ItemTestFunctionPropertyOptionBinding.inflate(inflater, row, true).textView
                optionView.text = option.name
                // Selected options get the fixed accent colour and all others gray; the colour is
                // recomputed from the property on each bind.
                optionView.setTextColor(if (property.isSelected(option)) Color.parseColor("#3A53FF") else Color.GRAY)
                optionView.setOnClickListener {
                    // The selection is kept in the FunctionProperty, so it survives rebinding and
                    // recycling. notifyItemChanged then rebinds this row at the position captured
                    // when it was bound, which recolours it.
                    property.toggle(option)
                    getAdapter()?.notifyItemChanged(position)
                }
            }
            propertiesLayout.addView(row)
        }
        holder.itemView.findViewById<TextView>(R.id.functionRunView).setOnClickListener {
            // Run sends the whole function, and its current choices can be read with
            // getSelectedProperties.
            dispatchItemEvent(0, item, position, null)
        }
    }
}
