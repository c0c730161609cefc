/*
 * Wraps a CameraX PreviewView in a layout that turns pinch gestures into camera zoom and can lay a
 * frozen copy of the last preview frame over it. The child views are looked up by id in
 * onFinishInflate, so the inflated layout must contain them. Pinches only change the camera after
 * setCamera has been given a non-null camera.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.capture

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.ImageView
import androidx.camera.core.Camera
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import com.elsazo.luckyomp.R
import kotlin.math.max
import kotlin.math.min

class CameraLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int= 0
): ConstraintLayout(context, attrs, defStyle) {

    private var zoomScale = 1f
    private val scaleDetector = ScaleGestureDetector(context, ScaleListener())

    lateinit var previewView: PreviewView
    private var lastFrameView: ImageView? = null
    private var overlayImageView: ImageView? = null

    private var camera: Camera? = null

    fun setCamera(camera: Camera?) {
        this.camera = camera
    }

    fun showPreviewFrame(isShow: Boolean = true) {
        // When shown, copies the current preview bitmap into the overlay; nothing happens if the
        // preview has no bitmap yet. Hiding is delayed by 500 ms.
        if (isShow) {
            previewView.bitmap?.apply {
                lastFrameView?.setImageBitmap(this)
                lastFrameView?.visibility = View.VISIBLE
            }
        } else {
            postDelayed({ lastFrameView?.visibility = View.GONE },500)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        previewView = findViewById(R.id.previewView)
        lastFrameView = findViewById(R.id.lastFrameView)
        overlayImageView = findViewById(R.id.overlayImageView)
    }

    /**
     * Returning true for every event sends all touches to this layout's detector, so child views
     * receive none.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        return true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        return true
    }

    private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        /**
         * zoomScale persists across gestures and multiplies. A factor of 1.5 on 4.0 gives 6.0,
         * while 1.5 on 8.0 gives 12.0, which is cut back to 10.
         */
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            //获取当前缩放值
            zoomScale *= detector.scaleFactor;
            //最大焦距在1到10之间
            zoomScale = max(1f, min(zoomScale, 10f))
            // Without a camera, the stored zoom still changes but is not applied.
            camera?.cameraControl?.setZoomRatio(zoomScale)
            return true;
        }
    }
}
