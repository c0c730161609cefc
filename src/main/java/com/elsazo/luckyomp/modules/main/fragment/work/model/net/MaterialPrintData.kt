/*
 * A plain Serializable record with no logic. The record id defaults to empty rather than null. The
 * print count is an Int defaulting to 0, while the discard amount stays text, matching the Int and
 * String? that PrintCountListener delivers.
 */
package com.elsazo.luckyomp.modules.main.fragment.work.model.net

import java.io.Serializable

/**
 * One material validity record of a shop: what to print or discard and when it expires. The
 * print dialog writes the counts entered on its pages into printCount and abandonCount.
 */
class MaterialPrintData : Serializable {
    var materialValidRecordId: String = ""
    var materialInfoId: String? = null
    var materialName: String? = null
    var materialLevel: String? = null
    var localId: String? = null
    var invalidTime: String? = null
    var printCount: Int = 0
    var abandonCount: String? = null
}
