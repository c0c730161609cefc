/*
 * Lays out per-process log folders under the app's files directory and packs one day's logs into a
 * single zip in the log root. zipLogFiles drives the flow. findLogFilesByDate picks root entries
 * whose names contain the date and deletes any leftover zips. collectZipTargets copies those
 * entries plus the upload file to date-named siblings, ZipUtils packs the copies, and cleanUp
 * removes the copies and any .copy upload file. Process folder names come from the part of the
 * current process name after the colon, or "main" when there is none.
 */
package com.elsazo.log.manager

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import com.elsazo.log.Log2
import com.elsazo.log.util.FileUtils
import com.elsazo.log.util.ZipUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal object LogStorageManager {

    private const val TAG = "LogStorageManager"

    private const val COPY_SUFFIX = ".copy"

    private const val ZIP_SUFFIX = ".zip"

    private const val MAIN_PROCESS = "main"

    // 获取日志根目录路径
    fun getLogRootPath(): String {
        return "${Log2.appContext?.filesDir?.absolutePath}${File.separator}log"
    }

    // 获取日志目录路径
    fun getLogDirPath(): String {
        // Yields the same path as getProcessLogDirPath, but builds it directly instead of reusing
        // getLogRootPath.
        return "${Log2.appContext?.filesDir?.absolutePath}${File.separator}log${File.separator}${getLogProcessName()}"
    }

    // 获取当前进程日志根目录路径
    fun getProcessLogDirPath(): String {
        return "${getLogRootPath()}${File.separator}${getLogProcessName()}"
    }

    // 压缩日志文件
    fun zipLogFiles(date: String, logFile: File): String {
        // 所有需要压缩的文件
        val zipFiles = collectZipTargets(findLogFilesByDate(date), logFile)

        // 压缩文件路径
        val zipFilePath = "${getLogRootPath()}${File.separator}${date}${ZIP_SUFFIX}"

        // 创建压缩包文件
        val createResult = FileUtils.createNewFile(zipFilePath)

        // 压缩文件
        val zipResult = if (createResult) ZipUtils.zipFiles(zipFiles, File(zipFilePath)) else false

        // Cleanup below runs whether or not zipping succeeded, so the intermediate copies do not
        // outlive this call. A failed create or zip returns an empty string instead of a path.
        Log2.logDefault(
            TAG,
            "zip file path:$zipFilePath  zip create:$createResult  zip result:$zipResult "
        )

        // 清理多余文件
        cleanUp(zipFiles, logFile)

        // 压缩失败返回空
        return if (zipResult) zipFilePath else ""
    }

    // 查找零散日志文件夹下对应日期的所有文件，并删除残留的压缩包
    private fun findLogFilesByDate(dateStr: String): List<File> {
        // Only direct children of the log root are listed, and directories are included, so a
        // folder whose name contains the date is picked up like a file.
        val logDirFiles = FileUtils.listFilesIn(getLogRootPath(), true)
        var result = mutableListOf<File>()
        logDirFiles.forEach {
            // Any zip in the root is deleted whatever its date, so the new archive is the only one
            // left there.
            if (it.name.endsWith(ZIP_SUFFIX)) {
                var delete = FileUtils.deleteFile(it)
                Log2.logDefault(TAG, "delete zip File:${it.absolutePath}  delete:$delete")
            } else if (it.name.contains(dateStr)) {
                result.add(it)
            }
        }
        return result
    }

    private fun collectZipTargets(logFiles: List<File>, uploadFile: File): List<File> {
        // 压缩文件列表
        val desFiles = mutableListOf<File>()

        Log2.logDefault(
            TAG,
            "logFiles size:${logFiles.size} logFile:${uploadFile.absolutePath}"
        )

        // 过滤掉重复文件
        val filterFiles =  logFiles.filter {
            // A file is dropped when its absolute path is a substring of the upload file's path,
            // which covers the upload file itself and any folder holding it. The upload file is
            // then appended once, so it is not copied twice.
            !uploadFile.absolutePath.contains(it.absolutePath)
        }.toMutableList().apply {
            add(uploadFile)
        }

        filterFiles.forEach {
            // 目标文件路径
            val desFile = buildZipFile(it)
            // copy 文件
            val copySuccess = FileUtils.copyFile(it, desFile)
            // When copyFile returns false after an IOException, that file is simply left out and
            // the remaining copies still go into the zip.
            if (copySuccess) {
                // 添加到压缩列表
                Log2.logDefault(TAG, "desFile:${desFile.absolutePath}")
                desFiles.add(desFile)
            }
        }

        Log2.logDefault(TAG, "filterFiles size:${filterFiles.size} zipFiles size:${desFiles.size}")

        return desFiles
    }

    // 构建压缩文件
    private fun buildZipFile(logFile: File): File {
        val logFilePath = logFile.parentFile?.absolutePath ?: ""
        // The .copy suffix is stripped before the name is read as a millisecond timestamp. For
        // example, a non-numeric name "abc" in folder "main" formats to an empty date and becomes
        // "_main", while a numeric name becomes its yyyy-MM-dd date followed by "_main".
        var finalTimestamp = if (logFile.name.endsWith(COPY_SUFFIX)) {
            "${formatTimestamp(logFile.name.replace(COPY_SUFFIX, ""))}${getParentSuffix(logFile)}"
        } else {
            "${formatTimestamp(logFile.name)}${getParentSuffix(logFile)}"
        }

        // A file with no parent gets a relative path made from the bare name.
        return if (logFilePath.isNotEmpty()) {
            File("$logFilePath${File.separator}$finalTimestamp")
        } else {
            File(finalTimestamp)
        }
    }

    private fun getParentSuffix(logFile: File): String {
        val parentName = logFile.parentFile?.name ?: ""
        return "_$parentName"
    }

    private fun formatTimestamp(
        timestamp: String?,
        pattern: String = "yyyy-MM-dd"
    ): String {
        // Null, non-numeric, zero and negative inputs all become -1 here and end as an empty
        // string.
        val timeInMillis = timestamp?.toLongOrNull() ?: -1
        return if (timeInMillis > 0) {
            // A new formatter is made on each call, so none is shared across threads. The date
            // follows the default locale and time zone.
            val sdf = SimpleDateFormat(pattern, Locale.getDefault())
            val date = Date(timeInMillis)
            sdf.format(date)
        } else {
            ""
        }
    }


    // 压缩文件完毕后，删除中间产物
    private fun cleanUp(zipFiles: List<File>, uploadFile: File) {
        zipFiles.forEach {
            FileUtils.deleteFile(it)
            Log2.logDefault(TAG, "delete zip file:${it.absolutePath}")
        }
        // The upload file is removed only when it is a .copy file; an ordinary log file stays in
        // place.
        if (uploadFile.name.endsWith(COPY_SUFFIX)) {
            FileUtils.deleteFile(uploadFile)
            Log2.logDefault(TAG, "delete copy file:${uploadFile.absolutePath}")
        }
    }


    private fun getLogProcessName(): String {
        val processName = getCurrentProcessName()
        if (processName.isNullOrEmpty()) return MAIN_PROCESS
        Log2.logDefault(TAG, "getLogProcessName->processName:$processName")

        // For a name like "app:push" this returns "push", and a name without a colon gives "main".
        // Only the segment right after the first colon is used.
        val split = processName.split(":")
        return if (split.size > 1) {
            split[1]
        } else {
            MAIN_PROCESS
        }
    }

    private fun getCurrentProcessName(): String? {
        val pid = Process.myPid()
        val context = Log2.appContext ?: return null
        val manager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return null
        // The loop returns from the function at the first matching pid. The elvis branch fires
        // only when runningAppProcesses is null, because forEach itself yields Unit.
        manager.runningAppProcesses?.forEach { processInfo ->
            if (processInfo.pid == pid) {
                return processInfo.processName
            }
        } ?: return null
        return null
    }
}
