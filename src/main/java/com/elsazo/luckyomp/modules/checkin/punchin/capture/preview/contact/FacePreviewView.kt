/*
 * showLoading without an argument shows the indicator, so hiding it needs false. showFaceResult's
 * errorMessage defaults to null, so a caller reporting step 1 can leave it out.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.capture.preview.contact

import com.elsazo.mxbase.mvp.BaseView

/**
 * The face-preview screen as its presenter sees it: the loading state while the face image is
 * uploaded and saved, and the outcome (step 1 saved, 2 upload failed) with the error message.
 */
interface FacePreviewView : BaseView {
    fun showLoading(show: Boolean = true)

    fun showFaceResult(step: Int, errorMessage: String? = null)
}
