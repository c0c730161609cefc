/*
 * Renders check-in records as a vertical stack, with one inflated row per CheckInData. Each
 * fillRecords call rebuilds the whole stack from fresh rows, so no row state carries over between
 * calls.
 */
package com.elsazo.luckyomp.modules.checkin.checkin.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.kt.orDefault
import com.elsazo.luckyomp.modules.checkin.checkin.modules.record.model.CheckInData

class RecordLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
): LinearLayout(context, attributeSet, defStyle) {

    init {
        orientation = LinearLayout.VERTICAL
    }

    fun fillRecords(
        layoutId: Int,
        data: List<CheckInData>?,
        divide: Int? = 0,
        folder: Boolean? = true,
        onItemClick: ((CheckInData) -> Unit)? = null
    ) {
        // Clearing first means a null or empty list leaves the layout empty.
        removeAllViews()

        data?.forEachIndexed { index, item ->
            LayoutInflater.from(context).inflate(layoutId, this, false).run {
                val timeView = findViewById<TextView>(R.id.timeView)
                val divideView = findViewById<View>(R.id.divideView)
                val lineView = findViewById<View>(R.id.lineView)
                val typeView = findViewById<TextView>(R.id.typeView)
                val tagView = findViewById<TextView>(R.id.tagView)
                val codeView = findViewById<TextView>(R.id.codeView)
                val addressView = findViewById<TextView>(R.id.addressView)

                // 修正线的显示位置
                if (index == 0 && folder != true) {
                    lineView.visibility = View.INVISIBLE
                }

                // 时间分隔
                val divideWidth = divide ?: 0
                // A null or non-positive divide leaves divideView as inflated.
                if (divideWidth > 0) {
                    divideView.visibility = View.VISIBLE
                    divideView.layoutParams.width = divideWidth
                }

                // 内容部分
                timeView.text = item.signTime.orDefault()
                typeView.text = item.applicationName.orDefault()
                // Only type "2" shows the tag; other rows keep the layout's own visibility, since
                // every row is new.
                if (item.type == "2") {
                    tagView.text = "手动签到"
                    tagView.visibility = View.VISIBLE
                }
                if (!item.shopCode.isNullOrEmpty()) {
                    codeView.text = item.shopCode
                    codeView.visibility = View.VISIBLE
                }
                // Region and address are joined with no separator.
                addressView.text = "${item.regionName.orDefault()}${item.address.orDefault()}"

                setOnClickListener {
                    onItemClick?.invoke(item)
                }
                addView(this)
            }
        }
    }

}
