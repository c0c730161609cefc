/*
 * Holds the watermark data for a capture, parsed from JSON at construction, and can fill it in
 * from the device location and a server lookup. When the parsed data asks for client-side
 * fetching, a chain of location attempts runs. A location with an address writes the address and
 * location code into the data and triggers getPunchWater, whose reply supplies weather and
 * temperature. Every update changes the same WaterMakerData object asynchronously, so readers of
 * waterMakerData may see it before or after these fields arrive.
 */
package com.elsazo.luckyomp.modules.media.take.manager

import android.content.Context
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.elsazo.log.Log2
import com.elsazo.luckyomp.modules.location.location.Location
import com.elsazo.luckyomp.modules.location.location.LocationService
import com.elsazo.luckyomp.modules.media.model.WaterMakerData
import com.elsazo.luckyomp.network.LoaderRegistry
import com.elsazo.luckyomp.network.base.ApiObserver
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.service.ServiceManager

/**
 * 水印管理器 - 管理拍摄中的水印信息
 * 负责水印数据的获取、更新和处理
 *
 * 职责：
 * - 水印数据的初始化与解析
 * - 地址/天气信息的获取与更新
 * - 自动定位并获取水印信息
 * - 定位信息的更新和处理
 */
class WatermarkManager(
    private val context: Context,
    watermarkInfo: String?,
) {

    /**
     * Null when the input was empty or failed to parse. Otherwise the same instance is updated in
     * place by the later location and weather callbacks.
     */
    var waterMakerData: WaterMakerData? = null
        private set
    private val locationService =
        ServiceManager.getService(LocationService::class.java)

    companion object {
        const val TAG = "WatermarkManager"

        // 重试相关常量
        const val MAX_RETRY_COUNT = 3          // 初始化时最大重试次数

    }

    /**
     * Runs during construction, so location fetching can start before the constructor returns.
     */
    init {
        // 初始化时解析水印信息，解析失败不影响其他功能
        initFromJson(watermarkInfo)
    }

    /**
     * 私有方法：从 JSON 字符串解析水印信息
     * 如果解析失败，直接返回，不影响其他功能
     */
    private fun initFromJson(watermarkInfoStr: String?): Boolean {
        if (watermarkInfoStr.isNullOrEmpty()) {
            Log2.logDefault(TAG,"水印信息为空，无法处理水印逻辑")
            return false
        }

        return try {
            // A parse exception is caught below, leaving waterMakerData null and starting no
            // location fetch.
            waterMakerData = JSON.parseObject(watermarkInfoStr, WaterMakerData::class.java)

            // 检查是否需要动态获取水印内容
            val shouldAutoFetch = waterMakerData?.clientGetWaterInfo ?: false

            // A missing clientGetWaterInfo counts as false, which keeps the values from the JSON
            // as they are.
            if (shouldAutoFetch) {
                // 开始定位并获取水印信息
                Log2.logDefault(TAG, "自动获取水印信息，获取位置信息，开始定位...")
                fetchLocationWithRetry(MAX_RETRY_COUNT)
            } else {
                // 使用配置的水印信息
                Log2.logDefault(TAG, "水印信息完整，不需要自动获取: $waterMakerData")
            }

            true
        } catch (e: Exception) {
            val errorMsg = "解析水印信息失败: ${e.localizedMessage}"
            Log2.logDefault(TAG, errorMsg)
            e.printStackTrace()
            false
        }
    }

    /**
     * 私有方法：更新天气信息
     */
    private fun updateWeather(waterMakerData: WaterMakerData) {
        // The parameter shadows the field. The field is the object being updated, and only weather
        // and temperature are copied from the server reply.
        val currentData = this.waterMakerData
        if (currentData == null) {
            Log2.logDefault(TAG,"水印数据未初始化，无法更新天气信息")
            return
        }

        currentData.apply {
            weather = waterMakerData.weather
            temperature = waterMakerData.temperature
        }

        Log2.logDefault(TAG, "水印天气信息更新成功: ${this.waterMakerData}")
    }

    /**
     * 私有方法：更新地址信息，并据此请求水印信息
     */
    private fun updateLocation(location: Location) {
        val currentData = this.waterMakerData

        if (currentData == null) {
            Log2.logDefault(TAG,"水印数据未初始化，无法更新位置信息")
            return
        }

        // The location fields are written before the request, so address and locationCode stay set
        // even if the weather lookup fails.
        currentData.apply {
            address = location.address
            locationCode = location.code.toString()
        }

        Log2.logDefault(TAG, "水印定位信息更新成功: $waterMakerData")

        // The network request completes after this method returns, and its result arrives in the
        // ApiObserver callbacks.
        requestWatermark(location.adCode, location.address)


    }

    /**
     * 私有方法：获取水印信息
     */
    private fun requestWatermark(adCode: String?, address: String?){
        // 验证参数
        if (adCode.isNullOrEmpty() && address.isNullOrEmpty()) {
            // Either adCode or address is enough; only when both are empty does the request stop
            // with a toast.
            val errorMsg = "获取水印信息失败：adCode 和 address 不能同时为空"
            Log2.logDefault(TAG, errorMsg)
            ToastUtils.show("无法获取水印信息，请检查位置信息")
            return
        }

        LoaderRegistry.getInstance().punchLoader.getPunchWater(adCode, address)
            .subscribe(object : ApiObserver() {
                override fun onObjectData(jsonObject: JSONObject) {
                    super.onObjectData(jsonObject)
                    try {
                        // A reply that cannot be converted is only logged and leaves the weather
                        // unchanged; network errors are also only logged.
                        val data = jsonObject.toJavaObject(WaterMakerData::class.java)
                        Log2.logDefault(TAG, "水印天气信息获取成功: $data")
                        updateWeather(data)
                    } catch (e: Exception) {
                        Log2.logDefault(TAG, "解析水印信息失败: ${e.localizedMessage}")
                    }
                }

                override fun onError(error: Throwable) {
                    Log2.logDefault(TAG, "获取水印信息失败: ${error.localizedMessage}")
                }
            })
    }

    /**
     * 内部方法：开始定位并获取水印信息（带重试功能）
     */
    private fun fetchLocationWithRetry(maxRetries: Int) {
        // Example: MAX_RETRY_COUNT 3 allows calls with 3, 2 and 1, so at most three location
        // results are examined before the call with 0 shows the failure toast.
        if (maxRetries <= 0) {
            Log2.logDefault(TAG, "无法获取位置信息，达到最大重试次数")
            ToastUtils.show("位置信息获取失败，请检查网络或定位设置")
            return
        }

        Log2.verbose(TAG, "fetchLocationWithRetry")
        locationService.startLocation { location ->
            // 检查位置信息是否有效
            if (!location.address.isNullOrEmpty()) {
                Log2.logDefault(TAG, "成功获取位置信息: $location")
                updateLocation(location)
            } else {
                val remainingRetries = maxRetries - 1
                Log2.logDefault(TAG, "位置信息为空，剩余重试次数：$remainingRetries")
                fetchLocationWithRetry(remainingRetries)
            }
        }
    }


}
