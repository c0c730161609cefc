/*
 * Paged query for shop locations by region codes and coordinates. Every text field defaults to an
 * empty string, and page starts at 1.
 */
package com.elsazo.luckyomp.modules.recommend.list.model.net

import java.io.Serializable

class ShopLocationRequest : Serializable{

    /** 城市区域编码 */
    var cityCode: String = ""

    /** 区县区域编码 */
    var adCode: String = ""

    /** 商圈区域编码 */
    var districtCode: String = ""

    /** 地址纬度 */
    var latitude: String = ""

    /** 地址经度 */
    var longitude: String = ""

    /** 固定每页20条 */
    var limit: Int = 20

    var page: Int = 1

}
