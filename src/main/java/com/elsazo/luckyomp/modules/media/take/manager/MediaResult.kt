/*
 * Holds the outcome of a media operation as a code, a message and an optional file path, with
 * factory functions for failures and for results that carry a file.
 */
package com.elsazo.luckyomp.modules.media.take.manager

/**
 * 媒体操作结果类
 */
class MediaResult(
    val code: Int = CODE_DEFAULT, val message: String = "", val filePath: String? = null
) {
    companion object {

        /**
         * CODE_DEFAULT equals CODE_SUCCESS, so both fromFilePath and the no-argument constructor
         * yield code 0 with an empty message.
         */
        private const val CODE_DEFAULT = 0
        // 常量定义
        private const val CODE_SUCCESS = 0
        private const val CODE_FAILED = -1
        private const val CODE_PERMISSION_DENIED = -2
        private const val CODE_TIMEOUT = -3

        private const val CODE_NOT_FOUND = -4
        private const val CODE_IO_ERROR = -5
        private const val CODE_INVALID_ARGUMENT = -6
        private const val CODE_UNKNOWN_ERROR = -99

        /**
         * 快速创建失败结果
         */
        fun failure(code: Int, message: String): MediaResult {
            // Any code is accepted as given, and filePath stays null.
            return MediaResult(code = code, message = message)
        }

        /**
         * 快速创建成功结果（带文件路径）
         */
        fun fromFilePath(filePath: String): MediaResult {
            return MediaResult(filePath = filePath)
        }
    }
}
