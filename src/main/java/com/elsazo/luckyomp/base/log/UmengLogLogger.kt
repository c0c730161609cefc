/*
 * Forwards log records to ULogManager by level, and sets up UMCrash once per process with a user
 * id made from the cached account. Records go to log unchanged, because the logger supplies no
 * interceptors. The init step sets the shared initState before any other work, which makes repeat
 * calls return early.
 */
package com.elsazo.luckyomp.base.log

import android.os.Bundle
import android.util.Log
import com.elsazo.log.LogData
import com.elsazo.log.Log2
import com.elsazo.log.interceptor.LogInterceptor
import com.elsazo.log.logger.BaseLogger
import com.elsazo.luckyomp.base.utils.AppInfo
import com.elsazo.luckyomp.modules.account.AccountCache
import com.umeng.logsdk.ULogManager
import com.umeng.umcrash.UMCrash

/**
 * 友盟日志记录器
 */
class UmengLogLogger : BaseLogger() {


    override fun log(logData: LogData) {
        val tag = logData.tag
        val msg = logData.message
        when (logData.level) {
            // Only VERBOSE through ERROR are forwarded. Any other level falls into the empty else
            // branch and is dropped.
            Log.VERBOSE -> ULogManager.v(tag, msg)
            Log.DEBUG -> ULogManager.d(tag, msg)
            Log.INFO -> ULogManager.i(tag, msg)
            Log.WARN -> ULogManager.w(tag, msg)
            Log.ERROR -> ULogManager.e(tag, msg)
            else -> {}
        }
    }

    override fun getInterceptors(): List<LogInterceptor> = emptyList()

    override fun getName(): String = TAG

    companion object {
        private const val TAG = "UMLogLogger"
        /**
         * Moves from UNSET to INITIALIZING and then to READY. It returns to UNSET when no user id
         * can be built, so a later call can try again.
         */
        private var initState = STATE_UNSET
        private const val STATE_UNSET = 0
        private const val STATE_INITIALIZING = 1
        private const val STATE_READY = 2
        private const val STATE_FAILED = 3

        private const val timeoutMillis = 1500L


        /**
         * 初始化方法
         */
        fun init() {
            val mobilePhone = AccountCache.getUserInfo().mobilePhone
            val employeeName = AccountCache.getUserInfo().employeeName
            // 检查是否已经初始化或正在初始化
            if (initState != STATE_UNSET) {
                Log2.logDefault(
                    TAG,
                    "友盟日志已初始化或正在初始化中，跳过重复初始化，用户姓名=${employeeName ?: "未知"} 手机号=${mobilePhone ?: "未知"} 当前状态=$initState"
                )
                return
            }
            initState = STATE_INITIALIZING
            // The id is the employee name followed by the last four digits of the phone number.
            // For example, "Tom" with "13800001234" gives "Tom1234", and "Tom" with "12" gives
            // "Tom". A blank name gives an empty id whatever the phone number is.
            val userId = buildString {
                if (!employeeName.isNullOrBlank()) {
                    append(employeeName)
                    if (!mobilePhone.isNullOrBlank() && mobilePhone.length >= 4)
                        append(mobilePhone.takeLast(4))
                }
            }

            if (userId.isBlank()) {
                Log2.logDefault(TAG, "友盟日志初始化失败：用户ID为空")
                // Resetting the state here lets init be called again once the account has a name.
                initState = STATE_UNSET
                return
            }
            // enableCodeLog and log_user_id are passed to UMCrash.initConfig, which ties the
            // uploaded logs to this user.
            val bundle = Bundle().apply {
                putBoolean("enableCodeLog", true)
                putString("log_user_id", userId)
            }
            UMCrash.initConfig(bundle)
            // Passes the version name, an empty string and the version code as text.
            UMCrash.setAppVersion(AppInfo.getVersionName(), "", AppInfo.getVersionCode().toString())
            initState = STATE_READY
            Log2.logDefault(TAG, "友盟拉取日志初始化成功，用户ID: $userId")

        }

    }
}
