/*
 * Serializable record for one shop location. It holds region codes, address texts, coordinates and
 * fees stored as strings, audit and status data, employee names and times, and a nested list of
 * resource links. Every property is nullable and starts as null.
 */
package com.elsazo.luckyomp.modules.recommend.model

import java.io.Serializable

class ShopLocationInfoData : Serializable{

    /** 区县区域编码 */
    var adCode: String? = null

    /** 详细地址 */
    var address: String? = null

    /** 地址图片封面 */
    var addressCover: String? = null

    /** 地址描述 */
    var addressDesc: String? = null

    /** 地址名称 */
    var addressName: String? = null

    var allowDel: Boolean? = null

    /** 城市区域编码 */
    var cityCode: String? = null

    /** id */
    var createId: String? = null

    /** 创建时间 */
    var createTime: String? = null

    /** 商圈区域编码 */
    var districtCode: String? = null

    /** 预估大日营业额 */
    var estimateDailyTurnover: String? = null

    /** 地址纬度 */
    var latitude: String? = null

    /** 地址经度 */
    var longitude: String? = null

    /** 建议启动时间 */
    var recommendDevelopTime: String? = null

    /** 备注 */
    var remark: String? = null

    /** 租赁费/月 */
    var rentalFee: String? = null

    /** 审核表id */
    var shopLocationAuditId: String? = null

    /** 地址资源列表 */
    var shopLocationResources: List<ShopLocationResourceData>? = null

    /** 状态 */
    var status: String? = null

    /** 状态对应名称 */
    var statusName: String? = null

    /** 最后修改员工姓名 */
    var updateEmployeeName: String? = null

    /** 最后修改时间 */
    var updateTime: String? = null

    /** 添加员工姓名 */
    var uploadEmployeeName: String? = null

    /**　上传地址纬度 */
    var uploadLatitude: String? = null

    /**　上传地址经度 */
    var uploadLongitude: String? = null

    /**
     * Holds one resource's file link and video link, and either of them may be null.
     */
    class ShopLocationResourceData : Serializable{

        /** 资源链接地址 */
        var fileUrl: String? = null

        /** 视频链接地址 */
        var videoUrl: String? = null

    }

}
