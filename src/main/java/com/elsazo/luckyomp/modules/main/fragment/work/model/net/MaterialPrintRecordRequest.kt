/*
 * Paging fields come from PageRequest; this adds only the shop and discard status filters, both
 * null unless set.
 */
package com.elsazo.luckyomp.modules.main.fragment.work.model.net

import com.elsazo.luckyomp.modules.common.model.PageRequest

/**
 * Request body for one page of a shop's material validity records (getWorkBenchMaterialValidRecord).
 */
class MaterialPrintRecordRequest : PageRequest() {
    var discardStatus: String? = null
    var shopId: String? = null
}
