/*
 * A plain holder in which only the flag is non-null. MediaServiceImpl.takeMedia turns it into a
 * JSON string with fastjson, because it is none of the types that method passes directly.
 */
package com.elsazo.luckyomp.modules.media.model

/**
 * 水印信息：由打卡/签到页面或服务端（天气、温度）填充，以 JSON 传给拍照页
 */
class WaterMakerData {
    /** 由拍照页自行定位并向服务端获取天气 */
    var clientGetWaterInfo: Boolean = false
    var address: String? = null
    var locationCode: String? = null
    var weather: String? = null
    var temperature: String? = null
    var timeStamp: String? = null
    var time: String? = null
    var date: String? = null
    var week: String? = null
    var employeeName: String? = null
    var action: String? = null
    var city: String? = null
    var describe: String? = null
}
