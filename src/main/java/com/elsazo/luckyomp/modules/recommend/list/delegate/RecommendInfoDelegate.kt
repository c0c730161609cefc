/*
 * Binds a RecommendInfoItem to the item_recommend_info layout. It loads a rounded cover image and
 * fills in the address description and name, the uploader and upload time, and the recommended
 * development time. A click on the row is reported through dispatchItemEvent. The delegate claims
 * items whose item type is 0 and whose group type is 4. Footer items share group 4 but have item
 * type 9.
 */
package com.elsazo.luckyomp.modules.recommend.list.delegate

import android.annotation.SuppressLint
import android.widget.TextView
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.base.BaseItemDelegate
import com.elsazo.luckyomp.base.adapter.base.BaseViewHolder
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.kt.orDefault
import com.elsazo.luckyomp.modules.recommend.list.model.RecommendInfoItem
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.mxbase.image.ImageRequest
import com.elsazo.luckyomp.base.utils.DensityUtils
import com.elsazo.mxbase.widget.RoundImageView

class RecommendInfoDelegate : BaseItemDelegate() {

    @SuppressLint("SetTextI18n")
    override fun onBindView(holder: BaseViewHolder?, item: IItem?, index: Int) {
        // A null or foreign item, or a null holder, leaves the row unbound.
        item ?: return
        if (item !is RecommendInfoItem) return
        holder ?: return

        val coverView: RoundImageView = holder.itemView.findViewById(R.id.coverView)
        val addressDescView: TextView = holder.itemView.findViewById(R.id.addressDescView)
        val addressNameView: TextView = holder.itemView.findViewById(R.id.addressNameView)
        val personView: TextView = holder.itemView.findViewById(R.id.personView)
        val timeView: TextView = holder.itemView.findViewById(R.id.timeView)

        // The corner radius is 2dp converted to pixels, plus 0.5.
        coverView.setRadius(DensityUtils.dp2px(2f) + 0.5f)
        ImageLoader.load(ImageRequest(coverView, item.data?.addressCover.orDefault()))

        addressDescView.text = item.data?.addressDesc.orDefault()
        addressNameView.text = "位置地址：" + item.data?.addressName.orDefault()

        // Unlike the other fields, these two skip orDefault, so a null value is joined into the
        // text as "null".
        personView.text = item.data?.uploadEmployeeName + "上传于：" + item.data?.createTime
        timeView.text = "推荐开发时间：" + item.data?.recommendDevelopTime.orDefault()

        holder.itemView.setOnClickListener {
            // Sends event code -1 with the item and its position and no extra payload.
            dispatchItemEvent(-1, item, index, null)
        }
    }

    override fun isForItemType(item: IItem?, index: Int): Boolean {
        return item != null && item.dataItemType == 0
    }

    override fun isForGroupType(item: IItem?, index: Int): Boolean {
        return item != null && item.dataGroupType == 4
    }

    override fun getLayoutId(): Int = R.layout.item_recommend_info
}
