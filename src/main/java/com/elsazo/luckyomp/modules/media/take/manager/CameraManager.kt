/*
 * Starts a CameraX session that shows a live preview inside the supplied layout and, when video is
 * enabled, also binds the capture use case from VideoRecordManager. startCamera obtains the camera
 * provider asynchronously. bindUseCases then unbinds everything, builds a new Preview, wires it to
 * the layout's PreviewView and binds it to the lifecycle owner with the current selector. The
 * provider, preview and bound camera live in fields shared by every method. switchCamera flips the
 * selector and runs stop and start again, while release stops the camera and clears those fields.
 */
package com.elsazo.luckyomp.modules.media.take.manager

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.elsazo.log.Log2
import com.elsazo.luckyomp.modules.checkin.punchin.capture.CameraLayout
import com.elsazo.mxbase.safe.SafeRunnable

/**
 * 相机管理器
 * 封装了CameraX的初始化、配置和生命周期管理
 * 负责相机的初始化、参数配置、生命周期绑定等
 */
class CameraManager(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val videoRecordManager: VideoRecordManager,
    private val cameraLayout: CameraLayout,
    private var cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA,
    private val enableVideo: Boolean = true
) {
    companion object {
        private const val TAG = "CameraManager"
        
        // 相机状态常量
        const val STATE_PREVIEW = 1
        const val STATE_RECORDING = 2
    }

    // 相机实例
    var camera: Camera? = null
        /**
         * Only this class assigns the camera, taking the result of bindToLifecycle, which is also
         * handed to the layout; release sets it back to null.
         */
        private set
    private var preview: Preview? = null
    private var cameraProvider: ProcessCameraProvider? = null
    
    /**
     * 初始化相机系统
     * 绑定CameraX的各个用例，包括预览和视频录制
     * @throws Exception 当相机初始化失败时抛出异常，让调用者处理
     */
    private fun bindUseCases() {

        // Precondition: startCamera must have stored the provider first, otherwise an
        // IllegalStateException is thrown; this check sits before the try, so it is not logged by
        // the catch below.
        val provider = this.cameraProvider ?: throw IllegalStateException("CameraProvider 未初始化")

        // Unbinding first makes the new preview and video use cases replace earlier ones rather
        // than add to them, so a rebind after a selector change starts from an empty session.
        try {
            // 解绑之前的用例
            provider.unbindAll()

            // 初始化预览用例
            val previewUseCase = Preview.Builder().build()

            // 配置预览模式
            configurePreview(previewUseCase)

            // 使用类成员变量存储preview用例
            this.preview = previewUseCase

            // 根据enableVideo参数决定是否绑定视频录制用例
            if (enableVideo) {
                // 初始化视频录制
                videoRecordManager.initRecorder()
                // initRecorder runs before this read so that videoCapture refers to the recorder
                // prepared for this binding.
                val videoCapture = videoRecordManager.videoCapture

                // 绑定所有用例到生命周期
                camera = provider.bindToLifecycle(
                    lifecycleOwner,
                    cameraSelector,
                    previewUseCase,
                    videoCapture
                )
                Log2.logDefault(TAG, "相机用例绑定成功: 预览 + 视频录制")
            } else {
                // 只绑定预览用例，不包含视频录制
                camera = provider.bindToLifecycle(
                    lifecycleOwner,
                    cameraSelector,
                    previewUseCase
                )
                Log2.logDefault(TAG, "相机用例绑定成功: 仅预览模式")
            }

            // 将camera实例存储到cameraLayout中
            cameraLayout.setCamera(this.camera)
        } catch (e: Exception) {
            // Because the exception is rethrown, startCamera's catch receives it and logs the
            // start as failed.
            Log2.errorWithThrowable(TAG, "相机用例绑定失败: ${e.message}", e)
            // 向上传递异常，让调用者处理
            throw e
        }
    }

    /**
     * 配置相机预览模式
     * 使用兼容模式
     * @param previewUseCase 预览用例
     */
    private fun configurePreview(previewUseCase: Preview) {
        // Failures here are only logged, so binding still goes ahead even if the surface provider
        // could not be attached.
        try {
            // 设置预览实现模式为兼容模式
            cameraLayout.previewView.implementationMode = PreviewView.ImplementationMode.COMPATIBLE

            // 设置相机预览显示的Surface
            previewUseCase.setSurfaceProvider(cameraLayout.previewView.surfaceProvider)
            // 隐藏预览帧图像
            cameraLayout.showPreviewFrame(false)
            Log2.logDefault(TAG, "相机预览模式已配置完成")
        } catch (e: Exception) {
            Log2.error(TAG, "相机预览模式配置失败: ${e.localizedMessage}")
            // 记录错误但不抛出异常
            e.printStackTrace()
        }
    }

    /**
     * 释放相机资源
     * 清理所有相机相关资源，包括解绑用例、释放相机实例等
     */
    fun release() {
        // stopCamera runs before the references are dropped, so the provider still exists to
        // unbind; a later startCamera fetches a provider again.
        try {
            // 停止相机
            stopCamera()

            // 清空所有相机引用
            camera = null
            preview = null
            cameraProvider = null
        } catch (e: Exception) {
            Log2.error(TAG, "释放资源时发生异常: ${e.localizedMessage}")
        }
    }

    fun startCamera(): Boolean {
        var isSuccess = false
        // 获取相机提供者
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        // The listener runs on the main thread once the provider future completes; the work lives
        // in safeRun.
        cameraProviderFuture.addListener(object : SafeRunnable() {
            override fun safeRun() {
                // If a provider is already held, its use cases are unbound before it is replaced,
                // so a repeated start does not stack bindings on the old session.
                try {
                    // 检查cameraProvider是否已经初始化
                    if (cameraProvider != null) {
                        Log2.logDefault(TAG, "相机已经初始化，先停止当前相机")
                        // 已经初始化，先解绑所有用例
                        stopCamera()
                    }

                    // 获取新的cameraProvider实例
                    cameraProvider = cameraProviderFuture.get()
                    // 绑定用例
                    bindUseCases()
                    isSuccess = true
                    Log2.logDefault(TAG, "CameraX 启动成功")
                } catch (e: Exception) {
                    isSuccess = false
                    Log2.errorWithThrowable(TAG, "CameraX 启动失败，异常信息: ${e.message}", e)
                }
            }

        }, ContextCompat.getMainExecutor(context))
        return isSuccess
    }

    /**
     * 停止相机
     * 通过解绑所有用例实现
     */
    fun stopCamera() {
        try {
            // With no provider yet, nothing is unbound and only an error is logged; exceptions
            // from unbindAll are caught here as well.
            if (cameraProvider != null) {
                cameraProvider?.unbindAll()
                Log2.logDefault(TAG, "相机已停止并解除绑定")
            } else {
                Log2.error(TAG, "CameraProvider 未初始化，无法停止相机")
            }
        } catch (e: Exception) {
            Log2.error(TAG, "停止相机时发生异常: ${e.localizedMessage}")
            e.printStackTrace()
        }
    }

    /**
     * 切换前置和后置相机
     * 通过修改相机选择器并重新绑定用例实现
     * 
     * @return 是否成功切换相机，成功返回true，失败返回false
     */
    fun switchCamera(): Boolean {
        // Any selector other than DEFAULT_BACK_CAMERA, including a custom one given to the
        // constructor, switches to the back camera; only the default back camera switches to the
        // front.
        return try {
            // 切换相机选择器
            val newSelector = if (cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA) {
                Log2.logDefault(TAG, "切换到前置摄像头")
                CameraSelector.DEFAULT_FRONT_CAMERA // 前置相机
            } else {
                Log2.logDefault(TAG, "切换到后置摄像头")
                CameraSelector.DEFAULT_BACK_CAMERA // 后置相机
            }
            
            // The new selector is stored before restarting because bindUseCases reads this field
            // when binding.
            cameraSelector = newSelector
            cameraLayout.showPreviewFrame()
            
            // 解绑所有用例并重新绑定，应用新的相机选择器
            stopCamera()
            
            // 重新初始化相机
            val success = startCamera()
            if (success) {
                Log2.logDefault(TAG, "摄像头切换成功")
            } else {
                Log2.logDefault(TAG, "摄像头切换失败")
            }
            success
        } catch (e: Exception) {
            Log2.errorWithThrowable(TAG, "切换摄像头时发生异常: ${e.message}", e)
            false
        }
    }
}
