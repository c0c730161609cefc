/*
 * Query for the area recommendation list, adding location fields to the page and limit inherited
 * from PageRequest. The presenter fills only cityCode, page and limit. The other fields stay
 * empty.
 */
package com.elsazo.luckyomp.modules.recommend.list.model.net

import com.elsazo.luckyomp.modules.common.model.PageRequest

class RecommendListRequest : PageRequest() {

    var cityCode: String = ""
    var adCode: String = ""
    var districtCode: String = ""
    var latitude: String = ""
    var longitude: String = ""

    override fun toString(): String {
        return "RecommendListRequest(cityCode='$cityCode', adCode='$adCode', districtCode='$districtCode', " +
                "latitude='$latitude', longitude='$longitude', limit=$limit, page=$page)"
    }
}
