/*
 * Listens to the orientation sensor, reduces each reading to one of the right angles 0, 90, 180 or
 * 270 and to a rotation index from 0 to 3, and passes both to one registered callback.
 * startListening creates and enables the OrientationEventListener and stores the callback.
 * stopListening disables the listener and drops both. The latest angle and index stay in fields
 * that the getters return.
 */
package com.elsazo.luckyomp.modules.media.take.manager

import android.content.Context
import android.hardware.SensorManager
import android.view.OrientationEventListener
import com.elsazo.log.Log2

/**
 * 设备方向管理器
 * 使用OrientationEventListener监听设备方向变化
 * 将设备方向映射到四个标准方向（0、1、2、3）
 * 处理角度计算和方向变化逻辑
 * 提供方向变化回调
 */
class OrientationManager(
    val context: Context
) {
    companion object {
        private const val TAG = "OrientationManager"
        private const val ORIENTATION_UNKNOWN = -1
    }

    // 当前设备旋转角度
    private var degrees: Int = 0

    // 当前设备旋转类型
    private var rotation: Int = 0

    // 设备方向监听器
    private var orientationListener: OrientationEventListener? = null

    // 方向变化回调
    private var listener: OrientationListener? = null

    /**
     * 將旋轉角度吸附到最近的直角（0、90、180、270）
     */
    private fun snapToRightAngle(currentDegrees: Int): Int {
        // 0度附近
        if (currentDegrees > 350 || currentDegrees < 10) return 0
        
        // 90度附近
        if (currentDegrees in 81..99) return 90
        
        // 180度附近
        if (currentDegrees in 171..189) return 180
        
        // 270度附近
        if (currentDegrees in 261..279) return 270
        
        // 其他角度保持当前值
        return degrees
    }

    /**
     * 获取当前设备旋转角度
     */
    fun getCurrentDegrees(): Int = degrees

    /**
     * 获取当前设备旋转类型（0,1,2,3）
     */
    fun getCurrentRotation(): Int = rotation

    /**
     * 开始监听设备方向
     * @param callback 方向变化回调
     */
    fun startListening(callback: OrientationListener) {
        listener = callback
        // 初始化OrientationEventListener
        orientationListener = object : OrientationEventListener(
            context, SensorManager.SENSOR_DELAY_NORMAL) {
            override fun onOrientationChanged(orientation: Int) {
                // Readings of -1, which the listener reports when the device lies nearly flat, are
                // ignored, so the last angle and rotation stay as they were.
                if (orientation == ORIENTATION_UNKNOWN) return

                // 使用角度吸附到直角
                degrees = snapToRightAngle(orientation)

                // 计算设备旋转方向（四个标准方向之一）
                // 360度减去当前角度是因为方向计算的反转
                rotation = ((360 - degrees) % 360) / 90   // 0, 1, 2, or 3
                // Angles within 9 degrees of a right angle snap to it, and any other reading keeps
                // the previous angle. For example, 95 snaps to 90, giving rotation (360 - 90) %
                // 360 / 90 = 3, while 0 gives 0, 180 gives 2 and 270 gives 1. The callback fires
                // on every reading, even when neither value changed.
                listener?.onRotationChanged(degrees, rotation)
            }
        }
        // Sensor readings arrive, at the normal delay rate, only after enable is called.
        orientationListener?.enable()
        Log2.logDefault(TAG, "设备方向监听器注册成功")
    }

    /**
     * 停止监听设备方向
     * 释放OrientationEventListener资源
     */
    fun stopListening() {
        try {
            orientationListener?.disable()
            // Clearing the callback as well stops further onRotationChanged calls; degrees and
            // rotation keep their last values.
            orientationListener = null
            listener = null
            Log2.logDefault(TAG, "设备方向监听器已释放")
        } catch (e: Exception) {
            Log2.error(TAG, "释放设备方向监听器时发生异常: ${e.localizedMessage}")
        }
    }

    /**
     * 方向变化监听器接口
     */
    interface OrientationListener {
        /**
         * 设备方向变化回调
         * @param degrees 设备旋转角度
         * @param rotation 设备旋转类型（0,1,2,3）
         */
        fun onRotationChanged(degrees: Int, rotation: Int)
    }
}
