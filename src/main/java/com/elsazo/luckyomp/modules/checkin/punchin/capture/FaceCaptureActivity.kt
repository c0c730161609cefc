/*
 * Runs a CameraX photo screen for capturing a face picture and hands the saved image to a preview
 * route. Camera setup follows the activity lifecycle: onStart checks camera permission through
 * MediaService and then binds a preview plus ImageCapture, while onStop unbinds everything. The
 * record button, set to picture-only mode, reports confirm taps back here. A throttled confirm
 * captures to a new media file, rotates it by its EXIF orientation, mirrors front-camera shots,
 * then routes the resulting path onward. The chosen lens is kept in cameraSelector and is read
 * both when binding and when deciding whether to mirror.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.capture

import android.annotation.SuppressLint
import android.view.View

import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.elsazo.log.Log2
import com.elsazo.luckyomp.base.model.ElapsedTimer
import com.elsazo.luckyomp.base.kt.image.ImageCompressor
import com.elsazo.luckyomp.base.kt.image.MediaFileProcessor
import com.elsazo.luckyomp.databinding.ActivityFaceCaptureBinding
import com.elsazo.luckyomp.modules.common.TitleActivity
import com.elsazo.luckyomp.modules.media.MediaService
import com.elsazo.luckyomp.modules.media.take.widget.CameraControlListener
import com.elsazo.luckyomp.modules.media.take.widget.CameraRecordButton
import com.elsazo.mxbase.safe.SafeRunnable
import com.elsazo.service.ServiceManager

@Route(path = "/capture/face/index")
class FaceCaptureActivity : TitleActivity(), CameraControlListener {

    private val tag = "FaceCaptureActivity"

    private lateinit var binding: ActivityFaceCaptureBinding

    /**
     * Starts on the front lens; startCamera binds whatever this holds and rotateImageFile mirrors
     * only when it is the front lens, so both read the same value at capture time.
     */
    private var cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA

    /**
     * Rebuilt on every startCamera and null until the first bind completes, in which case
     * takePhoto does nothing.
     */
    private var imageCapture: ImageCapture? = null
    private var camera: Camera? = null

    /**
     * Assigned only once the provider future resolves, so a stopCamera call before that is a
     * no-op.
     */
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Null until the first accepted confirm; afterwards it measures time since the last photo that
     * was actually taken.
     */
    private var clickThrottle: ElapsedTimer? = null

    fun isSwipeBackEnabled(): Boolean = true

    override fun createContentView(): View = ActivityFaceCaptureBinding.inflate(layoutInflater).also {
        binding = it
    }.root

    override fun getPageName(): String = "FaceCapturePage"

    override fun onResume() {
        super.onResume()
        binding.recordButton.requestLayout()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back from the preview screen or from the background
        // re-binds the camera that onStop released.
        checkCameraPermission2()
    }

    override fun onStop() {
        super.onStop()
        stopCamera()
    }

    fun checkCameraPermission2() {
        ServiceManager.getService(MediaService::class.java).checkCameraPermission { startCamera() }
    }

    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)

        // The listener runs on the main executor, so the view calls below happen on the UI thread.
        cameraProviderFuture.addListener(object : SafeRunnable() {
            @SuppressLint("RestrictedApi")
            override fun safeRun() {
                cameraProvider = cameraProviderFuture.get()

                val preview = Preview.Builder().build()
                imageCapture = ImageCapture.Builder().build()

                try {
                    // The provider is process-wide; clearing earlier bindings first lets a re-bind
                    // after a lens switch succeed instead of failing on use cases still bound.
                    cameraProvider?.unbindAll()
                    camera = cameraProvider?.bindToLifecycle(
                        this@FaceCaptureActivity, cameraSelector, preview, imageCapture
                    )

                    binding.cameraLayout.setCamera(camera)

                    preview.setSurfaceProvider(binding.cameraLayout.previewView.surfaceProvider)
                    // Hides the frame that switchCamera shows while the camera is being rebound.
                    binding.cameraLayout.showPreviewFrame(false)
                } catch (exc: Exception) {
                    Log2.error(tag, "CameraX启动失败，异常信息：${exc.message}")
                    exc.printStackTrace()
                }
            }
        }, ContextCompat.getMainExecutor(this))
    }

    fun switchCamera() {
        Log2.logDefault(tag, "[switchCamera]")
        binding.cameraLayout.showPreviewFrame()
        // A lens change needs a full unbind and rebind, because bound use cases stay tied to the
        // old selector.
        stopCamera()
        checkCameraPermission2()
    }

    private fun onSwitchCameraClick(view: View) {
        cameraSelector = if (cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA) {
            CameraSelector.DEFAULT_FRONT_CAMERA
        } else {
            CameraSelector.DEFAULT_BACK_CAMERA
        }

        switchCamera()
    }

    private fun onCloseClick(view: View) {
        Log2.logDefault(tag, "click close")
        onBackPressed()
    }

    fun stopCamera() {
        Log2.logDefault(tag, "[stopCamera]")
        cameraProvider?.unbindAll()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        super.initListener()
        binding.switchCameraButton.setOnClickListener { onSwitchCameraClick(it) }
        binding.closeButton.setOnClickListener { onCloseClick(it) }

        binding.recordButton.apply {
            setRecordListener(this@FaceCaptureActivity)
        }
    }

    override fun initView() {
        super.initView()
        binding.recordButton.setRecordMode(CameraRecordButton.RecordMode.PICTURE_ONLY)
    }

    override fun onTakeClick() {
    }

    fun takePhoto() {
        // Both early returns drop the tap silently: no camera bound yet, or no file could be
        // created.
        val imageCapture = imageCapture ?: return
        val imageFile = MediaFileProcessor.createMediaFile() ?: return
        val output = ImageCapture.OutputFileOptions.Builder(imageFile).build()

        imageCapture.takePicture(output, ContextCompat.getMainExecutor(this), object : ImageCapture.OnImageSavedCallback {
            override fun onError(exception: ImageCaptureException) {
            }

            override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                // A null from rotateImageFile means either nothing needed changing or the
                // transform failed; both fall back to the unmodified capture.
                val imagePath = rotateImageFile(imageFile.absolutePath) ?: imageFile.absolutePath

                navigateToPreview(imagePath)
            }
        })
    }

    override fun onConfirm() {
        // Ignore repeated taps within 500 ms
        if (clickThrottle == null) {
            takePhoto()
            clickThrottle = ElapsedTimer()
        } else if ((clickThrottle?.getElapsedTime() ?: 0L) > 500L) {
            // Taps are compared with the last accepted one, not the last tap: with taps at 0, 300
            // and 700, the second is ignored and the third passes because 700 exceeds 500, and
            // ignored taps never restart the timer.
            clickThrottle?.restart()
            takePhoto()
        }
    }

    override fun onRetake() {
    }

    /**
     * Returns the path of a new transformed copy, or null when no transform is needed or anything
     * throws. Rotation is applied first and the horizontal flip second, so a front-camera shot
     * tagged ROTATE_90 is turned 90 degrees and then mirrored. The original file is left in place.
     */
    private fun rotateImageFile(filePath: String): String? {
        Log2.logDefault(tag, "Starting image rotation process for: $filePath")
        return try {
            // 读取EXIF信息
            val exif = ExifInterface(filePath)
            val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            Log2.logDefault(tag, "EXIF orientation: $orientation")

            val matrix = android.graphics.Matrix()
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
                ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
                ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
            }

            if (cameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA) {
                matrix.postScale(-1f, 1f)
                Log2.logDefault(tag, "Applying front camera mirroring")
            }

            // Only back-camera shots with a normal or unlisted orientation reach this, since the
            // front lens always adds the flip.
            if (matrix.isIdentity) {
                return null
            }
            Log2.logDefault(tag, "Applying image transformations")
            val original = android.graphics.BitmapFactory.decodeFile(filePath)
            // Passing the matrix with filtering on produces the transformed pixels; for 90 or 270
            // degrees the width and height swap in the result.
            val rotated = android.graphics.Bitmap.createBitmap(
                original,
                0,
                0,
                original.width,
                original.height,
                matrix,
                true
            )

            // Full quality keeps the re-encoded copy as close as possible to the capture it
            // replaces for the preview.
            val quality = 100

            val rotatedFile = ImageCompressor.saveBitmapToFileWithQuality(rotated, quality)
            // A null file from the compressor makes this null, so the caller falls back to the
            // original path.
            val newPath = rotatedFile?.absolutePath
            // Recycled after saving because the pixel data is no longer needed once written.
            original.recycle()
            rotated.recycle()

            Log2.logDefault(tag, "Image successfully rotated and saved to: $newPath")
            return newPath
        } catch (e: Exception) {
            Log2.errorWithThrowable(tag, "Error during image rotation: ${e.message}", e)
            null
        }
    }

    private fun navigateToPreview(imagePath: String) {
        Log2.logDefault(tag, "[onTakePhoto] imagePath:$imagePath")
        // Passes the chosen path under the media_photo_path extra to the preview route.
        ARouter.getInstance().build("/capture/face/preview")
            .withString("media_photo_path", imagePath)
            .navigation(this)
    }
}
