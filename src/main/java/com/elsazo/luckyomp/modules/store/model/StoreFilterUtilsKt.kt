/*
 * Turns a StoreFilterData of groups and items into an id lookup map, a flat list of checked items,
 * or the nested CheckFlexView data. toFlexFilter maps each group with toFlexGroup, which maps each
 * item with toFlexItem, so filter, group and item each get their own fixed text style. Sizes go
 * through DensityUtils.dp2px each time a style is built.
 */
@file:JvmName("StoreFilterUtilsKt")

package com.elsazo.luckyomp.modules.store.model

import android.graphics.Color
import com.elsazo.luckyomp.base.utils.DensityUtils
import com.elsazo.luckyomp.base.widget.CheckFlexView
import com.elsazo.luckyomp.base.widget.sytle.FlexTextStyle

/**
 * Items with a null id are skipped; if two items share an id, the one visited later replaces the
 * earlier in the map.
 */
fun StoreFilterData.toItemMap(): Map<String, StoreFilterData.Item>{
    val map = mutableMapOf<String, StoreFilterData.Item>()
    this.groups?.forEach {
        it.items?.forEach {item->
            item.id?.let { id-> map[id] = item }
        }
    }
    return map
}

fun StoreFilterData.getCheckedItems(): List<StoreFilterData.Item>{
    val checkedGroups = this.groups
    val checkedItems = mutableListOf<StoreFilterData.Item>()
    checkedGroups?.forEach {
        // Only items whose check is exactly true are kept, so a null check counts as unchecked; a
        // group with null items adds nothing, and groups keep their order.
        val list = it.items?.filter {  item->
            item.check == true
        }?: emptyList()
        checkedItems.addAll(list)
    }
    return checkedItems
}

fun StoreFilterData.toFlexFilter(): CheckFlexView.CheckData{
    val data = CheckFlexView.CheckData()
    data.title = this.title
    data.checked = check
    // A null groups list leaves data.groups null rather than empty.
    data.groups = this.groups?.map {
        it.toFlexGroup()
    }?.toMutableList()
    val titleStyle = FlexTextStyle()
    titleStyle.setTextSize(14f)
    titleStyle.setTextColor(Color.parseColor("#161C27"))
    titleStyle.setCheckedTextColor(Color.parseColor("#FC3F41"))
    titleStyle.setBold(true)
    titleStyle.setMarginBottom(DensityUtils.dp2px(12))
    data.style = titleStyle
    return data
}

fun StoreFilterData.Group.toFlexGroup(): CheckFlexView.CheckGroup{
    val group = CheckFlexView.CheckGroup()
    group.title = this.title
    group.items = this@toFlexGroup.items?.map {
        it.toFlexItem()
    }?.toMutableList()
    val titleStyle = FlexTextStyle()
    titleStyle.setTextSize(12f)
    titleStyle.setTextColor(Color.parseColor("#626D80"))
    titleStyle.setMarginBottom(DensityUtils.dp2px(8))
    titleStyle.setMarginTop(DensityUtils.dp2px(12))
    titleStyle.setGravity(3)
    group.style = titleStyle
    return group
}

fun StoreFilterData.Item.toFlexItem(): CheckFlexView.CheckItem{
    val item = CheckFlexView.CheckItem()
    item.text = this.title
    // The item's id becomes the value, the same key that toItemMap uses.
    item.value = id
    item.checked = check
    val style = FlexTextStyle()
    style.setTextSize(12f)
    style.setTextColor(Color.parseColor("#7C8AA1"))
    style.setCheckedTextColor(Color.parseColor("#FC3F41"))
    style.setMarginBottom(DensityUtils.dp2px(12))
    style.setPaddingHorizontal(DensityUtils.dp2px(5))
    style.setPaddingVertical(DensityUtils.dp2px(5))
    style.setCornerRadius(DensityUtils.dp2px(2))
    style.setStrokeWidth(DensityUtils.dp2px(1))
    style.setCheckedStrokeColor(Color.parseColor("#F8B3B8"))
    style.setBackgroundColor(Color.parseColor("#F3F4FB"))
    style.setCheckedBackgroundColor(Color.parseColor("#FFF8F8"))
    style.setMaxLines(2)
    style.setMinWidth(DensityUtils.dp2px(40))
    item.style(style)
    return item
}
