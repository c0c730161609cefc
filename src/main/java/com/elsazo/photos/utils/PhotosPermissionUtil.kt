/*
 * Decides whether the app may read photos and videos, and optionally shows the system permission
 * dialog. The permission list comes from getRequestPermissions, based on both the device SDK level
 * and the app's target SDK. The check routine chosen by SDK level compares that list with the
 * granted state and returns a PermissionStatus code. hasPhotosPermission and
 * getPermissionDebugInfo only read the state. requestAndroid14PlusPermission requests directly,
 * and every request goes through requestPermissions, which needs an Activity.
 */
package com.elsazo.photos.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.elsazo.photos.Photos

/**
 * App 权限管理工具类
 *
 * 统一管理 Android 不同版本的存储权限逻辑，
 * 适配传统存储权限、媒体权限（Android 13）、部分访问权限（Android 14）。
 */
object PhotosPermissionUtil {

    /**
     * 权限状态常量
     */
    object PermissionStatus {
        // 未授权，需要请求
        const val NEED_REQUEST = 0
        // 已授权（完整访问）
        const val FULL_ACCESS = 1
        // 部分访问（仅用户手动选择）
        const val PARTIAL_ACCESS = 2
        // 未知状态（通常不会发生）
        const val UNKNOWN = -1
    }

    /**
     * 检查并请求存储权限
     *
     * 功能：
     * 1. 检查当前权限状态
     * 2. 如果未授权且 autoRequest 为 true，则自动请求权限
     * 3. 仅当 context 为 Activity 时才能发起请求
     *
     * @param context 上下文（发起请求时需为 Activity）
     * @param autoRequest 权限不足时是否自动发起请求，默认为 true
     *                    如果不想自动弹出权限对话框，可以设为 false
     * @return 权限状态，见 [PermissionStatus]
     */
    fun checkAndRequestPhotosPermission(
        context: Context,
        autoRequest: Boolean = true
    ): Int {
        // Only a log line: the check still runs and returns a status, and requestPermissions later
        // logs again instead of showing a dialog.
        if (autoRequest && context !is Activity) {
            Photos.log("autoRequest is true, context is not an Activity")
        }
        // The branch tests only the device level; on an API 34 device whose app targets a lower
        // SDK, getRequestPermissions returns the older list, but the partial-access check still
        // applies.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Android 14+ (API 34)：处理媒体权限和部分访问权限
            checkAndroid14PlusPermissions(context, autoRequest)
        } else {
            // Android 13及以下版本：处理传统存储权限
            checkLegacyPermissions(context, autoRequest)
        }
    }

    /**
     * 检查并请求 Android 14+ 版本的存储权限
     *
     * Android 14 引入了 READ_MEDIA_VISUAL_USER_SELECTED 权限，
     * 用户可以选择只分享部分媒体文件给应用。
     *
     * @param context 应用上下文
     * @return 权限状态，见 [PermissionStatus]
     */
    @RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    private fun checkAndroid14PlusPermissions(context: Context, autoRequest: Boolean = true): Int {
        // 定义需要检查的媒体权限
        val requestPermissions = getRequestPermissions(context, true)
        // 检查必要的媒体权限（图片、视频）是否已授予
        for (permission in requestPermissions) {
            // Stops at the first missing permission. For example, if images are granted, video is
            // denied and READ_MEDIA_VISUAL_USER_SELECTED is granted, the result is PARTIAL_ACCESS.
            if (!checkSinglePermission(context, permission)) {
                // 有必要权限未授予
                // 检查是否选择了部分访问（用户选择特定照片）
                if (checkSinglePermission(context, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)) {
                    // 已授予部分访问权限
                    return PermissionStatus.PARTIAL_ACCESS
                }

                // 未授予权限，请求权限
                if (autoRequest) {
                    // The request asks again for images and video only, because the list was built
                    // with excludeUserSelected set to true.
                    requestPermissions(context, requestPermissions)
                }
                // ActivityCompat.requestPermissions returns before the user answers, so
                // NEED_REQUEST is returned even when a dialog has just been shown.
                return PermissionStatus.NEED_REQUEST
            }
        }
        // 所有必要权限都已授予
        return PermissionStatus.FULL_ACCESS
    }

    /**
     * 检查并请求 Android 13及以下版本的传统存储权限
     *
     * 包括 Android 13 使用细粒度媒体权限和 Android 12及以下使用传统存储权限。
     *
     * @param context 应用上下文
     * @return 权限状态，见 [PermissionStatus]
     */
    private fun checkLegacyPermissions(context: Context, autoRequest: Boolean = true): Int {
        // 根据系统版本确定需要检查的权限
        val requestPermissions = getRequestPermissions(context)

        // 检查所有必要权限是否已授予
        for (permission in requestPermissions) {
            // One missing entry is enough to request the whole list; below API 34 this list never
            // contains READ_MEDIA_VISUAL_USER_SELECTED.
            if (!checkSinglePermission(context, permission)) {
                // 有必要权限未授予，请求权限
                if (autoRequest) {
                    requestPermissions(context, requestPermissions)
                }
                // 权限未授予
                return PermissionStatus.NEED_REQUEST
            }
        }

        // 所有必要权限都已授予
        return PermissionStatus.FULL_ACCESS
    }

    /**
     * 检查单个权限是否已授予
     *
     * @param context 应用上下文
     * @param permission 权限名称
     * @return true- 权限已授予，false- 权限未授予
     */
    private fun checkSinglePermission(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_GRANTED
    }

    /**
     * 请求权限（仅支持 Activity）
     *
     * 使用 ActivityCompat.requestPermissions 方法请求权限。
     * 注意：此方法会弹出系统权限对话框。
     *
     * @param context 应用上下文或 Activity 上下文
     * @param permissions 需要请求的权限数组
     */
    private fun requestPermissions(context: Context, permissions: Array<String>) {
        // 如果是 Activity，使用 ActivityCompat.requestPermissions
        if (context is Activity) {
            Photos.log("requestPermissions: ${permissions.joinToString(", ")}")
            // The answer arrives in the Activity's onRequestPermissionsResult with request code
            // 12.
            ActivityCompat.requestPermissions(
                context,
                permissions,
                12
            )
        } else {
            Photos.log("context is not an Activity")
        }
    }

    /**
     * 获取权限缺失的详细信息
     *
     * 用于显示给用户的权限请求提示信息。
     *
     * @param context 应用上下文
     * @return Pair<String, String> 第一个元素是标题，第二个元素是描述信息
     */
        fun getMissingPermissionInfo(context: Context): Pair<String, String> {
        // 获取当前需要请求的权限列表
        val requestPermissions = getRequestPermissions(context)

        // 检查哪些权限未授予
        val missingPermissions = mutableListOf<String>()
        val grantedPermissions = mutableListOf<String>()

        // Checks the same list that getRequestPermissions returns with the default
        // excludeUserSelected of false.
        for (permission in requestPermissions) {
            if (ContextCompat.checkSelfPermission(context, permission) !=
                PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permission)
            } else {
                grantedPermissions.add(permission)
            }
        }

        // 根据系统版本返回不同的提示信息
        return when {
            // The returned keys depend only on the device SDK_INT, not on the target SDK or on
            // which permissions are missing; getPermissionDebugInfo passes them to
            // Photos.getString.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                // Android 13+：细粒度媒体权限提示
                Pair(
                    "tag_permission_media_required",
                    "tag_permission_media_required_message"
                )
            }
            else -> {
                // Android 12及以下：传统存储权限提示
                Pair(
                    "tag_storage_permission_required",
                    "tag_storage_permission_message"
                )
            }
        }
    }

    /**
     * 获取权限状态详情（调试用）
     *
     * @param context 应用上下文
     * @return 权限状态的详细描述
     */
    fun getPermissionDebugInfo(context: Context): String {

        // Read-only: this reports each permission's state and never requests anything.
        val requestPermissions = getRequestPermissions(context)
        val info = StringBuilder()

        info.append("=== 权限状态详情 ===\n")
        info.append("Android版本: ${Build.VERSION.SDK_INT}\n")
        info.append("目标SDK: ${context.applicationInfo.targetSdkVersion}\n")

        // 遍历需要检查的权限
        info.append("需要的权限:\n")
        for (permission in requestPermissions) {
            val isGranted = ContextCompat.checkSelfPermission(context, permission) ==
                    PackageManager.PERMISSION_GRANTED
            // Keeps the short name, for example "android.permission.READ_MEDIA_IMAGES" becomes
            // "READ_MEDIA_IMAGES".
            val permName = permission.substringAfterLast(".")
            val status = if (isGranted) "✓ 已授权" else "✗ 未授权"
            info.append("  $permName: $status\n")
        }

       // 添加权限提示信息
        val (titleKey, messageKey) = getMissingPermissionInfo(context)
        info.append("\n推荐提示:\n")
        info.append("  标题: ${Photos.getString(titleKey)}\n")
        info.append("  消息: ${Photos.getString(messageKey)}\n")

        return info.toString()
    }

    // 获取需要请求的权限列表（excludeUserSelected 为 true 时不包括部分访问权限）
    fun getRequestPermissions(context: Context, excludeUserSelected: Boolean = false): Array<String> {
        // Both the device SDK and the app's target SDK must reach a level for its list to apply.
        // For example, on an API 34 device an app targeting 33 gets images and video, and one
        // targeting 32 gets READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
            context.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Android 14+：需要读取权限和部分访问权限
            return if (excludeUserSelected) {
                arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
                )
            } else {
                arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                )
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            context.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13：需要细粒度媒体权限
            return arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO
            )
        } else {
            // Android 12及以下：需要传统存储权限
            return arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
    }

    // 检查是否有图片访问权限
    fun hasPhotosPermission(context: Context): Boolean {
        // autoRequest is false, so no dialog is shown; partial access counts as having permission.
        return with(checkAndRequestPhotosPermission(context, false)) {
            this == PermissionStatus.FULL_ACCESS || this == PermissionStatus.PARTIAL_ACCESS
        }
    }

    // 请求 Android 14+ 媒体权限（图片、视频）
    fun requestAndroid14PlusPermission(activity: Activity) {
        // Does nothing below API 34 or when the target SDK is below 34; otherwise it requests
        // images and video without the user-selected permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
            activity.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            requestPermissions(activity, getRequestPermissions(activity, true))
        }
    }
}
