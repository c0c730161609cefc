/*
 * Runs a capture screen that reads its options from the launching intent, builds the orientation,
 * watermark, preview, video-record and camera managers, and routes the record button's callbacks
 * to them. A recording or a photo grabbed from the preview view is sent to a preview screen with
 * startActivityForResult. The preview's result returns through onActivityResult, goes to
 * MediaService.onMediaCallback under the caller's callback id, and the page finishes. The managers
 * are lateinit and are only assigned in initData, so any lifecycle step that touches them earlier
 * throws. The camera starts in onStart, stops in onStop, and is released with the other managers
 * in onDestroy.
 */
package com.elsazo.luckyomp.modules.media.take

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.camera.core.CameraSelector
import com.elsazo.log.Log2
import com.elsazo.luckyomp.base.BaseViewActivity
import com.elsazo.luckyomp.base.kt.image.ImageCompressor
import com.elsazo.luckyomp.databinding.ActivityMediaTakeBinding
import com.elsazo.luckyomp.modules.media.MediaService
import com.elsazo.luckyomp.modules.media.take.manager.CameraManager
import com.elsazo.luckyomp.modules.media.take.manager.OrientationManager
import com.elsazo.luckyomp.modules.media.take.manager.PreviewManager
import com.elsazo.luckyomp.modules.media.take.manager.VideoRecordManager
import com.elsazo.luckyomp.modules.media.take.manager.WatermarkManager
import com.elsazo.luckyomp.modules.media.take.widget.CameraControlListener
import com.elsazo.luckyomp.modules.media.take.widget.CameraRecordButton
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.service.ServiceManager
import java.io.File

/**
 * Custom capture page for taking photos and recording videos.
 */
internal class TakeMediaActivity : BaseViewActivity(), CameraControlListener, OrientationManager.OrientationListener {

    /**
     * Photo previews return on 1, or on 3 (PHOTO_REQUEST_CODE + 2) in EDIT mode, and video
     * previews return on 2; onActivityResult picks the result builder from these codes.
     */
    companion object {
        private const val TAG = "TakeMediaActivity"
        const val PHOTO_REQUEST_CODE = 1
        const val VIDEO_REQUEST_CODE = 2
    }

    //region ==================== Properties ====================

    // Intent parameters
    private var mediaCallbackId: String? = null
    /**
     * These hold raw intent strings and stay null when an extra is absent. A null mediaType
     * matches neither PHOTO nor VIDEO, so the button allows both modes.
     */
    private var mediaType: String? = null
    private var previewType: String? = null
    private var saveType: String? = null
    private var saveToGallery: Boolean = false

    // Orientation info
    private var previewWidth: Int = 0
    /**
     * Stays 0 until the first onRotationChanged call. onTakeClick passes it to setRotation.
     */
    private var previewHeight: Int = 0

    // ViewBinding
    private lateinit var viewBinding: ActivityMediaTakeBinding

    //endregion

    //region ==================== Managers ====================

    private lateinit var cameraManager: CameraManager
    /**
     * Assigned in initManagers; onDestroy uses three of them, so initData must have run before the
     * page is destroyed.
     */
    private lateinit var videoRecordManager: VideoRecordManager
    private lateinit var watermarkManager: WatermarkManager
    private lateinit var orientationManager: OrientationManager
    private lateinit var previewManager: PreviewManager

    //endregion

    //region ==================== Lifecycle ====================

    override fun createContentView(): View {
        viewBinding = ActivityMediaTakeBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun getPageName(): String {
        return "TakeMediaPage"
    }

    override fun initView() {
        // Views are bound in createContentView
    }

    /**
     * readIntentExtras must run first because initManagers and configureRecordButton both read
     * mediaType.
     */
    override fun initData() {
        super.initData()

        readIntentExtras()

        initManagers()

        configureRecordButton()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        // The lambdas read cameraManager when clicked, so they work even though the listener is
        // set up separately from the managers.
        viewBinding.changeCameraView.setOnClickListener { cameraManager.switchCamera() }  // switch camera
        viewBinding.closeView.setOnClickListener { onBackPressed() }                      // close

        // Record callbacks
        viewBinding.cameraCaptureButton.recordListener = this
    }

    override fun onResume() {
        super.onResume()
        try {
            // Failures are logged and not rethrown, so resuming never crashes the page.
            viewBinding.cameraCaptureButton.requestLayout()
            Log2.logDefault(TAG, "重新布局成功")
        } catch (e: Exception) {
            Log2.logDefault(TAG, "重新布局失败: ${e.localizedMessage}")
            e.printStackTrace()
        }
    }

    override fun onStart() {
        super.onStart()
        try {
            // Paired with stopCamera in onStop. Exceptions are caught so the page stays open even
            // if the camera fails to start.
            cameraManager.startCamera()
            Log2.logDefault(TAG, "相机启动成功")
        } catch (e: Exception) {
            Log2.logDefault(TAG, "启动相机失败: ${e.localizedMessage}")
            e.printStackTrace()
        }
    }

    override fun onStop() {
        super.onStop()
        try {
            cameraManager.stopCamera()
            Log2.logDefault(TAG, "相机停止成功")
        } catch (e: Exception) {
            Log2.logDefault(TAG, "停止相机失败: ${e.localizedMessage}")
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Orientation callbacks stop first, so no new rotation values arrive while the recorder
        // and camera are released.
        orientationManager.stopListening()
        videoRecordManager.release()
        cameraManager.release()
    }

    //endregion

    //region ==================== Orientation ====================

    override fun onRotationChanged(width: Int, height: Int) {
        // Only stored here; the values are used when the next recording starts.
        previewWidth = width
        previewHeight = height
    }

    //endregion

    //region ==================== CameraControlListener callbacks ====================

    override fun onTakeClick() {
        // Receives previewHeight, which is 0 if no rotation callback has arrived yet.
        videoRecordManager.setRotation(previewHeight)
        videoRecordManager.startRecording { result ->
            when (result.code) {
                // Code 0 with a null filePath does nothing, and result codes other than 0 and -1
                // are ignored.
                0 -> {
                    // Recording finished
                    result.filePath?.let { launchVideoPreview(it) }
                }
                -1 -> {
                    // Recording failed: fall back to taking a photo unless video was requested
                    if (mediaType !=
                        MediaService.MediaType.VIDEO
                            .name
                    ) {
                        // For example, with mediaType null or "PHOTO" a failed recording becomes a
                        // still capture; with "VIDEO" the user sees only the failure message.
                        onConfirm()
                    } else {
                        ToastUtils.show(result.message)
                    }
                }
            }
        }
    }

    override fun onConfirm() {
        // The photo is the preview view's current frame, not a separate capture; the bitmap is
        // null when no frame is available.
        val originalBitmap = viewBinding.cameraLayout.previewView.bitmap

        if (originalBitmap == null) {
            Log2.logDefault(TAG, "预览视图Bitmap获取失败")
            ToastUtils.show("拍照失败，请重试")
            return
        }

        // Quality 100. The result arrives on the listener, and a null file means saving failed, so
        // a toast is shown instead of the preview.
        ImageCompressor.compressBitmapAsync(originalBitmap, 100, object : ImageCompressor.OnCompressListener {
            override fun onCompressFinished(destFile: File?) {
                if (destFile != null) {
                    Log2.logDefault(TAG, "图片保存成功，路径: ${destFile.absolutePath}")
                    launchPhotoPreview(destFile.absolutePath)
                } else {
                    Log2.logDefault(TAG, "图片存储失败")
                    ToastUtils.show("拍照失败，请重试")
                }
            }
        })
    }

    override fun onRetake() {
        // Only stops the recorder; anything further happens through the startRecording callback.
        videoRecordManager.stopRecording()
    }

    //endregion

    //region ==================== Private - initialization ====================

    /**
     * Reads the Intent parameters.
     */
    private fun readIntentExtras() {
        // Missing string extras leave the fields null, and saveToGallery defaults to false.
        mediaCallbackId = intent.getStringExtra("media_call_back_id")
        mediaType = intent.getStringExtra("media_call_type")
        previewType = intent.getStringExtra("media_preview_type")
        saveType = intent.getStringExtra("media_save_type")
        saveToGallery = intent.getBooleanExtra("media_save_to_gallery", false)

        Log2.logDefault(TAG, "Intent数据提取完成：mediaCallbackId=$mediaCallbackId, " +
                "mediaType=$mediaType, previewType=$previewType, " +
                "saveType=$saveType, saveToGallery=$saveToGallery")
    }

    /**
     * Creates the managers.
     */
    private fun initManagers() {
        // Listening starts right away with this activity as the listener, and stops only in
        // onDestroy.
        orientationManager = OrientationManager(this).apply {
            startListening(this@TakeMediaActivity)
        }

        val watermarkText = getWatermarkText()
        watermarkManager = WatermarkManager(this, watermarkText)

        previewManager = PreviewManager(this, watermarkManager)

        videoRecordManager = VideoRecordManager(this)

        // enableVideo is false only when mediaType equals PHOTO's name; a null or unknown type
        // keeps video enabled, which matches the BOTH button mode.
        cameraManager = CameraManager(
            context = this,
            lifecycleOwner = this,
            videoRecordManager = videoRecordManager,
            cameraLayout = viewBinding.cameraLayout,
            cameraSelector = getCameraSelector(),
            enableVideo = mediaType != MediaService.MediaType.PHOTO.name
        )
    }

    /**
     * Returns the watermark text.
     */
    private fun getWatermarkText(): String? {
        // Null when the extra is absent; the value goes to WatermarkManager unchanged.
        return intent.getStringExtra("media_water_marker")
    }

    /**
     * Configures the record button for the requested media type.
     */
    private fun configureRecordButton() {
        // Compares the raw string with the enum names, so the match is case-sensitive and anything
        // else falls to BOTH.
        when (mediaType) {
            MediaService.MediaType.PHOTO.name -> {
                viewBinding.cameraCaptureButton.recordMode = CameraRecordButton.RecordMode.PICTURE_ONLY
                Log2.logDefault(TAG, "拍摄按钮配置为拍照模式")
            }
            MediaService.MediaType.VIDEO.name -> {
                viewBinding.cameraCaptureButton.recordMode = CameraRecordButton.RecordMode.VIDEO_ONLY
                Log2.logDefault(TAG, "拍摄按钮配置为录像模式")
            }
            else -> {
                viewBinding.cameraCaptureButton.recordMode = CameraRecordButton.RecordMode.BOTH
                Log2.logDefault(TAG, "不指定拍摄类型: $mediaType，未配置拍摄按钮")
            }
        }
    }

    /**
     * Returns the camera selector; 2 selects the front camera.
     */
    private fun getCameraSelector(): CameraSelector {
        // The default is 1, and only 2 selects the front camera; for example 0 or 5 selects the
        // back camera.
        return if (intent.getIntExtra("camera_selector", 1) == 2) {
            CameraSelector.DEFAULT_FRONT_CAMERA
        } else {
            CameraSelector.DEFAULT_BACK_CAMERA
        }
    }

    //endregion

    //region ==================== Private - preview flow ====================

    /**
     * Starts the photo preview.
     */
    private fun launchPhotoPreview(imagePath: String) {
        val intent = previewManager.createImagePreviewIntent(
            imagePath = imagePath,
            previewType = previewType,
            saveType = saveType,
            saveToGallery = saveToGallery
        )
        // CLEAR_TOP with SINGLE_TOP reuses a preview activity already on the stack instead of
        // stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

        // An EDIT preview returns on 3, so its result goes through buildPhotoResult instead of
        // handleImagePreviewResult.
        val requestCode = if (previewType == MediaService.PreviewType.EDIT.code) PHOTO_REQUEST_CODE + 2 else PHOTO_REQUEST_CODE
        startActivityForResult(intent, requestCode)
    }

    /**
     * Starts the video preview.
     */
    private fun launchVideoPreview(videoPath: String) {
        // The preview intent comes back through the callback, and only then is it launched with
        // VIDEO_REQUEST_CODE.
        previewManager.startVideoPreview(
            videoPath = videoPath,
            callback = { intent ->
                startActivityForResult(intent, VIDEO_REQUEST_CODE)
            }
        )
    }

    //endregion

    //region ==================== Private - result handling ====================

    /**
     * Delivers the capture result and closes the page.
     */
    private fun finishWithResult(mediaType: MediaService.MediaType, data: Map<String, String?>) {
        // mediaCallbackId may be null if the caller did not supply one. finish runs after
        // delivery, so the page closes once the callback returns.
        ServiceManager.getService(MediaService::class.java)
            .onMediaCallback(mediaCallbackId, mediaType, data)
        finish()
    }

    //endregion

    //region ==================== ActivityResult ====================

    @Suppress("DEPRECATION")
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled preview or one with no data returns here, leaving the capture page open for
        // another try.
        if (resultCode != RESULT_OK || data == null) return

        when (requestCode) {
            PHOTO_REQUEST_CODE -> {
                // The result arrives through the callback, which may run later, so finishing
                // happens inside it rather than after this call.
                previewManager.handleImagePreviewResult(data, saveType) { result ->
                    finishWithResult(MediaService.MediaType.PHOTO, result)
                }
            }

            VIDEO_REQUEST_CODE -> {
                val result = previewManager.buildVideoResult(data)
                finishWithResult(MediaService.MediaType.VIDEO, result)
            }

            // Matches the EDIT request code set in launchPhotoPreview.
            PHOTO_REQUEST_CODE + 2 -> {
                val result = previewManager.buildPhotoResult(data)
                finishWithResult(MediaService.MediaType.PHOTO, result)
            }
        }
    }

    //endregion

}
