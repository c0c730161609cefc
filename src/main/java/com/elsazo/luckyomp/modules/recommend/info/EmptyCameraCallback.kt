/*
 * No-op camera animation callback; finishing and cancelling both do nothing.
 */
package com.elsazo.luckyomp.modules.recommend.info

import com.amap.api.maps.AMap

class EmptyCameraCallback : AMap.CancelableCallback {

    override fun onFinish() {

    }

    override fun onCancel() {

    }

}
