/*
 * Receives AMap location updates and routes each one to the optional LocationCallback. A null
 * callback is only logged, and a null location is reported as a failure. Error code 0 is converted
 * by LocationServiceImpl.parseToLocation and delivered as a received location. Any other code is
 * logged and reported either as an error (code 12) or as a failure, and debuggable builds also
 * show the SDK's error text as a toast.
 */
package com.elsazo.luckyomp.modules.location.location

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.elsazo.log.Log2
import com.elsazo.luckyomp.base.AppConfig
import com.elsazo.mxbase.utils.ToastUtils

class AMapLocationHandler(
    private val callback: LocationCallback?
) : AMapLocationListener {
    override fun onLocationChanged(location: AMapLocation?) {
        // This check runs first, so with no callback a null location or an error code produces
        // only a log line.
        if (callback == null) {
            Log2.log(TAG, "定位回调为空", 1)
            return
        }

        if (location == null) {
            Log2.log(TAG, "定位失败，AMapLocation为空", 1)
            callback.onLocationFailed()
            return
        }

        if (location.errorCode == CODE_0) {
            handleSuccess(location)
        } else {
            handleError(location)
        }
    }

    private fun handleSuccess(location: AMapLocation) {
        val result = LocationServiceImpl.parseToLocation(location)
        Log2.logDefault(TAG, "定位成功: [${result.latitude},${result.longitude}]")
        callback?.onLocationReceived(result)
    }

    private fun handleError(location: AMapLocation) {
        Log2.error(TAG, "定位失败，错误码: " + location.getErrorCode() + ", 错误信息: "
                + location.getErrorInfo())
        // Code 12 is the only code sent to onLocationError; every other nonzero code, including
        // the rest of the companion constants, goes to onLocationFailed.
        if (location.errorCode == CODE_12) {
            callback?.onLocationError()
        } else {
            callback?.onLocationFailed()
        }
        // Show the raw error text only in debug builds
        if (AppConfig.getInstance().isDebuggable()) {
            ToastUtils.show(location.errorInfo)
        }
    }

    companion object {
        const val TAG = "AMapLocationListener"

        // AMap location error codes
        const val CODE_0 = 0

        const val CODE_1 = 1

        const val CODE_2 = 2

        const val CODE_3 = 3

        const val CODE_4 = 4

        const val CODE_5 = 5

        const val CODE_6 = 6

        const val CODE_7 = 7

        const val CODE_8 = 8

        const val CODE_9 = 9

        const val CODE_10 = 10

        const val CODE_11 = 11

        const val CODE_12 = 12

        const val CODE_13 = 13

        const val CODE_14 = 14

        const val CODE_15 = 15

        const val CODE_16 = 16

        const val CODE_18 = 18

        const val CODE_19 = 19

        const val CODE_20 = 20
    }
}
