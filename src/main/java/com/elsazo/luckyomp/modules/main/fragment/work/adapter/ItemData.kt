/*
 * Holds one row of the work-settings list as mutable fields: identity (key, groupId), label text,
 * the view type WorkSettingAdapter switches on, and layout state (margin, visible, expanded,
 * highlighted) that the adapter rewrites as rows move between groups. The companion supplies the
 * type codes, margin steps and the common group's id.
 */
package com.elsazo.luckyomp.modules.main.fragment.work.adapter

class ItemData {

    /**
     * 主键
     */
    var key: String? = null

    /**
     * 分组ID
     */
    var groupId: String? = null

    /**
     * 标签文字
     */
    var label: String? = null

    var tag: String? = null

    /**
     * 是否展开
     */
    var expanded: Boolean = false

    /**
     * 是否高亮
     */
    var highlighted: Boolean = false

    /**
     * 索引类型
     */
    var itemType = TYPE_NORMAL

    /**
     * 留白
     */
    var margin = DEFAULT_OFFSET

    /**
     * 是否固定
     */
    var pinned: Boolean = false

    /**
     * 排序
     */
    var sortOrder = -1

    /**
     * 是否显示
     */
    var visible: Boolean = true

    companion object {
        const val TYPE_NORMAL = 0
        const val TYPE_HEADER = 1
        const val TYPE_EDITABLE = 2
        const val TYPE_COMMON_SECTION = 3
        const val DEFAULT_OFFSET = 0
        const val SMALL_OFFSET = 2
        const val LARGE_OFFSET = 8
        const val MAX_COUNT = 10
        const val COMMON_GROUP_ID = "common"
        const val DEFAULT_TITLE = "常用"
    }
}
