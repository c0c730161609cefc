/*
 * showFaceInfo takes a nullable FaceInfoData, so an implementation must handle the absent case.
 * showLoading with no argument turns loading on, so turning it off needs an explicit false.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.capture.info.contact

import com.elsazo.luckyomp.modules.checkin.punchin.capture.info.model.FaceInfoData
import com.elsazo.mxbase.mvp.BaseView

/**
 * The face-info screen as its presenter sees it: the collected face image and its time, and the
 * loading state while they are fetched.
 */
interface FaceInfoView : BaseView {
    fun showFaceInfo(data: FaceInfoData?)

    fun showLoading(loading: Boolean = true)
}
