/*
 * Renders a CheckData as a vertical stack: an optional header title, then for each group an
 * optional title and rows of fixed-width, tappable item cells. setData posts the build to the UI
 * thread's queue, and the build reads measuredWidth at that moment to size the cells. Each build
 * clears and recreates every child view. Taps on any cell go through dispatchItemClick to the one
 * registered OnItemClickListener. Checked state only picks colours and backgrounds while views are
 * built; to show a changed state, callers update the data and call setData again.
 */
package com.elsazo.luckyomp.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.elsazo.luckyomp.base.widget.sytle.BaseItem
import com.elsazo.luckyomp.base.widget.sytle.FlexTextStyle

/**
 * 可选与不可选的布局
 */
class CheckFlexView(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * The data last applied, read by rebuild; it stays null until the first posted applyData runs.
     */
    private var data : CheckData? = null
    /**
     * Single vertical child that holds all generated views, so rebuild can drop them all with one
     * removeAllViews.
     */
    private val container = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
    }
    init {
        addView(container, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * item点击监听器
     */
    interface OnItemClickListener {
        fun onItemClick(item: CheckItem)
    }


    /**
     * Holds at most one listener; a new one replaces the old, and null stops click callbacks.
     */
    private var itemClickListener: OnItemClickListener? = null

    fun getOnItemClickListener(): OnItemClickListener? = itemClickListener

    /**
     * 设置item点击监听器
     */
    fun setOnItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }

    /**
     * 分发item点击事件
     */
    private fun dispatchItemClick(item: CheckItem, view: View) {
        itemClickListener?.onItemClick(item)
    }

    fun setData(data: CheckData){
        // Deferred with post so the build runs on the UI thread when the view can report its
        // measured width; two quick calls queue two builds and the last one wins.
        post { applyData(data) }
    }
    /**
     * 应用数据
     */
    private fun applyData(data: CheckData){
        this.data = data
        rebuild()
    }


    /**
     * 添加所有项的行
     * @param parent 父布局
     * @param group 分组数据
     */
    private fun addItemRows(parent: LinearLayout, group: CheckGroup) {
        // A group with null items shows only its title.
        val items = group.items ?: return
        val columns = group.style.columns
        val spacing = group.style.spacing

        // 计算每个按钮的宽度（考虑间距）
        val screenWidth = measuredWidth
        // Width left after the gaps between columns, split evenly with integer division: width
        // 1000, 3 columns and spacing 20 give (1000 - 40) / 3 = 320.
        val buttonWidth = (screenWidth - (columns - 1) * spacing) / columns
        // Rounds up so a partial last row is kept: 7 items in 3 columns make 3 rows.
        val rows = kotlin.math.ceil(items.size.toDouble() / columns).toInt()

        for (row in 0 until rows) {
            addRow(parent, items, row, columns, buttonWidth, spacing)
        }
    }

    /**
     * 添加某一行
     * @param parent 父布局
     * @param items 按钮数据
     * @param row 行号
     * @param columns 列数
     * @param buttonWidth 按钮宽度
     * @param spacing 间距
     */
    private fun addRow(
        parent: ViewGroup,
        items: List<CheckItem>,
        row: Int,
        columns: Int,
        buttonWidth: Int,
        spacing: Int
    ) {
        val rowLayout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                // The bottom margin puts the same spacing between rows, and also after the last
                // row.
                setMargins(0, 0, 0, spacing)
            }
        }

        // 添加当前行的按钮
        for (i in row * columns until minOf((row + 1) * columns, items.size)) {
            val item = items[i]
            // Only cells after the first in a row get a start margin, so gaps sit between cells
            // and a full row spans columns * buttonWidth + (columns - 1) * spacing.
            val buttonView = createItemView(item, buttonWidth, if (i > row * columns) spacing else 0)
            rowLayout.addView(buttonView)
        }

        parent.addView(rowLayout)
    }


    /**
     * 添加某个组
     */
    private fun addGroup(container : ViewGroup, group: CheckGroup) {
        val groupLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }

        // 添加标题
        addGroupTitle(groupLayout, group)

        // 添加按钮行
        addItemRows(groupLayout, group)

        container.addView(groupLayout)
    }

    /**
     * 添加组标题
     * @param parent 父布局
     * @param group 分组数据
     */
    private fun addGroupTitle(parent: LinearLayout, group: CheckGroup) {
        // No title view is added when the group title is null.
        val title = group.title ?: return

        val titleView = TextView(context).apply {
            text = title
            textSize = group.style.textSize.toFloat()
            setPadding(0, 0, 0, group.style.bottomPadding)
        }

        parent.addView(titleView)
    }

    /**
     * 添加数据标题
     */
    private fun addHeader(container: ViewGroup, data: CheckData) {
        data.title?.let { title ->
            val titleView = TextView(context).apply {
                text = title
                textSize = data.style.textSize.toFloat()
                paint.isFakeBoldText = data.style.bold
                // Header colour follows data.checked, and null counts as unchecked.
                setTextColor(if (data.checked == true) data.style.checkedTextColor else data.style.textColor)
                setPadding(0, 0, 0, data.style.bottomPadding)
            }

            container.addView(titleView)
        }
    }


    private fun createItemView(item: CheckItem, buttonWidth: Int, marginStart: Int): LinearLayout {
        val linearLayout = LinearLayout(context)

        linearLayout.orientation = LinearLayout.VERTICAL
        linearLayout.gravity = Gravity.CENTER
        // The cell is the computed column width wide and the item style's height tall; its start
        // margin makes the horizontal gap.
        linearLayout.layoutParams = LayoutParams(buttonWidth, item.style.itemHeight).apply {
            setMargins(marginStart, 0, 0, 0)
        }
        val itemView = createItemText(item)

        // The click listener is on the text view, which fills the cell, so the whole cell reacts
        // to taps.
        itemView.setOnClickListener { dispatchItemClick(item, it) }
        itemView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        linearLayout.addView(itemView)
        return linearLayout
    }

    private fun createItemText(item: CheckItem) : TextView {
        return TextView(context).apply {
            text = item.text
            applyTextStyle(this,item.style)
            applyItemStyle(this, item)
        }
    }

    private fun applyTextStyle(textView: TextView, style: FlexTextStyle) {
        textView.apply {
            textSize = style.textSize.toFloat()
            maxLines = style.maxLines
            gravity = Gravity.CENTER
            // Text longer than maxLines is cut with an ellipsis at the end.
            ellipsize = android.text.TextUtils.TruncateAt.END
            setPadding(style.paddingStart, 0, style.paddingEnd, 0)
        }
    }


    private fun applyItemStyle( itemView: TextView, item: CheckItem) {
        itemView.apply {
            setTextColor(if (item.checked == true) item.style.checkedTextColor else item.style.textColor)
            background = createItemBackground(item)
        }
    }

    private fun createItemBackground(item: CheckItem): android.graphics.drawable.Drawable {
        val style = item.style
        val drawable = android.graphics.drawable.GradientDrawable().apply {
            cornerRadius = style.cornerRadius.toFloat()
            // Only checked items get a stroke; unchecked ones get a plain fill with the same
            // corner radius.
            if(item.checked == true){
                setColor(style.checkedBackgroundColor)
                setStroke(
                    style.strokeWidth, style.strokeColor
                )
            }else{
                setColor(style.backgroundColor)
            }
        }
        return drawable
    }

    /**
     * 重建
     */
    private fun rebuild() {
        // Old views are cleared first, so repeated setData calls replace the content rather than
        // add to it.
        container.removeAllViews()
        data?.let {
            addHeader(container, it)
            it.groups?.forEach { group ->
                addGroup(container, group)
            }
        }
    }

    /**
     * Top-level data: the header title, its groups, and the style used only for the header.
     */
    class CheckData(
        var title: String? = null,
        var groups: MutableList<CheckGroup>? = null,
        var checked : Boolean? = null,
        var style: FlexTextStyle = FlexTextStyle()
    )

    /**
     * The group style gives the column count, spacing, and title text size and padding.
     */
    class CheckGroup(
        var title: String? = null,
        var items: MutableList<CheckItem>? = null,
        var style: FlexTextStyle = FlexTextStyle()
    )

    /**
     * Item colours, size and background come from the style inherited from BaseItem; value is not
     * read by this view.
     */
    class CheckItem(
        var value: String? = null,
        var text: String? = null,
        var checked: Boolean? = null
    ) : BaseItem()
}
