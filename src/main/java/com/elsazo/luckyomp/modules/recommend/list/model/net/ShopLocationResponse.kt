/*
 * One page of shop locations plus its paging counters; every field is nullable, so any of them may
 * be absent.
 */
package com.elsazo.luckyomp.modules.recommend.list.model.net

import com.elsazo.luckyomp.modules.recommend.model.ShopLocationInfoData
import java.io.Serializable

class ShopLocationResponse : Serializable{
    var currPage: Int? = null
    var list: List<ShopLocationInfoData>? = null
    var pageSize: Int? = null
    var totalCount: Int? = null
    var totalPage: Int? = null
}
