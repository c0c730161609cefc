/*
 * All four fields are nullable strings starting as null, progress included, so no number is parsed
 * here.
 */
package com.elsazo.luckyomp.modules.main.fragment.home.model.net

/**
 * Opening progress of one store on the store setup card, parsed from a detail's extra JSON.
 */
class StoreSetupData {
    var shopCode: String? = null
    var shopName: String? = null
    var progress: String? = null
    var contractTime: String? = null
}
