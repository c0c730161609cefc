/*
 * Models the rows of the test home list and the selectable properties of a test function. A
 * FunctionProperty owns its selection as a list of option ids. Function exposes the chosen options
 * per property key, and the two row types report distinct item types under one shared group type.
 */
package com.elsazo.luckyomp.modules.test.bus.model

import com.elsazo.luckyomp.base.adapter.base.IItem

/** 一个可选项：id 与显示名 */
data class PropertyOption(val id: String, val name: String)

/**
 * 测试功能的一个属性（如拍摄类型），带可选项；选中状态初始为 defaultSelected，点击切换
 */
class FunctionProperty(
    val id: Int,
    val name: String,
    val key: String,
    val options: List<PropertyOption>,
    val allowMultiple: Boolean = false,
    defaultSelected: List<String> = emptyList()
) {
    /**
     * Built with toMutableList, which makes a new list, so later toggles never change the caller's
     * defaultSelected.
     */
    val selectedIds: MutableList<String> = defaultSelected.toMutableList()

    /** 单选时替换选中项；多选时切换该项 */
    fun toggle(option: PropertyOption) {
        // Single choice: with options a and b and a selected, toggling b gives [b], and toggling a
        // again keeps [a], so taps cannot empty a single-choice property. Multiple choice:
        // toggling a selected option removes it and toggling an unselected one adds it.
        if (!allowMultiple) {
            selectedIds.clear()
            selectedIds.add(option.id)
        } else if (!selectedIds.remove(option.id)) {
            selectedIds.add(option.id)
        }
    }

    fun isSelected(option: PropertyOption): Boolean = selectedIds.contains(option.id)
}

/**
 * 测试主页的行：分组标题或测试功能
 */
sealed class TestItem : IItem {

    override fun getDataGroupType(): Int = GROUP_TYPE

    /** 分组标题 */
    class Group(val title: String) : TestItem() {
        override fun getDataItemType(): Int = TYPE_GROUP
    }

    /** 测试功能，点击执行 */
    class Function(
        val id: String,
        val name: String,
        val type: FunctionType,
        val properties: List<FunctionProperty> = emptyList()
    ) : TestItem() {
        override fun getDataItemType(): Int = TYPE_FUNCTION

        /** 各属性 key 对应的已选项 */
        fun getSelectedProperties(): Map<String, List<PropertyOption>> =
            properties.associate { property -> property.key to property.options.filter { property.isSelected(it) } }
    }

    companion object {
        const val GROUP_TYPE = -2
        const val TYPE_GROUP = 0
        const val TYPE_FUNCTION = 1
    }
}
