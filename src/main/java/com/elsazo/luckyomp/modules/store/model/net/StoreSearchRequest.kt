/*
 * Search parameters on top of the paged request; unset filters stay null, while latitude and
 * longitude default to empty strings.
 */
package com.elsazo.luckyomp.modules.store.model.net

import com.elsazo.luckyomp.modules.common.model.PageRequest

class StoreSearchRequest : PageRequest() {

    var shopSearchIds: List<String>? = null
    var signStartTime: String? = null
    var signEndTime: String? = null
    var shopCode: String? = null
    var mobilePhone: String? = null
    var latitude: String = ""
    var longitude: String = ""

}
