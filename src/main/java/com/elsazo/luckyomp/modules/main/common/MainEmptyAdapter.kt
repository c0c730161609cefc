/*
 * Renders empty-state rows from R.layout.view_empty for items that report group type 0 and item
 * type 1. createEmptyItem maps a response code to one of three string type keys, and onBindView
 * maps that key to a fixed message and drawable. Any other key shows only the item's formatted
 * title. MainBaseJumpItem also reports group type 0 but item type 0, so isForItemType keeps it
 * away from this delegate.
 */
package com.elsazo.luckyomp.modules.main.common

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.base.BaseItemDelegate
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.utils.TextFormatUtils

class MainEmptyAdapter : BaseItemDelegate() {
    override fun isForGroupType(item: IItem, position: Int): Boolean {
        return item.dataGroupType == 0
    }

    override fun isForItemType(item: IItem, position: Int): Boolean {
        return item.dataItemType == 1
    }

    override fun getLayoutId(): Int {
        return R.layout.view_empty
    }

    override fun onBindView(holder: BaseViewHolder, item: IItem, position: Int) {
        // Assumes every item this delegate accepts is a MainEmptyItem; any other type matching
        // both checks would throw ClassCastException here.
        val model = item as MainEmptyItem
        // A new EmptyViewHolder, and so two findViewById lookups, is created on every bind.
        val vh = EmptyViewHolder(holder.itemView)
        when(model.type) {
            TYPE_NO_CONTENT -> {
                vh.getTextView().text = "暂无内容"
                vh.getImageView().setImageResource(R.drawable.empty_init)
            }
            TYPE_NO_BUSINESS -> {
                vh.getTextView().text = "当前账号或组织无业务配置"
                vh.getImageView().setImageResource(R.drawable.empty_business_error)
            }
            TYPE_SERVER_ERROR -> {
                vh.getTextView().text = "服务器异常，请稍后重试"
                vh.getImageView().setImageResource(R.drawable.empty_server_error)
            }
            else -> vh.getTextView().text = TextFormatUtils.format(model.title)
        }
    }

    class EmptyViewHolder(itemView: View) {
        private val textView: TextView = itemView.findViewById(R.id.emptyTextView)
        private val imageView: ImageView = itemView.findViewById(R.id.emptyImageView)

        fun getImageView() = imageView

        fun getTextView() = textView
    }

    companion object {
        const val TYPE_NO_CONTENT = "0"

        const val TYPE_SERVER_ERROR = "1"

        const val TYPE_NO_BUSINESS = "2"

        fun createEmptyItem(errorCode: Int): MainEmptyItem {
            val item = MainEmptyItem(null)
            // For example, 0 gives TYPE_NO_CONTENT, 10002 gives TYPE_NO_BUSINESS, and any other
            // code such as 500 or -1 gives TYPE_SERVER_ERROR.
            when(errorCode) {
                0 -> {
                    item.type = TYPE_NO_CONTENT
                }
                10002 -> {
                    item.type = TYPE_NO_BUSINESS
                }
                else -> item.type = TYPE_SERVER_ERROR
            }
            return item
        }
    }
}
