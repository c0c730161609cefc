/*
 * Builds fixed response objects as fastjson JSONObject values from JSON text held in raw strings.
 * Each getter parses its own literal on every call and returns a new object, so calls share no
 * state and a caller may change what it gets back without affecting later calls. The list
 * responses (discarded materials, download center, shops) wrap their entries in one paging layout
 * of currPage, pageSize, totalCount, totalPage and list. The punch card, version and face image
 * responses are single objects. The getters can be called in any order.
 */
package com.elsazo.luckyomp.base

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

/**
 * Holds no fields, only expression-bodied functions, so each result depends on nothing but its own
 * string. trimIndent strips the shared leading whitespace before parsing, which changes only
 * layout, not the parsed values.
 */
object MockResponses {

    /**
     * The result's punchCardTimePeriodVoList holds three periods, each with a string record id and
     * start and end times as HH:mm text rather than time values. A caller must parse those times
     * before comparing them. The first period ends at 18:00, the same time the second begins, so
     * any overlap check meets a shared boundary. status is the integer 1 and customShiftEnabled a
     * JSON boolean, so both read back as a number and a Boolean, not as strings.
     */
    fun getPunchCardSetting(): JSONObject = JSON.parseObject("""
        {
            "punchCardSetId": "mock_punch_setting_id",
            "organizationId": "mock_org_id",
            "status": 1,
            "customShiftEnabled": true,
            "punchCardTimePeriodVoList": [
                {
                    "punchCardConfigRecordId": "1",
                    "name": "早班",
                    "startTime": "09:00",
                    "endTime": "18:00"
                },
                {
                    "punchCardConfigRecordId": "2",
                    "name": "晚班",
                    "startTime": "18:00",
                    "endTime": "22:00"
                },
                {
                    "punchCardConfigRecordId": "3",
                    "name": "休息日班次",
                    "startTime": "10:00",
                    "endTime": "19:00"
                }
            ]
        }
    """.trimIndent())

    /**
     * Inside the Kotlin raw string, the \n in upgradeContent is two plain characters. The JSON
     * parser then turns them into a real line break, so the text reads back as two lines.
     * versionNoBuild and versionNoBuildMin are digit strings, not numbers, so comparing builds
     * needs a conversion first. isForce is the integer 0 and fileSize an unquoted decimal.
     */
    fun getVersionInfo(): JSONObject = JSON.parseObject("""
            {
                "versionId": "1871095021488263169",
                "versionType": 1,
                "versionNo": "V3.11.0",
                "versionNoBuild": "30011000",
                "apkUrl": "https://oss.storage.example/apk/app_v_3.11.0_1734666530.apk",
                "upgradeContent": "- 修复部分已知问题\n- 优化用户使用体验",
                "isForce": 0,
                "fileSize": 19.77,
                "fileMd5": "fbce0f710b6df7c6f4c953f2e5b35512",
                "versionNoMin": "V3.11.0",
                "versionNoBuildMin": "1",
                "updateTime": "2024-12-23 15:26:31"
            }
        """.trimIndent()
    )

    /**
     * Of the sixteen list entries, only the first four carry discardFromType, with the strings
     * "1", "1", "2" and "2". The other twelve omit the key, so reading it from them gives null,
     * and code that branches on this field needs a case for a missing value. Every entry repeats
     * the same text. Its open and expiry times are already display strings with a suffix word, so
     * nothing here calls for date parsing.
     */
    fun getDiscardedMaterials(): JSONObject = JSON.parseObject(
        """
        {
            "currPage": 0,
            "list": [
                {
                    "materialName": "物料名称茉莉菊呀哟啊瑶瑶奶希",
                    "periodShowStr": "保温桶内",
                    "discardFromType": "1",
                    "openTimeShowStr": "2023.11.11 12:09 开封",
                    "invalidTimeShowStr": "2023.11.11 16:58 到期"
                },
                {
                    "materialName": "物料名称茉莉菊呀哟啊瑶瑶奶希",
                    "periodShowStr": "保温桶内",
                                "discardFromType": "1",

                    "openTimeShowStr": "2023.11.11 12:09 开封",
                    "invalidTimeShowStr": "2023.11.11 16:58 到期"
                },
                {
                    "materialName": "物料名称茉莉菊呀哟啊瑶瑶奶希",
                    "periodShowStr": "保温桶内",
                                "discardFromType": "2",

                    "openTimeShowStr": "2023.11.11 12:09 开封",
                    "invalidTimeShowStr": "2023.11.11 16:58 到期"
                },
                {
                    "materialName": "物料名称茉莉菊呀哟啊瑶瑶奶希",
                    "periodShowStr": "保温桶内",
                                "discardFromType": "2",

                    "openTimeShowStr": "2023.11.11 12:09 开封",
                    "invalidTimeShowStr": "2023.11.11 16:58 到期"
                },
                {
                    "materialName": "物料名称茉莉菊呀哟啊瑶瑶奶希",
                    "periodShowStr": "保温桶内",
                    "openTimeShowStr": "2023.11.11 12:09 开封",
                    "invalidTimeShowStr": "2023.11.11 16:58 到期"
                },
                {
                    "materialName": "物料名称茉莉菊呀哟啊瑶瑶奶希",
                    "periodShowStr": "保温桶内",
                    "openTimeShowStr": "2023.11.11 12:09 开封",
                    "invalidTimeShowStr": "2023.11.11 16:58 到期"
                },
                {
                    "materialName": "物料名称茉莉菊呀哟啊瑶瑶奶希",
                    "periodShowStr": "保温桶内",
                    "openTimeShowStr": "2023.11.11 12:09 开封",
                    "invalidTimeShowStr": "2023.11.11 16:58 到期"
                },
                {
                    "materialName": "物料名称茉莉菊呀哟啊瑶瑶奶希",
                    "periodShowStr": "保温桶内",
                    "openTimeShowStr": "2023.11.11 12:09 开封",
                    "invalidTimeShowStr": "2023.11.11 16:58 到期"
                },
                {
                    "materialName": "物料名称茉莉菊呀哟啊瑶瑶奶希",
                    "periodShowStr": "保温桶内",
                    "openTimeShowStr": "2023.11.11 12:09 开封",
                    "invalidTimeShowStr": "2023.11.11 16:58 到期"
                },
                {
                    "materialName": "物料名称茉莉菊呀哟啊瑶瑶奶希",
                    "periodShowStr": "保温桶内",
                    "openTimeShowStr": "2023.11.11 12:09 开封",
                    "invalidTimeShowStr": "2023.11.11 16:58 到期"
                },
                {
                    "materialName": "物料名称茉莉菊呀哟啊瑶瑶奶希",
                    "periodShowStr": "保温桶内",
                    "openTimeShowStr": "2023.11.11 12:09 开封",
                    "invalidTimeShowStr": "2023.11.11 16:58 到期"
                },
                {
                    "materialName": "物料名称茉莉菊呀哟啊瑶瑶奶希",
                    "periodShowStr": "保温桶内",
                    "openTimeShowStr": "2023.11.11 12:09 开封",
                    "invalidTimeShowStr": "2023.11.11 16:58 到期"
                },
                {
                    "materialName": "物料名称茉莉菊呀哟啊瑶瑶奶希",
                    "periodShowStr": "保温桶内",
                    "openTimeShowStr": "2023.11.11 12:09 开封",
                    "invalidTimeShowStr": "2023.11.11 16:58 到期"
                },
                {
                    "materialName": "物料名称茉莉菊呀哟啊瑶瑶奶希",
                    "periodShowStr": "保温桶内",
                    "openTimeShowStr": "2023.11.11 12:09 开封",
                    "invalidTimeShowStr": "2023.11.11 16:58 到期"
                },
                {
                    "materialName": "物料名称茉莉菊呀哟啊瑶瑶奶希",
                    "periodShowStr": "保温桶内",
                    "openTimeShowStr": "2023.11.11 12:09 开封",
                    "invalidTimeShowStr": "2023.11.11 16:58 到期"
                },
                {
                    "materialName": "物料名称茉莉菊呀哟啊瑶瑶奶希",
                    "periodShowStr": "保温桶内",
                    "openTimeShowStr": "2023.11.11 12:09 开封",
                    "invalidTimeShowStr": "2023.11.11 16:58 到期"
                }
            ],
            "pageSize": 0,
            "totalCount": 0,
            "totalPage": 0
        }
    """.trimIndent()
    )

    /**
     * Gives a flat object with two strings. faceImage is a URL whose path is percent-encoded.
     * createTime already holds a label followed by the time, so it is text to show as is rather
     * than a timestamp to parse.
     */
    fun getFaceImage(): JSONObject = JSON.parseObject(
        """
        {
            "faceImage": "https://obs.storage.example/app%2Fqa%2F2024-08-14%2F-1936241152_1723623301794_image.jpg",
            "createTime":"采集时间：2024.08.14 16:01",
        }
    """.trimIndent()
    )

    /**
     * The paging fields report 15 records in pages of 10, which gives totalPage 2 (15 / 10 rounded
     * up), while this page's list holds four entries. status is a string, "1", "2" or "3", not a
     * number. Only the two entries with status "2" carry a cloudUrl; the others hold JSON null, so
     * a caller has to check for null before opening a file. fileSize is the string "1024", not a
     * number.
     */
    fun getDownloadCenterList(): JSONObject = JSON.parseObject(
        """
        {
            "currPage": 1,
            "pageSize": 10,
            "totalCount": 15,
            "totalPage": 2,
            "list": [
                {
                    "downloadCenterId": "1",
                    "fileName": "考勤报表_20240415-20240430.xlsx",
                    "fileSize": "1024",
                    "fileType": "xlsx",
                    "createTime": "2024.10.10 15：00：00",
                    "createName": "张三",
                    "expireDate": "2024.04.16 12:00:00",
                    "timeHorizon": "2024.04.15-2024.04.30",
                    "status": "2",
                    "cloudUrl": "https://example.com/file1.xlsx"
                },
                {
                    "downloadCenterId": "2",
                    "fileName": "考勤报表_20240415-20240430.xlsx",
                    "fileSize": "1024",
                    "fileType": "xlsx",
                    "createTime": "2024.10.10 15：00：00",
                    "createName": "李四",
                    "expireDate": "2024.04.16 12:00:00",
                    "timeHorizon": "2024.04.15-2024.04.30",
                    "status": "1",
                    "cloudUrl": null
                },
                {
                    "downloadCenterId": "3",
                    "fileName": "考勤报表_20240415-20240430.xlsx",
                    "fileSize": "1024",
                    "fileType": "xlsx",
                    "createTime": "2024.10.10 15：00：00",
                    "createName": "王五",
                    "expireDate": "2024.04.16 12:00:00",
                    "timeHorizon": "2024.04.15-2024.04.30",
                    "status": "3",
                    "cloudUrl": null
                },
                {
                    "downloadCenterId": "4",
                    "fileName": "考勤报表_20240415-20240430.xlsx",
                    "fileSize": "1024",
                    "fileType": "xlsx",
                    "createTime": "2024.10.10 15：00：00",
                    "createName": "赵六",
                    "expireDate": "2024.04.16 12:00:00",
                    "timeHorizon": "2024.04.15-2024.04.30",
                    "status": "2",
                    "cloudUrl": "https://example.com/file4.xlsx"
                }
            ]
        }
    """.trimIndent()
    )

    /**
     * Each shop keeps distance, latitude and longitude as strings, so sorting or placing shops on
     * a map needs a numeric conversion first. Entries come in their written order, with distances
     * 800, 500 and 1200, sorted neither by distance nor by createTime. A caller wanting nearest
     * first must sort them itself. signInType "1" or "2" comes with its own signInTypeDesc text,
     * so a view can show the description without a lookup. The paging block reports totalCount 5
     * in pages of 10, giving totalPage 1.
     */
    fun getShopList(): JSONObject = JSON.parseObject(
        """
        {
            "currPage": 1,
            "pageSize": 10,
            "totalCount": 5,
            "totalPage": 1,
            "list": [
                {
                    "createTime": "2024-12-23 10:45:00",
                    "distance": "800",
                    "jumpUrl": "https://example.com/business/3",
                    "latitude": "34.758088",
                    "longitude": "113.785351",
                    "regionName": "上海市静安区",
                    "shopAddress": "静安区南京西路1788号",
                    "shopCode": "SH003",
                    "shopId": "10003",
                    "signInType": "1",
                    "signInTypeDesc": "常规签到",
                    "travelPlanId": "TP20241223003"
                },
                {
                    "createTime": "2024-12-25 09:30:00",
                    "distance": "500",
                    "jumpUrl": "https://example.com/business/1",
                    "latitude": "34.755213",
                    "longitude": "113.785204",
                    "regionName": "上海市浦东新区",
                    "shopAddress": "浦东新区张江高科技园区博云路2号",
                    "shopCode": "SH001",
                    "shopId": "10001",
                    "signInType": "1",
                    "signInTypeDesc": "常规签到",
                    "travelPlanId": "TP20241225001"
                },
                {
                    "createTime": "2024-12-24 14:15:00",
                    "distance": "1200",
                    "jumpUrl": "https://example.com/business/2",
                    "latitude": "34.753208",
                    "longitude": "113.784877",
                    "regionName": "上海市黄浦区",
                    "shopAddress": "黄浦区南京东路1号",
                    "shopCode": "SH002",
                    "shopId": "10002",
                    "signInType": "2",
                    "signInTypeDesc": "临时签到",
                    "travelPlanId": "TP20241224002"
                }
            ]
        }
    """.trimIndent()
    )
}
